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

@RunWith(RobolectricTestRunner.class)
public class UserTransitionTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aUserWithADialogLinkOpensThePagerOfTheListsUsers() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap rv_top_menus 4");
        host.step("tap Alice");
        assertEquals(UserTransitionCylActivity.class, host.top().getClass());
        assertNotNull(host.find("Alice"));
        // the list's other people, a page each, not Bob himself
        host.step("scroll lprv");
        assertNotNull(host.find("Dave"));
        assertNull(host.find("Bob"));
    }
}
