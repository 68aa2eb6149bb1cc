package jobs.part11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.MyAuthenticationCylActivity;
import com.bravatro.kiwi.dialog.RewardGuideDialog;
import com.bravatro.kiwi.dialog.TipPopupDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** The small dialogs that the app's screens open on their own. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void theChatRewardGuideOpensAndKeepsTalking() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.chat("Bob");
        host.step("tap ll_reward_guide");
        assertTrue(host.topDialog() instanceof RewardGuideDialog);
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("3 of 10 replies"));
        host.step("tap Keep talking");
        assertFalse(host.topDialog() instanceof RewardGuideDialog);
    }

    @Test
    public void anUnverifiedMatchIsRefusedWithATipThatLeadsToVerification() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 语音速配");
        host.step("tap Start matching");
        host.step("wait 500");
        assertTrue(host.topDialog() instanceof TipPopupDialog);
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("Only verified users can start matching"));
        host.step("tap Verify now");
        assertFalse(host.topDialog() instanceof TipPopupDialog);
        assertEquals(MyAuthenticationCylActivity.class, host.top().getClass());
    }
}
