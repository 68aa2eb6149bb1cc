package jobs.part10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** A video goddess's settings, opened from the video dating page: do not disturb is kept. */
@RunWith(RobolectricTestRunner.class)
public class GoddessSettingTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void doNotDisturbIsSaved() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000003");
        host.step("open com.bravatro.assemble.activity.P2pVideoCylActivity");
        host.step("tap view_top_right");
        assertEquals("GoddessSettingCylActivity", host.top().getClass().getSimpleName());
        host.step("tap sb_disturb");
        StubServer.Request sent = null;
        for (StubServer.Request r : StubServer.requests()) {
            if (r.path.equals("/api/users/load_user_by_flag")) {
                sent = r;
            }
        }
        assertEquals("true", sent.params.get("enabled"));
        assertEquals(1, StubServer.collection("users").getJSONObject(2).getInt("disturb_status"));
        assertTrue(((SwitchButton) host.find("sb_disturb")).isChecked());
    }
}
