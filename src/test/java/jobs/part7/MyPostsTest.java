package jobs.part7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.DynamicDetailCylActivity;
import com.bravatro.assemble.activity.MineDynamicCylActivity;
import com.bravatro.assemble.activity.UserDynamicCylActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Host;

/** One's own posts and another user's posts: each list holds only that user's posts, which open their detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyPostsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void myPostsListOnlyMine() throws Exception {
        Host host = FeedTabTest.signedIn();
        host.step("tap 我的");
        host.step("tap tv_profile");
        host.step("tap rl_dynamic");
        assertEquals(MineDynamicCylActivity.class, host.top().getClass());
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Guitar practice"));
        assertFalse(shown.toString(), shown.contains("A walk by the lake"));
    }

    @Test
    public void aUsersPostsListOnlyTheirs() throws Exception {
        Host host = FeedTabTest.signedIn();
        host.step("tap Dave");
        host.step("tap rl_dynamic");
        assertEquals(UserDynamicCylActivity.class, host.top().getClass());
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("New song tonight in my room"));
        assertFalse(shown.toString(), shown.contains("Guitar practice"));

        host.step("tap New song tonight in my room");
        assertEquals(DynamicDetailCylActivity.class, host.top().getClass());
    }
}
