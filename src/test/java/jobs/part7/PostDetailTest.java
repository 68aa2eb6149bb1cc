package jobs.part7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.DynamicDetailCylActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.Host;
import stubs.server.StubServer;

/** A post's detail page: its comments, and a new comment sent from the input below. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostDetailTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aCommentIsSentAndCounted() throws Exception {
        Host host = FeedTabTest.signedIn();
        host.step("tap 动态");
        host.step("tap New song tonight in my room");
        assertEquals(DynamicDetailCylActivity.class, host.top().getClass());
        int comments = FeedTabTest.find("feeds", 50002).optInt("comment_num");

        host.step("type et_content Nice view");
        host.step("tap tv_send");

        JSONObject comment = null;
        for (int i = 0; i < StubServer.collection("feed_comments").length(); i++) {
            JSONObject item = StubServer.collection("feed_comments").getJSONObject(i);
            if ("Nice view".equals(item.optString("content"))) {
                comment = item;
            }
        }
        assertNotNull(comment);
        assertEquals(50002, comment.getInt("feed_id"));
        assertEquals("Bob", comment.getString("nickname"));
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("评论(" + (comments + 1) + ")"));
        assertTrue(shown.toString(), shown.contains("Nice view"));

        // a second comment at once: the input holds back a send within 800 ms of the last, with its text
        host.step("type et_content Me too");
        host.step("tap tv_send");
        if (host.find("tv_send") != null) {
            assertEquals("Me too", ((android.widget.TextView) host.find("et_content")).getText().toString());
            Thread.sleep(800);
            host.step("tap tv_send");
        }
        shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("评论(" + (comments + 2) + ")"));
        // the tall video post leaves the comments room below it
        assertTrue(shown.toString(), shown.contains("Nice view") && shown.contains("Me too"));
    }

    @Test
    public void ownCommentDeleted() throws Exception {
        Host host = FeedTabTest.signedIn();
        host.step("tap 动态");
        host.step("tap A walk by the lake");
        host.step("longtap Looks lovely");
        host.step("tap Delete");
        assertEquals("51001", Host.last("/api/feed_comments/delete").params.get("id"));
        assertTrue(host.find("Looks lovely") == null);
    }
}
