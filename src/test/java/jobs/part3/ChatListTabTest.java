package jobs.part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.app.calldialog.dialog.VideoChatDialog;
import com.bravatro.assemble.activity.ChatCylActivity;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.SystemChatCylActivity;
import com.bravatro.assemble.activity.au.CallRecordAuActivity;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** The chat list tab: a message that arrives makes a conversation row that opens the chat; call records. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTabTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void systemMessageOpensTheSystemChat() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        ChatCylTest.push(host, "s1", 1, "Assistant", "Welcome aboard");
        host.step("tap 消息");
        host.step("tap Assistant");
        assertEquals(SystemChatCylActivity.class, host.top().getClass());
        assertTrue(ChatCylTest.shows(host, "Welcome aboard"));
    }

    @Test
    public void theServiceChatSendsFromItsInputAtTheBottom() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("tap 消息");
        host.step("tap Customer service");
        assertEquals(SystemChatCylActivity.class, host.top().getClass());
        View input = host.find("chat_input");
        int[] at = new int[2];
        input.getLocationInWindow(at);
        assertTrue(input.getWidth() > 0 && at[1] + input.getHeight() <= host.top().getWindow().getDecorView().getHeight());
        host.step("type et_content hello service");
        host.step("tap tv_send");
        assertTrue(host.waitFor(() -> ChatCylTest.shows(host, "hello service")));
        assertTrue(Host.last("/api/chats/create").params.get("content").contains("hello service"));
    }

    @Test
    public void pushedMessageListsConversationThatOpensTheChat() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        assertEquals(MainActivity.class, host.top().getClass());
        ChatCylTest.push(host, "m7", 10004, "Dave", "Are you there?");
        host.step("tap 消息");
        assertTrue(ChatCylTest.shows(host, "Are you there?"));
        // the row's time reads light on the dark row
        assertTrue(Color.red(((TextView) host.find("tv_time")).getCurrentTextColor()) > 0x70);
        host.step("tap Dave");
        assertEquals(ChatCylActivity.class, host.top().getClass());
        assertTrue(ChatCylTest.shows(host, "Are you there?"));
    }

    @Test
    public void laterMessagesAndOnesOwnReachTheOpenedList() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("tap 消息");
        ChatCylTest.push(host, "m8", 10004, "Dave", "Still up?");
        assertTrue(ChatCylTest.shows(host, "Still up?"));
        host.chat("Bob");
        host.step("type et_content see you soon");
        host.step("tap tv_send");
        host.step("wait 500");
        host.step("back");
        host.step("back");
        host.step("tap 消息");
        assertTrue(ChatCylTest.shows(host, "see you soon"));
    }

    @Test
    public void aRowsLongPressMenuPinsAndDeletesTheConversation() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        ChatCylTest.push(host, "m9", 10004, "Dave", "Morning");
        ChatCylTest.push(host, "m10", 10003, "Carol", "Lunch?");
        host.step("tap 消息");
        host.step("longtap Dave");
        host.step("tap 置顶");
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.indexOf("Dave") < shown.indexOf("Carol"));
        host.step("longtap Carol");
        host.step("tap 删除聊天");
        host.step("tap 确定");
        shown = host.texts(host.top().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Dave") && !shown.contains("Carol"));
    }

    @Test
    public void theMenusVisitorsEntryListsWhoLookedAtMe() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("tap 消息");
        host.step("tap 谁看过我");
        assertEquals("WatcherTabCylActivity", host.top().getClass().getSimpleName());
        assertTrue(ChatCylTest.shows(host, "Bob") && ChatCylTest.shows(host, "Carol"));
        assertTrue(Host.last("/api/users/load_user_list_by_recent") != null);
        // each person once: Carol looked at me, and I looked at Dave
        host.step("tap 我看过谁");
        List<String> shown = host.texts(host.top().getWindow().getDecorView());
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "Carol"));
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "Dave"));
    }

    @Test
    public void callRecordsListCallsAndCallBackFromARow() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("tap 消息");
        host.step("tap Call records");
        assertEquals(CallRecordAuActivity.class, host.top().getClass());
        assertTrue(ChatCylTest.shows(host, "2 min 5 s"));
        assertTrue(ChatCylTest.shows(host, "Dave"));
        host.step("tap Bob");
        assertEquals(VideoChatDialog.class, host.topDialog().getClass());
        assertEquals("10002", Host.last("/api/dialogs/send_dialog_action").params.get("userId"));
    }
}
