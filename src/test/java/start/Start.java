package start;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric from its manifest, the server stand-in up first, and runs the
 * steps given, one a line, in a file or as arguments (see README). Session does the host's part.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        List<String> steps = new ArrayList<>();
        for (String arg : args) {
            if (Files.isRegularFile(Path.of(arg))) {
                steps.addAll(Files.readAllLines(Path.of(arg)));
            } else {
                steps.add(arg);
            }
        }
        System.setProperty("start.steps", String.join("\n", steps));
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
