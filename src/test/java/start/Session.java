package start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The program's run under Robolectric: the Application, LauncherActivity, then the steps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {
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
