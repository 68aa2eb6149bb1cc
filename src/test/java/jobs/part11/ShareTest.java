package jobs.part11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import c.y.l.m.share.ShareMenuCylDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/** The anchor shares the live room from its share button to the family. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void sharesTheLiveRoomToTheFamily() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        for (String step : new String[]{"tap 直播", "wait 1000", "tap start_live", "wait 1000", "tap ll_prepare_live", "wait 4000",
                "tap iv_share", "wait 1000"}) {
            host.step(step);
        }
        assertTrue(host.topDialog() instanceof ShareMenuCylDialog);
        host.step("tap tv_share_to_family");
        host.step("wait 1000");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.bravatro.assemble.R.id.txt_toast_message);
        assertEquals("分享成功！", toast.getText().toString());
        boolean sent = false;
        for (StubServer.Request request : StubServer.requests()) {
            sent |= request.path.equals("/live/rooms/share") && "share".equals(request.params.get("type"));
        }
        assertTrue(sent);
    }
}
