package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.activity.BaseActivity;
import com.bravatro.assemble.activity.FinishLiveCylActivity;
import com.bravatro.assemble.activity.LiveListActivityCyl;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.SeeLiveCylActivity;
import com.bravatro.assemble.activity.StartLiveCylActivity;

import java.util.ArrayList;
import java.util.List;

import app.websocket.EventBus2;
import c.y.l.m.live.tab.LiveTabsFragmentCyl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** Live rooms: watch one from the live tab, start one's own live, find a room by its id. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void watchesALiveRoomFromTheLiveTab() throws Exception {
        Host host = LiveRooms.signIn("13800000003");
        host.step("tap 直播");
        // the room's card names its anchor
        assertTrue(host.find("Dave") != null);
        host.step("tap Shenzhen · 12人");
        assertEquals(SeeLiveCylActivity.class, host.top().getClass());
        assertEquals("10004", Host.last("/api/rooms/load_room_by_type").params.get("type"));
        assertEquals("20001", Host.last("/api/rooms/load_room_chat_list").params.get("roomId"));
        StubServer.Request barrage = LiveRooms.say(host, "hello live");
        assertEquals("20001", barrage.params.get("room_id"));
        assertEquals("hello live", barrage.params.get("content"));
        // the server hands the message to those in the room, Carol too
        assertTrue(host.waitFor(() -> host.texts(host.top().getWindow().getDecorView()).toString().contains("hello live")));
        host.step("back");
    }

    @Test
    public void aRedPacketLineShowsInTheRoomsChat() throws Exception {
        Host host = LiveRooms.watch();
        host.waitFor(() -> EventBus2.getInstance().isConnected());
        // a red packet line whose text doesn't name its sender
        StubServer.push("10003", "room_chats", new JSONObject("{\"room_id\":\"20001\",\"redTip\":true,\"content\":\"红包\","
                + "\"sender\":{\"id\":10004,\"nickname\":\"Dave\"}}"));
        assertTrue(host.waitFor(() -> host.texts(host.find("roomChatView")).toString().contains("红包")));
        host.step("back");
    }

    @Test
    public void theAnchorSendsARoomMessage() throws Exception {
        Host host = LiveRooms.goLive();
        StubServer.Request barrage = LiveRooms.say(host, "hello from the anchor");
        assertEquals("20002", barrage.params.get("room_id"));
        assertEquals("hello from the anchor", barrage.params.get("content"));
        // her message shows in her room's message list
        assertTrue(host.waitFor(() -> host.texts(host.find("roomChatView")).toString().contains("hello from the anchor")));
        host.step("back");
        host.step("tap 确定");
    }

    @Test
    public void aLuckyBagLowersTheRoomsGiftPanelBalance() throws Exception {
        Host host = LiveRooms.watch();
        host.step("tap iv_send_gift");
        TextView balance = (TextView) host.find("tv_my_diamond_number");
        assertEquals("500", balance.getText().toString());
        host.step("tap Lucky bag");
        host.step("wait 600");
        host.step("tap Small lucky bag");
        host.step("tap tv_confirm");
        assertEquals("20001", Host.last("/api/gifts/open_valno_to").params.get("scene_id"));
        // the server tells her new balance; the room's panel shows it when opened again
        host.step("tap iv_send_gift");
        assertTrue(host.waitFor(() -> "400".equals(balance.getText().toString())));
        host.step("back");
        host.step("back");
    }

    @Test
    public void startsOnesOwnLiveAndEndsIt() throws Exception {
        Host host = LiveRooms.signIn("13800000001");
        host.step("tap 直播");
        host.step("wait 1000");
        host.step("tap start_live");
        host.step("wait 1000");
        host.step("tap ll_prepare_live");
        host.step("wait 4000");
        assertEquals(StartLiveCylActivity.class, host.top().getClass());
        host.step("back");
        host.step("tap 确定");
        host.step("wait 1000");
        assertEquals(FinishLiveCylActivity.class, host.top().getClass());
        assertEquals("20002", Host.last("/api/rooms/load_room_by_key").params.get("roomId"));
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("Alice"));
    }

    @Test
    public void aLiveNeedsOnesOwnRoom() throws Exception {
        Host host = LiveRooms.signIn("13800000002");
        host.step("tap 直播");
        host.step("wait 1000");
        host.step("tap start_live");
        host.step("wait 1000");
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("not found"));
    }

    @Test
    public void findsALiveRoomByItsId() throws Exception {
        Host host = LiveRooms.signIn("13800000002");
        host.step("tap 直播");
        host.step("tap iv_search_live");
        // nothing found yet: no card, no message
        assertNull(host.find("cl_live_user"));
        assertNull(host.find("tv_empty"));
        host.step("type edit_live_room 20001");
        host.step("tap tv_search");
        List<String> texts = host.texts(host.top().getWindow().getDecorView());
        assertTrue(host.top() + " " + texts, texts.contains("Dave"));
        assertEquals("20001", Host.last("/api/rooms/load_room_by_key").params.get("roomId"));
        host.step("type edit_live_room 20003");
        host.step("wait 600");
        host.step("tap tv_search");
        texts = host.texts(host.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Carol") && !texts.contains("你搜索的用户暂未开播"));
        host.step("type edit_live_room 99999");
        host.step("wait 600");
        host.step("tap tv_search");
        texts = host.texts(host.top().getWindow().getDecorView());
        assertNull(host.find("cl_live_user"));
        assertFalse(texts.toString(), texts.contains("Dave"));
        assertTrue(texts.toString(), texts.contains("你搜索的用户暂未开播"));
    }

    @Test
    public void aLiveTabsListOpensOnItsOwnPage() throws Exception {
        Host host = LiveRooms.signIn("13800000003");
        host.step("tap 直播");
        // the page the app opens with a tab of the live tab: its rooms load, and the load ends
        ((BaseActivity) host.top()).goTo(LiveListActivityCyl.class, ((LiveTabsFragmentCyl) ((MainActivity) host.top())
                .getSupportFragmentManager().findFragmentByTag("live")).liveListFragment.tabMenu);
        host.step("wait 1000");
        assertTrue(host.top() instanceof LiveListActivityCyl && host.find("Dave") != null);
        // every live ends: a pull finds no room, and the page shows none but its empty line
        JSONArray rooms = StubServer.collection("rooms");
        List<Object> ended = new ArrayList<>();
        while (rooms.length() > 0) {
            ended.add(rooms.remove(0));
        }
        host.step("pull recyclerview");
        host.step("wait 1000");
        ended.forEach(rooms::put);
        assertTrue(host.find("tv_empty") != null && host.find("Dave") == null);
    }
}
