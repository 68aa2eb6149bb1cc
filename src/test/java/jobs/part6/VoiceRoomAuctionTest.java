package jobs.part6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Host.stored;

import android.app.Dialog;

import com.module.voiceroom.dialog.auction.AuctionPriceSettingDialog;
import com.module.voiceroom.dialog.payauction.PayAuctionDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** An auction in Hikers' auction room: Carol applies for its seat, Dave seats her, she sets the floor price and Alice's bid is charged. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomAuctionTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void anApplicantIsSeatedSetsThePriceAndIsBidFor() throws Exception {
        Host host = VoiceRoomSeatTest.enter("13800000003", "Hikers");
        host.step("tap 我要上麦");
        assertEquals("-2", Host.last("/api/voice_rooms/update_room_setting").params.get("x"));
        // leaving asks whether to give up the application; the stand-in keeps it
        host.step("tap ×");
        host.step("tap 退出房间");
        host.step("tap 确定");
        host.step("wait 1000");

        // the head picks her from the auction applicants: she takes the auction seat
        host = VoiceRoomSeatTest.enterOwn("13800000004");
        host.step("tap 申请");
        host.step("tap 等待竞拍");
        host.step("wait 1000");
        host.step("tap Carol");
        host.step("wait 600");
        host.step("tap 申请竞拍");
        host.step("wait 500");
        final Host dave = host;
        assertTrue(host.waitFor(() -> VoiceRoomSeatTest.shownInRoom(dave, "Carol")));
        VoiceRoomSeatTest.leave(host);

        host = VoiceRoomSeatTest.enter("13800000003", "Hikers");
        host.step("tap 设置底价");
        Dialog dialog = host.topDialog();
        assertTrue(dialog instanceof AuctionPriceSettingDialog);
        host.step("wait 1500");
        host.step("tap Cake");
        host.step("wait 1500");
        host.step("tap 确定");
        final Host carol = host;
        assertTrue(host.waitFor(() -> VoiceRoomSeatTest.shownInRoom(carol, "起拍价：50")));
        VoiceRoomSeatTest.leave(host);

        host = VoiceRoomSeatTest.enter("13800000001", "Hikers");
        host.step("tap 我要拍TA");
        Dialog pay = host.topDialog();
        assertTrue(pay instanceof PayAuctionDialog);
        host.step("type et_price 60");
        host.step("tap tv_confirm");
        // the answer closes the dialog; the room's push of the bid may come before it
        assertTrue(host.waitFor(() -> !pay.isShowing()));
        assertEquals("60", Host.last("/api/voice_rooms/set_room_share").params.get("y"));
        assertEquals(440, stored("users", "id", 10001).optJSONObject("diamond_info").optInt("amount"));
        // the bid is the auction's amount now, in the room too: a lower one is refused
        final Host alice = host;
        assertTrue(host.waitFor(() -> VoiceRoomSeatTest.shownInRoom(alice, "起拍价：60")));
        host.step("wait 600");
        host.step("tap 我要拍TA");
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("当前出价：60"));
        host.step("type et_price 55");
        host.step("tap tv_confirm");
        assertEquals("60", Host.last("/api/voice_rooms/set_room_share").params.get("y"));
        assertEquals(440, stored("users", "id", 10001).optJSONObject("diamond_info").optInt("amount"));
    }
}
