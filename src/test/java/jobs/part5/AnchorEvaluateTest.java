package jobs.part5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.AnchorEvaluateCylActivity;
import com.bravatro.assemble.activity.ChatCylActivity;

import videocall.DurationFormatter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** After a call the peer joined, the caller rates the anchor with stars, tags and a comment. */
@RunWith(RobolectricTestRunner.class)
public class AnchorEvaluateTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void theCallerRatesTheAnchorAfterACall() throws Exception {
        Host host = LiveRooms.signIn("13800000002");
        host.chat("Alice");
        host.step("tap iv_call");
        host.step("tap Video call");
        JSONArray calls = StubServer.collection("dialogs");
        JSONObject call = calls.getJSONObject(calls.length() - 1);
        host.answer(call.getString("id"));
        Thread.sleep(2000);
        // Bob hangs up: the server keeps the call's length, and Bob, the caller, may comment on it
        host.step("tap iv_close");
        assertTrue(host.waitFor(() -> host.top() instanceof AnchorEvaluateCylActivity));
        assertEquals(AnchorEvaluateCylActivity.class, host.top().getClass());
        java.util.List<String> texts = host.texts(host.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Alice") && texts.contains(DurationFormatter.formatDuration(call.getInt("duration"))));
        assertTrue(call.getInt("duration") >= 2);
        // Bob follows Alice: the follow button is lit only while he doesn't
        android.view.View follow = host.find("tv_follow");
        assertFalse(follow.isSelected());
        host.step("tap tv_follow");
        assertTrue(follow.isSelected());
        host.step("wait 1500");
        host.step("tap tv_follow");
        assertFalse(follow.isSelected());
        host.step("tap Funny");
        host.step("type et_content Lovely talk");
        host.step("wait 1500");
        host.step("tap tv_commit");
        host.waitFor(() -> host.top() instanceof ChatCylActivity);
        StubServer.Request sent = Host.last("/api/dialogs/submit_dialog_form");
        assertEquals(call.getString("id"), sent.params.get("uid"));
        assertEquals("Funny", sent.params.get("y"));
        assertEquals("Lovely talk", sent.params.get("j"));
        assertEquals(ChatCylActivity.class, host.top().getClass());
    }
}
