package jobs.part8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;



import com.bravatro.assemble.activity.EditInfoCylActivity;
import com.bravatro.assemble.activity.GiftWallCylActivity;
import com.bravatro.assemble.activity.MedalCylActivity;
import com.bravatro.assemble.activity.PicturePreviewCylActivity;
import com.bravatro.assemble.activity.UserDetailCylActivity;
import com.bravatro.assemble.activity.UserDynamicCylActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;
import stubs.server.StubServer;
import videocall.VideoCallManager;

/** A user's profile page, the "me" tab and the way from it to editing one's own profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    private static JSONObject user(int id) {
        JSONObject user = Host.stored("users", "id", id);
        if (user == null) {
            throw new AssertionError("no user " + id);
        }
        return user;
    }

    private List<String> texts(Host host) {
        return host.texts(host.top().getWindow().getDecorView());
    }

    @Test
    public void aProfileShowsThatUser() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.profile("Bob");
        assertEquals(UserDetailCylActivity.class, host.top().getClass());
        List<String> shown = texts(host);
        assertTrue(shown.toString(), shown.contains("Bob"));
        assertTrue(shown.contains("Shanghai"));
        assertTrue(shown.contains("Music and hiking"));
        assertTrue(shown.contains("Guitar"));
        // no editing and one UID on another's profile; its menu (report, block) stays on the more button
        assertFalse(shown.contains("编辑资料"));
        assertEquals(shown.toString(), 1, shown.stream().filter(text -> text.contains("10002")).count());
        host.step("tap iv_more");
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("拉黑"));
    }

    @Test
    public void followingFromAProfileIsKeptAndHidesTheButton() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.profile("Dave");
        assertTrue(host.find("tv_follow_title").isShown());
        host.step("tap tv_follow_title");
        assertTrue(user(10004).getBoolean("following"));
        View follow = host.top().findViewById(com.bravatro.assemble.R.id.tv_follow_title);
        assertFalse(follow.isShown());
    }

    @Test
    public void aProfilesPhotosPostsAndCallOpenFromIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.profile("Alice");
        host.step("tap vp_banner 1");
        assertEquals(PicturePreviewCylActivity.class, host.top().getClass());
        assertTrue(texts(host).toString(), texts(host).contains("2/2"));
        host.step("back");
        host.step("tap rl_dynamic");
        assertEquals(UserDynamicCylActivity.class, host.top().getClass());
        assertTrue(texts(host).contains("A walk by the lake"));
        host.step("back");
        host.step("wait 1500");
        host.step("tap tv_bottom_call");
        host.step("tap Video call");
        JSONObject call = StubServer.collection("dialogs").getJSONObject(StubServer.collection("dialogs").length() - 1);
        assertEquals(10001, call.getJSONObject("receiver").getInt("id"));
        VideoCallManager.getInstance().closeVideoChat();
    }

    @Test
    public void aUsersMedalsAreListed() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        // the profile's medal row opens the chat (so the first commit means it); the medals are on
        // the live room's user card: Alice's room, her card, its medal area
        host.step("tap 直播");
        host.step("tap Hangzhou · 5人");
        host.step("wait 1500");
        host.step("tap rl_anchor_info");
        host.step("tap view_medal_top_click");
        assertEquals(MedalCylActivity.class, host.top().getClass());
        assertTrue(texts(host).toString(), texts(host).contains("已获得2枚勋章"));
        assertTrue(texts(host).contains("Wealth"));
        RecyclerView medals = host.find("recyclerview").findViewById(com.bravatro.assemble.R.id.recyclerview);
        assertEquals(2, medals.getAdapter().getItemCount());
        // out of the room, as a person leaves it
        host.step("back");
        host.step("back");
        host.step("back");
        host.step("wait 1000");
    }

    @Test
    public void theMeTabShowsTheSignedInUserAndLeadsToEditing() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000004");
        host.step("tap 我的");
        assertTrue(texts(host).toString(), texts(host).contains("Dave"));
        assertTrue(texts(host).contains("10004"));
        host.step("tap tv_profile");
        assertEquals(UserDetailCylActivity.class, host.top().getClass());
        assertTrue(texts(host).contains("我的标签"));
        assertTrue(texts(host).contains("编辑资料"));
        // one's own profile offers no follow; Dave's top guard shows on it
        assertFalse(texts(host).contains("关注"));
        assertTrue(host.top().findViewById(com.bravatro.assemble.R.id.rl_guard).isShown());
        host.step("tap iv_more");
        assertEquals(EditInfoCylActivity.class, host.top().getClass());
        assertTrue(texts(host).contains("Dave"));
        assertTrue(texts(host).contains("Live every night"));
    }

    @Test
    public void theGiftRowOfAProfileOpensItsGiftWall() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000003");
        host.profile("Dave");
        assertTrue(texts(host).toString(), texts(host).contains("(已点亮2/3)"));
        // the row shows the gifts Dave received, as his wall does
        assertTrue(texts(host).toString(), texts(host).containsAll(java.util.Arrays.asList("Cake", "x2", "Yacht", "x1")));
        host.step("tap rl_gift");
        assertEquals(GiftWallCylActivity.class, host.top().getClass());
        assertTrue(texts(host).toString(), texts(host).contains("礼物墙"));
        assertTrue(texts(host).contains("获得礼物2/3"));
        assertTrue(texts(host).containsAll(java.util.Arrays.asList("Cake", "x2", "Yacht", "x1")));
        assertFalse(texts(host).contains("Rose"));
    }

    @Test
    public void aNewNicknameIsSavedFromEditInfo() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000003");
        host.step("tap 我的");
        host.step("tap tv_profile");
        host.step("tap iv_more");
        host.step("tap 昵称");
        host.step("type et_nickname Caroline");
        host.step("tap view_top_right");
        assertEquals(EditInfoCylActivity.class, host.top().getClass());
        assertTrue(texts(host).toString(), texts(host).contains("Caroline"));
        host.step("tap view_top_right");
        assertEquals("Caroline", user(10003).getString("nickname"));
    }
}
