package jobs.part1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bravatro.assemble.activity.UserTransitionCylActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserTransitionTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aUserWithADialogLinkOpensThePagerOfTheListsUsers() throws Exception {
        // the server sends Alice's card with a link to the user pager, which the seed does not hold
        StubServer.collection("users").getJSONObject(0).put("click_url", "app://users/dialog?user_id=10001");
        Host host = new Host(System.out);
        host.signIn("13800000002");
        // no code of the app starts the video dating list (AppRouter.openVideoDating has no caller)
        host.step("open com.bravatro.assemble.activity.P2pVideoCylActivity");
        host.step("tap Alice");
        assertEquals(UserTransitionCylActivity.class, host.top().getClass());
        assertNotNull(host.find("Alice"));
        // the list's other people, not Bob himself
        assertNotNull(host.find("Carol"));
        assertNull(host.find("Bob"));
    }
}
