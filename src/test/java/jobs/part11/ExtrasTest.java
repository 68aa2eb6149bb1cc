package jobs.part11;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.api.ApiFactory;

import com.app.model.form.UserForm;
import com.bravatro.kiwi.dialog.RewardGuideDialog;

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
        UserForm form = new UserForm(10002, "", "test");
        form.nickName = "Bob";
        ApiFactory.commonApi().openChat(form);
        host.settle();
        host.step("tap ll_reward_guide");
        assertTrue(host.topDialog() instanceof RewardGuideDialog);
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("3 of 10 replies"));
        host.step("tap Keep talking");
        assertFalse(host.topDialog() instanceof RewardGuideDialog);
    }
}
