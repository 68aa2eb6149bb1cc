package jobs.part1;

import static org.junit.Assert.assertEquals;

import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.TeenagersCylActivity;
import com.bravatro.assemble.activity.TeenagersPasswordCylActivity;
import com.bravatro.assemble.activity.TeenagersStatusCylActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class TeenagerModeTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void turnOnWithPasswordThenOffOnlyWithIt() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000003");
        host.step("tap 我的");
        host.step("tap 设置");
        host.step("tap 青少年模式");
        assertEquals(TeenagersStatusCylActivity.class, host.top().getClass());
        host.step("tap tv_teenagers_status_switch");
        host.step("type et_password 12");
        host.step("tap tv_confirm");
        assertEquals("Enter a 4-digit password", ShadowToast.getTextOfLatestToast());
        host.step("type et_password 1234");
        host.step("wait 1500");
        host.step("tap tv_confirm");
        // the locked page keeps the user until the mode is turned off
        assertEquals(TeenagersCylActivity.class, host.top().getClass());
        host.step("back");
        assertEquals(TeenagersCylActivity.class, host.top().getClass());

        host.step("tap tv_logout_teenagers");
        assertEquals(TeenagersPasswordCylActivity.class, host.top().getClass());
        host.step("type et_password 0000");
        host.step("tap tv_confirm");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        host.step("type et_password 1234");
        host.step("wait 1500");
        host.step("tap tv_confirm");
        assertEquals(MainActivity.class, host.top().getClass());
    }
}
