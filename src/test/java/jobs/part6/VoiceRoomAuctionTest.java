package jobs.part6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.module.voiceroom.dialog.auction.AuctionPriceSettingDialog;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** The guest of an auction room sets the auction's price: relation, days and gift. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomAuctionTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void theGuestSetsTheAuctionPrice() throws Exception {
        JSONObject room = StubServer.collection("voice_rooms").getJSONObject(1);
        room.put("guest_mics", new JSONObject("{\"user_id\":10003,\"number\":0,\"nickname\":\"Carol\",\"avatar_url\":\"\",\"mic_status\":1}"));
        room.put("auction_info", new JSONObject("{\"voice_room_auction_id\":1,\"status\":0}"));
        Host host = VoiceRoomSeatTest.enter("13800000003", "Hikers");
        host.step("tap 设置底价");
        Dialog dialog = host.topDialog();
        assertTrue(dialog instanceof AuctionPriceSettingDialog);
        assertTrue(host.texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("CP", "30 days", "Cake")));
        host.step("wait 1500");
        host.step("tap Cake");
        host.step("wait 1500");
        host.step("tap 确定");
        StubServer.Request set = Host.last("/api/voice_rooms/set_auction_price");
        assertEquals("60002", set.params.get("gift_id"));
    }
}
