package jobs.part2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravatro.assemble.activity.SpeedDatingCylActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedDatingTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void homeMenuStartsVoiceMatching() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000004");
        host.step("tap 语音速配");
        assertEquals(SpeedDatingCylActivity.class, host.top().getClass());
        assertEquals("audio", Host.last("/api/dialogs/get_speed_dating_status").params.get("count"));
        host.step("tap Start matching");
        assertEquals("match", Host.last("/api/dialogs/get_speed_dating_match").params.get("count"));
        assertNull(host.topDialog());
    }
}
