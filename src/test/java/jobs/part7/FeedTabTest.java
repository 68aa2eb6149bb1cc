package jobs.part7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.RuntimeData;
import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.DynamicDetailCylActivity;
import com.bravatro.assemble.activity.FullScreenPlayCylActivity;
import com.bravatro.assemble.activity.MainActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.Host;

/** The feed tab of the main screen: its posts and topics, a like, and a post opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedTabTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void likingAPostCountsItOnTheServer() throws Exception {
        Host host = signedIn();
        host.step("tap 动态");
        java.util.List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("A walk by the lake"));
        assertTrue(shown.toString(), shown.contains("Weekend"));

        JSONObject feed = find("feeds", 50001);
        int likes = feed.getInt("like_num");
        host.step("tap rl_like");
        assertEquals(likes + 1, feed.getInt("like_num"));
        assertTrue(feed.getBoolean("is_like"));
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains(String.valueOf(likes + 1)));
    }

    @Test
    public void anotherUsersPostRowHidesDeleteAndReport() throws Exception {
        Host host = signedIn();
        host.step("tap 动态");
        View item = row(host, "A walk by the lake");
        assertTrue(host.texts(item).toString(), host.texts(item).contains("Alice"));
        assertEquals(View.GONE, item.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.tv_report).getVisibility());
    }

    @Test
    public void tappingAPostOpensItsDetail() throws Exception {
        Host host = signedIn();
        host.step("tap 动态");
        host.step("tap A walk by the lake");
        host.step("wait 100");
        assertEquals(DynamicDetailCylActivity.class, host.top().getClass());
        java.util.List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Looks lovely"));
    }

    @Test
    public void aVideoPostPlaysFullScreen() throws Exception {
        Host host = signedIn();
        host.step("tap 动态");
        View item = row(host, "New song tonight in my room");
        item.findViewById(R.id.view_video_cover).performClick();
        host.settle();
        assertEquals(FullScreenPlayCylActivity.class, host.top().getClass());
        host.step("tap iv_back");
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void theFeedListsEveryPostFromTheFirst() throws Exception {
        Host host = signedIn();
        host.step("tap 动态");
        host.step("wait 1000");
        // the list sits below the topics and stays at its first post while the video row plays
        java.util.List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("A walk by the lake"));
        assertTrue(shown.toString(), shown.contains("New song tonight in my room"));
        View list = host.find("A walk by the lake");
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        list.scrollBy(0, 3 * list.getHeight());
        host.settle();
        assertTrue(host.texts(list).contains("Guitar practice"));
    }

    /** Bob signed in afresh through phone login, on the main screen. */
    static Host signedIn() throws Exception {
        RuntimeData.getInstance().exit();
        Host host = new Host(System.out);
        host.signIn("13800000002");
        return host;
    }

    /** The list row that shows the text. */
    static View row(Host host, String text) {
        View item = host.find(text);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    static JSONObject find(String collection, int id) {
        return Host.stored(collection, "id", id);
    }
}
