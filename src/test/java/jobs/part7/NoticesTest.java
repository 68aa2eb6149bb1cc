package jobs.part7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.DynamicNotifyCylActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Host;
import stubs.server.StubServer;

/** The feed notices: comments on one's posts, and a reply to one of them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NoticesTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aNoticeIsShownAndAnswered() throws Exception {
        Host host = FeedTabTest.signedIn();
        host.step("tap 动态");
        host.step("tap rl_dynamic_unread");
        host.step("wait 100");
        assertEquals(DynamicNotifyCylActivity.class, host.top().getClass());
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Play it for us"));
        assertTrue(shown.toString(), !shown.contains("Looks lovely"));

        host.step("tap 回复");
        host.step("type et_content Tonight at eight");
        host.step("tap tv_send");
        StubServer.Request sent = null;
        for (StubServer.Request request : StubServer.requests()) {
            if (request.path.equals("/api/feed_comments/create")) {
                sent = request;
            }
        }
        assertEquals("Tonight at eight", sent.params.get("content"));
        assertEquals("50003", sent.params.get("feed_id"));
        assertEquals("10001", sent.params.get("receiver_id"));
    }
}
