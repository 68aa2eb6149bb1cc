package jobs.part11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.websocket.EventBus2;
import k.i.w.i.m.upgrade_remind.FortuneOrCharmUpgradeDialog;
import start.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushedDialogsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void fortuneUpgradePushShowsTheUpgradeDialog() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.waitFor(() -> EventBus2.getInstance().isConnected());
        StubServer.push("10002", "interaction", new JSONObject("{\"fortuneUpgradePopup\": true, \"upgrade_info\":"
                + " {\"level_info\": {\"level\": 5}, \"level_color\": [\"#FFAA00\", \"#FF5500\"]}}"));
        host.waitFor(() -> host.topDialog() instanceof FortuneOrCharmUpgradeDialog);
        assertEquals(FortuneOrCharmUpgradeDialog.class, host.topDialog().getClass());
        assertNotNull(host.find("财富等级已升到"));
        assertNotNull(host.find("LV5"));
    }
}
