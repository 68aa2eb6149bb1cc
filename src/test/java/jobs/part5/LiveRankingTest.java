package jobs.part5;

import static org.junit.Assert.assertTrue;

import c.y.l.m.live.ranking.LiveRankingDialogCyl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** The anchor opens the ranking of the room from its header. */
@RunWith(RobolectricTestRunner.class)
public class LiveRankingTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void theAnchorOpensTheRoomsRanking() throws Exception {
        Host host = LiveRooms.goLive();
        host.step("tap ll_top_info");
        assertTrue(host.topDialog() instanceof LiveRankingDialogCyl);
        assertTrue(LiveRooms.texts(host, host.topDialog()).contains("Carol"));
    }
}
