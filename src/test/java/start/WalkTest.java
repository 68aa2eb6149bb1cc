package start;

import static org.junit.Assert.assertEquals;

import com.bravatro.assemble.activity.ChatCylActivity;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.UserDetailCylActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The way in from the start by touch, as a person goes, on a phone of 360x740 dp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void eachScreenOnTheWayInTakesTouches() throws Exception {
        Host host = new Host(System.out);
        host.open();
        host.waitFor(() -> host.find("Agree") != null);
        walk(host, "touch Agree", "touch tv_cancel", "wait 3000", "touch tv_phone_login", "type et_phone 13800000002",
                "touch tv_send_verifycode", "type et_verifiycode 1234", "touch tv_phone_login", "wait 1000");
        assertEquals(MainActivity.class, host.top().getClass());
        walk(host, "touch 直播", "touch 动态", "touch 消息", "touch 我的", "touch 首页", "touch Alice");
        assertEquals(UserDetailCylActivity.class, host.top().getClass());
        walk(host, "wait 600", "touch 私信", "wait 1000");
        assertEquals(ChatCylActivity.class, host.top().getClass());
    }

    /** Each step by touch, on a screen where each control and text is shown and takes its touch. */
    private static void walk(Host host, String... steps) throws Exception {
        for (String step : steps) {
            assertEquals("before " + step, List.of(), host.layouts().unreachable());
            host.step(step);
        }
        assertEquals("after " + steps[steps.length - 1], List.of(), host.layouts().unreachable());
    }
}
