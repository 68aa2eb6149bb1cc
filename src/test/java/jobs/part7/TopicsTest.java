package jobs.part7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.model.RuntimeData;
import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.CreateDynamicCylActivity;
import com.bravatro.assemble.activity.DynamicDetailCylActivity;
import com.bravatro.assemble.activity.MeiLiaoTopicSquareListActivity;
import com.bravatro.assemble.activity.MeiliaoTopicSquareDetailsActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Host;

/** The topic square: all topics, and one topic with only its posts, each of which opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TopicsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aTopicOpensWithItsPosts() throws Exception {
        Host host = FeedTabTest.signedIn();
        host.step("tap 动态");
        host.step("tap tv_topics_more");
        assertEquals(MeiLiaoTopicSquareListActivity.class, host.top().getClass());
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Music"));

        host.step("tap Weekend");
        assertEquals(MeiliaoTopicSquareDetailsActivity.class, host.top().getClass());
        shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("A walk by the lake"));
        assertFalse(shown.toString(), shown.contains("Guitar practice"));

        host.step("tap A walk by the lake");
        assertEquals(DynamicDetailCylActivity.class, host.top().getClass());
    }

    @Test
    public void aTopicsPageStartsAPostOnIt() throws Exception {
        Host host = FeedTabTest.signedIn();
        host.step("tap 动态");
        host.step("tap tv_topics_more");
        host.step("tap Music");
        host.step("tap 参与话题");
        assertEquals(CreateDynamicCylActivity.class, host.top().getClass());
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("Music"));
        host.step("type et_content Humming along");
        host.step("tap tv_add");
        host.step("tap 照片");
        CreatePostTest.pickPicture(host.top());
        host.step("tap 发布");
        assertTrue(host.waitFor(() -> Host.stored("feeds", "content", "Humming along") != null));
        assertEquals(80002, Host.stored("feeds", "content", "Humming along").getInt("talk_id"));
    }

    @Test
    public void onesOwnPostInATopicOffersDeleteAndNoMoreMenu() throws Exception {
        RuntimeData.getInstance().exit();
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("tap 动态");
        host.step("tap tv_topics_more");
        host.step("tap Weekend");
        View item = FeedTabTest.row(host, "A walk by the lake");
        assertTrue(item.findViewById(R.id.tv_delete).isShown());
        assertFalse(item.findViewById(R.id.iv_dynamic_more).isShown());
    }
}
