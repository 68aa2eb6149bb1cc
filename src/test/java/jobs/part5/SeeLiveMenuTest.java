package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravatro.kiwi.dialog.SpecialEffectsManagementDialog;
import com.bravatro.assemble.activity.ReportCylActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** The more-menu of a room a viewer watches: the effects settings, then a report of the room. */
@RunWith(RobolectricTestRunner.class)
public class SeeLiveMenuTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aViewerOpensTheEffectsAndReportsTheRoom() throws Exception {
        Host host = LiveRooms.watch();
        host.step("tap iv_menu");
        host.step("tap 特效管理");
        assertTrue(host.topDialog() instanceof SpecialEffectsManagementDialog);
        host.step("back");
        host.step("wait 1500");
        host.step("tap iv_menu");
        host.step("tap 举报");
        assertEquals(ReportCylActivity.class, host.top().getClass());
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("广告"));
    }
}
