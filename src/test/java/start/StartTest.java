package start;

import static org.junit.Assert.assertEquals;

import com.bravatro.assemble.activity.LauncherActivity;
import com.bravatro.assemble.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void launcherOpensLoginWhenNobodyIsSignedIn() throws Exception {
        Host host = new Host(System.out);
        assertEquals(LauncherActivity.class, host.launch().getClass());
        host.step("wait 3000");
        assertEquals(LoginActivity.class, host.top().getClass());
    }
}
