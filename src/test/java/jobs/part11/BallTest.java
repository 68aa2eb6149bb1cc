package jobs.part11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.dialog.ThrowBallDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class BallTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aBallThrownFromTheHomeMenuWaitsInTheBackground() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 扔球");
        host.step("tap 我知道了");
        host.step("wait 1500");
        host.step("tap 扔球");
        assertTrue(host.waitFor(() -> host.topDialog() instanceof ThrowBallDialog));
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("Waiting for someone to grab it"));
        assertEquals("", Host.last("/api/dialogs/get_throw_ball_dialog").params.get("id"));
        host.step("tap Wait in the background");
        assertEquals("wait", Host.last("/api/dialogs/cancel_dialog").params.get("uid"));
        assertTrue(host.waitFor(() -> !(host.topDialog() instanceof ThrowBallDialog)));
        assertTrue(host.texts(host.top().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("匹配中")));
    }
}
