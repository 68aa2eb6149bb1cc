package jobs.part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.bravatro.assemble.activity.SelectFriendListCylActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** Picking a close friend from the friend list. */
@RunWith(RobolectricTestRunner.class)
public class SelectFriendTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void picksFriendAndCloses() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("open com.bravatro.assemble.activity.SelectFriendListCylActivity");
        assertEquals(SelectFriendListCylActivity.class, host.top().getClass());
        host.step("tap Bob");
        assertNotNull(ChatCylTest.last("/api/users/close_friend"));
        assertNotEquals(SelectFriendListCylActivity.class, host.top().getClass());
    }
}
