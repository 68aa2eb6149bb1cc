package jobs.part2;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IntimacyTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void chatTitleShowsIntimacyLevelsWithThatUser() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 附近");
        host.step("tap tv_goto_chat");
        host.step("tap svg_intimacy");
        StubServer.Request levels = null;
        for (StubServer.Request request : StubServer.requests()) {
            if (request.path.equals("/api/users/load_intimacy_levels")) {
                levels = request;
            }
        }
        assertNotNull(levels);
        // the level tab, for the user of the chat
        assertTrue(levels.params.containsValue("level"));
        assertTrue(levels.params.containsValue("10001"));
    }
}
