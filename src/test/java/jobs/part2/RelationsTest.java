package jobs.part2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class RelationsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void whoLookedAtMeListsVisitors() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("open com.bravatro.assemble.activity.WatcherTabCylActivity");
        assertNotNull(host.find("谁看过我"));
        assertNotNull(host.find("Alice"));
    }

    @Test
    public void followsFansAndFriendsTabsShowTheirPeople() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("open com.bravatro.assemble.activity.RelationshipCylActivity");
        host.step("tap 粉丝");
        host.step("tap 好友");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("go chat"));
    }

    @Test
    public void sayHelloOffersAVoiceGreeting() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("open com.bravatro.assemble.activity.SayHelloCylActivity");
        host.step("tap say hello");
        assertTrue(host.topDialog() instanceof com.bravatro.kiwi.dialog.SayVoiceHelloDialog);
    }
}
