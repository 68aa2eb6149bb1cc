package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.assemble.activity.LauncherActivity;
import com.bravatro.assemble.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void launcherOpensLoginWhenNobodyIsSignedIn() throws Exception {
        Host host = new Host(System.out);
        assertEquals(LauncherActivity.class, host.launch().getClass());
        host.step("wait 3000");
        assertEquals(LoginActivity.class, host.top().getClass());
    }

    /** `scroll` takes the shown list: the family list's tab, and the chat list, where the main screen's hidden tabs hold lists too. */
    @Test
    public void scrollTakesTheShownList() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        for (String from : new String[]{"10002 Bob", "10003 Carol", "10004 Dave"}) {
            String[] user = from.split(" ");
            host.step("push 10001 chat {\"id\": \"m" + user[0] + "\", \"content_type\": \"text/normal\", \"content\": \"{\\\"content\\\": \\\"hi from "
                    + user[1] + "\\\"}\", \"sender_id\": " + user[0] + ", \"sender\": {\"id\": " + user[0] + ", \"nickname\": \"" + user[1]
                    + "\"}, \"receiver\": {\"id\": 10001, \"nickname\": \"Alice\"}, \"created_at\": 1700000000}");
            host.step("wait 500");
        }
        host.step("tap 消息");
        host.step("tap 家族");
        RecyclerView families = (RecyclerView) host.find("recyclerview");
        host.step("scroll recyclerview");
        assertFalse(families.canScrollVertically(1));
        assertTrue(host.texts(families).contains("Book club"));

        host.step("back");
        RecyclerView chats = (RecyclerView) host.find("recyclerview");
        host.step("scroll recyclerview");
        assertFalse(chats.canScrollVertically(1));
        assertTrue(host.texts(chats).contains("hi from Bob"));
    }
}
