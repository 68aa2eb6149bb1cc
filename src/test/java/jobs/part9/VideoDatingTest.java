package jobs.part9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.app.calldialog.dialog.VideoChatDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;
import stubs.server.StubServer;

/** Video dating: a video call straight from the list of people open to it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDatingTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void videoCallFromDatingList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap rv_top_menus 4");
        assertEquals("P2pVideoCylActivity", host.top().getClass().getSimpleName());
        assertTrue(host.find("Alice") != null);
        host.step("tap iv_call");
        assertTrue(host.topDialog() instanceof VideoChatDialog);
        JSONArray calls = StubServer.collection("dialogs");
        JSONObject call = calls.getJSONObject(calls.length() - 1);
        assertEquals(10001, call.getJSONObject("receiver").getInt("id"));
        assertEquals("video_dating", call.getString("call_from"));
    }

    @Test
    public void womanAppliesToBeAVideoGoddess() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("tap rv_top_menus 4");
        host.step("tap view_top_right");
        assertEquals("VideoGoddessCylActivity", host.top().getClass().getSimpleName());
        host.step("tap tv_video_goddess");
        assertEquals("video_goddess", Host.last("/api/users/submit_base_by_name").params.get("type"));
        // the status loaded again: the application is under review
        JSONObject alice = StubServer.collection("users").getJSONObject(0);
        assertEquals(0, alice.getInt("video_goddess_status"));
        assertEquals(alice.getString("video_goddess_status_text"), ((android.widget.TextView) host.find("tv_video_goddess")).getText().toString());
    }
}
