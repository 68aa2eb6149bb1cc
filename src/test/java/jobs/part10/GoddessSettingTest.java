package jobs.part10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** A video goddess's settings, opened from the video dating page: do not disturb and the call prices are kept. */
@RunWith(RobolectricTestRunner.class)
public class GoddessSettingTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    /** Carol, a video goddess: the home's top menu 视频约会, then the page's goddess setting. */
    private static Host goddessSetting() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000003");
        host.step("tap rv_top_menus 4");
        host.step("tap view_top_right");
        assertEquals("GoddessSettingCylActivity", host.top().getClass().getSimpleName());
        return host;
    }

    @Test
    public void doNotDisturbIsSaved() throws Exception {
        Host host = goddessSetting();
        host.step("tap sb_disturb");
        assertEquals("true", Host.last("/api/users/load_user_by_flag").params.get("enabled"));
        assertEquals(1, Host.stored("users", "id", 10003).getInt("disturb_status"));
        assertTrue(((SwitchButton) host.find("sb_disturb")).isChecked());
    }

    @Test
    public void theChosenPriceIsKeptAndMarked() throws Exception {
        Host host = goddessSetting();
        host.step("tap 收费设置");
        assertEquals("FeeSettingCylActivity", host.top().getClass().getSimpleName());
        host.step("tap Video call 50");
        assertEquals("50", Host.last("/api/users/update").params.get("video_price"));
        assertEquals(50, Host.stored("users", "id", 10003).getInt("video_price"));
        View chosen = (View) host.find("Video call 50").getParent();
        View other = (View) host.find("Video call 30").getParent();
        assertEquals(View.VISIBLE, chosen.findViewById(com.bravatro.assemble.R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, other.findViewById(com.bravatro.assemble.R.id.iv_select).getVisibility());
    }
}
