package jobs.part4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.api.ApiFactory;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.Family;
import com.bravatro.assemble.activity.CreateFamilyCylActivity;
import com.bravatro.assemble.activity.FamilyChatCylActivity;
import com.bravatro.assemble.activity.FamilyDetailCylActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/** Families: create one, join one, chat in one's family, and the family's own lists. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    private Host signIn(String mobile) throws Exception {
        // statics outlive a test under Robolectric: the user of the test before is signed out first
        RuntimeData.getInstance().setSid("");
        RuntimeData.getInstance().setUser(null);
        RuntimeData.getInstance().setUserId("");
        Host host = new Host(System.out);
        host.signIn(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return host;
    }

    /** Taps the avatar and answers the picker with a picture, as the system's picker would. */
    private void pickAvatar(Host host) throws Exception {
        host.step("wait 1000");
        host.step("tap iv_avatar");
        File picture = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        Activity activity = host.top();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.step("wait 1000");
    }

    private static JSONObject stored(String collection, String field, Object value) {
        JSONArray items = StubServer.collection(collection);
        for (int i = 0; i < items.length(); i++) {
            if (String.valueOf(value).equals(items.optJSONObject(i).optString(field))) {
                return items.optJSONObject(i);
            }
        }
        return null;
    }

    private static StubServer.Request last(String path) {
        StubServer.Request found = null;
        for (StubServer.Request request : StubServer.requests()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }

    private static JSONObject family(int id, String name) throws Exception {
        JSONObject family = new JSONObject().put("id", id).put("name", name).put("user_num", 1).put("level", 1)
                .put("avatar_url", "http://127.0.0.1/a.png").put("role", 1)
                .put("user_id", Integer.parseInt(RuntimeData.getInstance().getUserId()));
        StubServer.collection("families").put(family);
        return family;
    }

    @Test
    public void createsAFamilyFromTheFamilyList() throws Exception {
        Host host = signIn("13900000401");
        host.step("open com.bravatro.assemble.activity.FamilyListPageCylActivity");
        host.step("wait 1000");
        host.step("tap tv_create_family");
        assertEquals(CreateFamilyCylActivity.class, host.top().getClass());
        pickAvatar(host);
        host.step("type edt_name Lanterns");
        host.step("tap tv_commit");
        host.step("wait 1000");

        JSONObject family = stored("families", "name", "Lanterns");
        assertEquals(RuntimeData.getInstance().getUserId(), family.optString("user_id"));
        assertTrue(family.optString("avatar_url").startsWith(StubServer.url() + "/files/family/"));
        assertEquals(FamilyDetailCylActivity.class, host.top().getClass());
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("Lanterns"));
    }

    @Test
    public void aFamilyNeedsAnAvatarAndAName() throws Exception {
        Host host = signIn("13900000402");
        host.step("open com.bravatro.assemble.activity.CreateFamilyCylActivity");
        host.step("wait 1000");
        host.step("type edt_name Nameless");
        host.step("tap tv_commit");
        assertEquals("请上传家族头像", ShadowToast.getTextOfLatestToast());
        pickAvatar(host);
        host.step("type edt_name  ");
        host.step("wait 1000");
        host.step("tap tv_commit");
        assertEquals("请输入家族昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(null, last("/api/families/create") == null ? null
                : stored("families", "name", "Nameless"));
        assertEquals(CreateFamilyCylActivity.class, host.top().getClass());
    }

    @Test
    public void appliesToJoinAFamilyFromItsDetail() throws Exception {
        Host host = signIn("13800000003");
        host.step("open com.bravatro.assemble.activity.FamilyDetailCylActivity str=30002");
        host.step("wait 1000");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("Hikers"));
        host.step("tap tv_apply");
        StubServer.Request join = last("/api/families/join");
        assertEquals("30002", join.params.get("id"));
        assertEquals(RuntimeData.getInstance().getSid(), join.params.get("sid"));
    }

    @Test
    public void sendsAMessageInTheFamilyChat() throws Exception {
        Host host = signIn("13900000403");
        family(39001, "Chatters");
        host.step("open com.bravatro.assemble.activity.FamilyListPageCylActivity");
        host.step("wait 1000");
        host.step("tap cl_family_root");
        assertEquals(FamilyChatCylActivity.class, host.top().getClass());
        host.step("type et_content hello family");
        host.step("tap tv_send");
        StubServer.Request sent = last("/api/family_chats/create");
        assertTrue(sent.params.get("content").contains("hello family"));
        assertEquals("39001", sent.params.get("family_id"));
        assertEquals("hello family", stored("family_chats", "family_id", 39001).getJSONObject("content").getString("content"));
    }

    @Test
    public void renamesTheFamilyFromItsEditPage() throws Exception {
        Host host = signIn("13900000404");
        family(39002, "Old name");
        host.step("open com.bravatro.assemble.activity.FamilyDetailCylActivity str=39002");
        host.step("wait 1000");
        host.step("tap rl_edit");
        host.step("tap rl_name");
        host.step("type edt_content New name");
        host.step("tap tv_commit");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("New name"));
        host.step("wait 1000");
        host.step("tap tv_commit");
        host.step("wait 1000");
        assertEquals("New name", stored("families", "id", 39002).optString("name"));
    }

    @Test
    public void listsTheMembersFromTheDetail() throws Exception {
        Host host = signIn("13900000405");
        family(39003, "Many");
        host.step("open com.bravatro.assemble.activity.FamilyDetailCylActivity str=39003");
        host.step("wait 1000");
        host.step("tap iv_members_right");
        java.util.List<String> texts = host.texts(host.top().getWindow().getDecorView());
        assertTrue(host.top() + " " + texts, texts.contains("Bob"));
    }

    @Test
    public void agreesToTheSelectedApplications() throws Exception {
        Host host = signIn("13900000406");
        host.step("open com.bravatro.assemble.activity.FamilyApplyCylActivity str=30001");
        host.step("wait 1000");
        host.step("tap agree");
        assertEquals("请选择申请", ShadowToast.getTextOfLatestToast());
        host.step("wait 1000");
        host.step("tap ll_select_all");
        host.step("wait 1000");
        int before = StubServer.requests().size();
        host.step("tap agree");
        int handled = 0;
        for (StubServer.Request request : StubServer.requests().subList(before, StubServer.requests().size())) {
            if (request.path.equals("/api/families/handle_apply")) {
                assertEquals("1", request.params.get("status"));
                handled++;
            }
        }
        assertTrue(handled > 0);
    }

    @Test
    public void removesAUserFromTheBlackList() throws Exception {
        Host host = signIn("13900000407");
        StubServer.collection("family_black").put(new JSONObject().put("id", 10003).put("user_id", 10003).put("nickname", "Carol"));
        host.step("open com.bravatro.assemble.activity.FamilyBlackActivity str=30001");
        host.step("wait 1000");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("Carol"));
        host.step("tap tv_remove");
        assertEquals("10003", last("/api/families/unblack").params.get("user_id"));
        assertEquals(null, stored("family_black", "user_id", 10003));
        assertFalse(host.texts(host.top().getWindow().getDecorView()).contains("Carol"));
    }

    @Test
    public void limitsWhoMayJoin() throws Exception {
        Host host = signIn("13900000408");
        family(39004, "Picky");
        Family picky = new Family();
        picky.setId(39004);
        ApiFactory.commonApi().openJoinCondition(picky);
        host.settle();
        host.step("tap rl_limit");
        host.step("wait 1000");
        host.step("tap tv_confirm");
        assertEquals("限制条件不能为空", ShadowToast.getTextOfLatestToast());
        host.step("type et_rich_value 5");
        host.step("wait 1000");
        host.step("tap tv_confirm");
        JSONObject stored = stored("families", "id", 39004);
        assertEquals(1, stored.optInt("limit_join"));
        assertEquals(5, stored.optInt("limit_fortune_level"));
    }
}
