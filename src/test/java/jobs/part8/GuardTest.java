package jobs.part8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.UserGuardCylActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Host;

/** The guards page with both lists, and from one guard the guards of that user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GuardTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void bothListsAndAGuardsOwnGuards() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000004");
        host.step("tap 我的");
        host.step("tap 我的守护");
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Alice"));
        assertFalse(shown.contains("还没有守护的人"));
        host.step("tap 守护我");
        shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.contains("Bob"));
        assertTrue(shown.contains("Carol"));

        // Bob heads the page as the top guard and is also a row of the list: his row is tapped
        java.util.ArrayList<android.view.View> bobs = new java.util.ArrayList<>();
        host.top().getWindow().getDecorView().findViewsWithText(bobs, "Bob", android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View row = bobs.get(bobs.size() - 1);
        while (!row.isClickable()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        host.settle();
        host.step("tap 查看资料");
        assertEquals(UserGuardCylActivity.class, host.top().getClass());
        shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Dave"));
        assertFalse(shown.contains("Carol"));
    }

    @Test
    public void aRemadePageKeepsItsListsAndTitle() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("tap 我的");
        host.step("tap 我的守护");
        // made again, as after a rotation: the restored lists keep their kind, and with no guard
        // the title shows the tab strip of the empty page
        host.top().recreate();
        host.settle();
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("还没有守护的人"));
        assertNotNull(host.find("slidingTabLayout1"));
    }
}
