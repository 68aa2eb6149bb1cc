package jobs.part4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.stored;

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

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/** Families: create one, find one, join one, chat in one's family, and the family's own lists. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    static Host signIn(String mobile) throws Exception {
        Host.signOut();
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

    /** The chat list's 家族 entry: the family list. */
    public static void familyList(Host host) throws Exception {
        host.step("tap 消息");
        host.step("tap 家族");
        host.step("wait 1000");
    }

    /** From the family list, that family's menu: 退出家族, which asks first. */
    public static void askToLeave(Host host, String family) throws Exception {
        familyList(host);
        host.step("tap " + family);
        host.step("wait 1000");
        host.step("tap iv_more");
        host.step("tap rl_exit");
    }

    /** One's own profile, then its family row: the family's page. */
    public static void ownFamily(Host host) throws Exception {
        host.step("tap 我的");
        host.step("tap tv_profile");
        host.step("tap rl_family");
        host.step("wait 1000");
        assertEquals(FamilyDetailCylActivity.class, host.top().getClass());
    }

    @Test
    public void createsAFamilyFromTheFamilyList() throws Exception {
        // Carol heads no family: the list offers to create one
        Host host = signIn("13800000003");
        familyList(host);
        host.step("tap tv_create_family");
        assertEquals(CreateFamilyCylActivity.class, host.top().getClass());
        host.step("wait 1000");
        host.step("type edt_name Lanterns");
        host.step("tap tv_commit");
        assertEquals("请上传家族头像", ShadowToast.getTextOfLatestToast());
        pickAvatar(host);
        host.step("type edt_name  ");
        host.step("wait 1000");
        host.step("tap tv_commit");
        assertEquals("请输入家族昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.last("/api/families/create"));
        host.step("type edt_name Lanterns");
        host.step("wait 1000");
        host.step("tap tv_commit");
        host.step("wait 1000");

        JSONObject family = stored("families", "name", "Lanterns");
        assertEquals(RuntimeData.getInstance().getUserId(), family.optString("user_id"));
        assertTrue(family.optString("avatar_url").startsWith(StubServer.url() + "/files/family/"));
        assertEquals(FamilyDetailCylActivity.class, host.top().getClass());
        java.util.List<String> texts = host.texts(host.top().getWindow().getDecorView());
        assertTrue(texts.contains("Lanterns"));
        // Carol is its head: no offer to join it, and it has no rank yet
        assertTrue(texts.toString(), texts.contains("未上榜") && !texts.contains("申请加入") && !texts.contains("null"));
    }

    @Test
    public void appliesToJoinAFamilyFromItsDetail() throws Exception {
        Host host = signIn("13800000002");
        familyList(host);
        host.step("tap Night Owls");
        host.step("wait 1000");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("Night Owls"));
        host.step("tap tv_apply");
        StubServer.Request join = Host.last("/api/families/join");
        assertEquals("30001", join.params.get("id"));
        assertEquals(RuntimeData.getInstance().getSid(), join.params.get("sid"));
        assertEquals("申请已提交，等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAnotherFamilyKeepsOnesOwn() throws Exception {
        // Alice heads Night Owls and is a member of Hikers
        Host host = signIn("13800000001");
        askToLeave(host, "Hikers");
        host.step("tap 确定");
        assertEquals("30002", Host.last("/api/families/request_family_status").params.get("familyId"));
        host = signIn("13800000001");
        ownFamily(host);
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("Night Owls"));
    }

    @Test
    public void sendsAMessageInTheFamilyChat() throws Exception {
        Host host = signIn("13800000001");
        familyList(host);
        host.step("tap cl_family_root");
        assertEquals(FamilyChatCylActivity.class, host.top().getClass());
        host.step("type et_content hello family");
        host.step("tap tv_send");
        StubServer.Request sent = Host.last("/api/family_chats/create");
        assertTrue(sent.params.get("content").contains("hello family"));
        assertEquals("30001", sent.params.get("family_id"));
        assertEquals("hello family", stored("family_chats", "family_id", 30001).getJSONObject("content").getString("content"));
        host.step("wait 1000");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("hello family"));
    }

    @Test
    public void renamesTheFamilyFromItsEditPage() throws Exception {
        Host host = signIn("13800000002");
        ownFamily(host);
        host.step("tap rl_edit");
        host.step("tap rl_name");
        host.step("type edt_content New name");
        host.step("tap tv_commit");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("New name"));
        host.step("wait 1000");
        host.step("tap tv_commit");
        host.step("wait 1000");
        assertEquals("New name", stored("families", "id", 30003).optString("name"));
    }

    @Test
    public void listsTheMembersFromTheDetail() throws Exception {
        Host host = signIn("13800000001");
        ownFamily(host);
        // the page's members row and its count
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("家族成员(3)"));
        host.step("tap iv_members_right");
        java.util.List<String> texts = host.texts(host.top().getWindow().getDecorView());
        assertTrue(host.top() + " " + texts, texts.contains("Alice") && texts.contains("Dave"));
        // the head is labelled
        assertTrue(texts.toString(), texts.contains("族长"));
    }

    @Test
    public void agreesToTheSelectedApplications() throws Exception {
        Host host = signIn("13800000001");
        ownFamily(host);
        host.step("tap rl_auth_member");
        host.step("wait 1000");
        host.step("tap tv_agree");
        assertEquals("请选择申请", ShadowToast.getTextOfLatestToast());
        host.step("wait 1000");
        host.step("tap ll_select_all");
        host.step("wait 1000");
        int before = StubServer.requests().size();
        host.step("tap tv_agree");
        StubServer.Request handled = Host.last("/api/families/handle_apply");
        assertTrue(StubServer.requests().indexOf(handled) >= before);
        assertEquals("1", handled.params.get("status"));
        assertEquals(1, stored("family_members", "id", 10002).optInt("status"));
    }

    @Test
    public void joinsAFamilyFromItsInvitation() throws Exception {
        Host host = signIn("13900000412");
        // nothing in the app shows this dialog: AppRouter.openFamilyInvite has no caller (README, notes)
        Family hikers = new Family();
        hikers.setId(30002);
        hikers.setName("Hikers");
        ApiFactory.commonApi().openFamilyInvite(hikers);
        host.settle();
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("Hikers"));
        host.step("tap tv_receive_invitation");
        assertEquals("30002", Host.last("/api/families/join").params.get("id"));
        assertFalse(host.topDialog() != null && host.topDialog().isShowing());
    }

    /** The tabs' pages show once the pager is measured as on a device (native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recommendsFamiliesUnderTheListsTabs() throws Exception {
        Host host = signIn("13800000004");
        familyList(host);
        java.util.List<String> texts = host.texts(host.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("推荐") && texts.contains("Night Owls"));
        host.step("tap 周榜");
        host.step("wait 1000");
        texts = host.texts(host.top().getWindow().getDecorView());
        // ranked by the week's score: the one numbered 1 is Bob's family (Book club, or as renamed)
        String first = texts.get(texts.indexOf("1") - 2);
        assertTrue(texts.toString(), !first.equals("Night Owls") && !first.equals("Hikers"));
    }

    /** A pull on the list asks for its first page again, though the answer that it keeps has tabs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPullReloadsTheListsFirstPage() throws Exception {
        Host host = signIn("13800000004");
        familyList(host);
        host.step("pull recyclerview");
        host.step("wait 1000");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("Night Owls"));
    }

    @Test
    public void theListsSearchOpensTheFamilyOfTheIdGiven() throws Exception {
        Host host = signIn("13800000004");
        familyList(host);
        host.step("tap iv_search");
        ((com.app.dialog.EditTextDialog) host.topDialog()).editText.setText("30003");
        host.step("tap 确定");
        assertFalse(host.topDialog() != null && host.topDialog().isShowing());
        host.step("wait 1000");
        assertEquals(FamilyDetailCylActivity.class, host.top().getClass());
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("ID:30003"));
    }
}
