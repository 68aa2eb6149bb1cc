package start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The program's run under Robolectric: the Application, LauncherActivity, then the steps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {Microphone.class, PopupWindows.class})
public class Session {
    /** In the app's sandbox, before the Application starts, so that the steps reach the same server. */
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void run() throws Exception {
        Host host = new Host(System.out);
        host.open();
        for (String step : System.getProperty("start.steps", "").split("\n")) {
            if (!step.isBlank() && !step.startsWith("#")) {
                System.out.println("> " + step);
                host.step(step.trim());
            }
        }
    }
}
