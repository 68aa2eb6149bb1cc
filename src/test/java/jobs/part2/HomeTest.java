package jobs.part2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bravatro.kiwi.dialog.TodayFateDialog;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.websocket.EventBus2;
import start.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void recommendListGreetsTheFirstUser() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        // the first page of the recommend tab, with its people
        assertNotNull(host.find("Alice"));
        assertEquals("1", Host.last("/api/lists/update_user_list").params.get("page"));
        // the first row's 搭讪 (the day's fate that sign-in may bring up has one of its own)
        host.step("tap rl_accost");
        StubServer.Request greet = Host.last("/api/users/greet");
        assertEquals("10001", greet.params.get("user_ids"));
        assertEquals("recommend", greet.params.get("from"));
    }

    @Test
    public void ageFilterChangesTheHomeList() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap iv_filtrate");
        host.step("tap tv_confirm");
        // nothing picked: nothing saved, the dialog stays
        assertNotNull(host.topDialog());
        host.step("tap 26-35岁");
        host.step("wait 1000");
        host.step("tap tv_confirm");
        assertEquals("26-35岁", Host.last("/api/users/update").params.get("user_filter_age"));
        assertEquals(null, host.topDialog());
        // the list, pulled to load again, holds only people of those ages: Dave (30), not Alice (24)
        host.step("pull recyclerview");
        assertNotNull(host.find("Dave"));
        assertNull(host.find("Alice"));
        // Bob's other tests see everyone again
        Host.stored("users", "id", 10002).remove("user_filter_age");
    }

    @Test
    public void todayFateGreetsThePickedUsers() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.waitFor(() -> EventBus2.getInstance().isConnected());
        StubServer.push("10002", "interaction", new JSONObject("{\"action\": \"today_fate\", \"title\": \"Today's fate\","
                + " \"users\": [{\"id\": 10001, \"nickname\": \"Alice\"}, {\"id\": 10003, \"nickname\": \"Carol\"}]}"));
        host.waitFor(() -> host.topDialog() instanceof TodayFateDialog);
        assertEquals(TodayFateDialog.class, host.topDialog().getClass());
        assertNotNull(host.find("Carol"));
        // the gear's page covers the dialog, which is there again on the way back
        host.step("tap iv_setting");
        assertEquals("SayHelloCylActivity", host.top().getClass().getSimpleName());
        assertNull(host.topDialog());
        host.step("back");
        host.step("wait 500");
        assertEquals(TodayFateDialog.class, host.topDialog().getClass());
        host.step("tap tv_accost");
        host.waitFor(() -> Host.last("/api/users/greet") != null);
        StubServer.Request greet = Host.last("/api/users/greet");
        assertEquals("10001,10003", greet.params.get("user_ids"));
        assertEquals("today_fate", greet.params.get("from"));
        // Bob blocked Carol: only Alice is greeted
        assertEquals(null, Host.stored("chats", "receiver_id", 10003));
        assertEquals(10002, Host.stored("chats", "receiver_id", 10001).optInt("user_id"));
        assertNull(host.topDialog());
    }

    @Test
    public void nearbyTabOpensAChat() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 附近");
        host.step("tap tv_goto_chat");
        assertEquals("ChatCylActivity", host.top().getClass().getSimpleName());
    }
}
