package jobs.part10;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** My authentication: real-person and real-name checks of a user who has passed neither. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void realPersonCheckNeedsAvatarAndRealNameWaitsForIt() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("open com.bravatro.assemble.activity.MyAuthenticationCylActivity");
        host.step("tap rl_real_name_container");
        assertEquals("请先完成真人认证", ShadowToast.getTextOfLatestToast());
        host.step("wait 1000");
        host.step("tap rl_real_person_container");
        assertEquals("LivingCertifCylActivity", host.top().getClass().getSimpleName());
        host.step("tap tv_auth");
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        assertEquals("LivingCertifCylActivity", host.top().getClass().getSimpleName());
    }
}
