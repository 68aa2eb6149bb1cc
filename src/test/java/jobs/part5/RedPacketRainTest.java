package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;

import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.CylRedpacketRainActivity;
import com.ixveto.giftrain.RedpacketRainWidget;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.websocket.EventBus2;
import redpacket.RedPacket2;
import start.Host;
import stubs.server.StubServer;

/** A red packet rain pushed to Carol while she watches a live room: she grabs a packet. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRainTest {
    private static final String ROB = "/api/red_packets/rob_red_packet_rain";

    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aPushedRainOpensAndAGrabbedPacketRobsIt() throws Exception {
        Host host = LiveRooms.watch();
        host.waitFor(() -> EventBus2.getInstance().isConnected());
        StubServer.push("10003", "interaction", new JSONObject("{\"action\":\"red_packet_rain\",\"dialog_id\":31,\"duration\":5}"));
        assertTrue(host.waitFor(() -> host.top() instanceof CylRedpacketRainActivity));
        RedpacketRainWidget rain = host.top().findViewById(R.id.widget);
        TextureView view = rain.textureView;
        // the device's part: Robolectric's TextureView makes no surface of its own
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), view.getWidth(), view.getHeight());
        // the packets fall on the renderer's thread: tap one that is inside the view until it is hit
        for (int i = 0; i < 5000 && !rain.robbed; i++) {
            tapPacketIn(rain);
            Thread.sleep(1);
        }
        assertTrue(rain.robbed);
        assertTrue(host.waitFor(() -> Host.last(ROB) != null && !(host.top() instanceof CylRedpacketRainActivity)));
        assertEquals("31", Host.last(ROB).params.get("id"));
    }

    private static void tapPacketIn(RedpacketRainWidget rain) {
        TextureView view = rain.textureView;
        int width = rain.renderer.baseBitmap.getWidth();
        int height = rain.renderer.baseBitmap.getHeight();
        for (RedPacket2 packet : rain.renderer.packets) {
            int x = packet.mX + width / 2;
            int y = packet.mY + height / 2;
            if (packet.isSpecialType() && x > 0 && x < view.getWidth() && y > 0 && y < view.getHeight()) {
                long now = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
                view.dispatchTouchEvent(down);
                down.recycle();
                return;
            }
        }
    }
}
