package jobs.part5;

import static org.junit.Assert.assertEquals;

import com.bravatro.assemble.activity.AnchorEvaluateCylActivity;
import com.bravatro.assemble.activity.ChatCylActivity;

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
        // Alice hangs up: the server pushes the closed call, which Bob may comment on
        host.step("push 10002 dialog " + new JSONObject(call.toString()).put("action", "close").put("can_comment", true));
        host.step("wait 1000");
        assertEquals(AnchorEvaluateCylActivity.class, host.top().getClass());
        host.step("tap Funny");
        host.step("type et_content Lovely talk");
        host.step("wait 1500");
        host.step("tap tv_commit");
        host.step("wait 2000");
        StubServer.Request sent = Host.last("/api/dialogs/submit_dialog_form");
        assertEquals(call.getString("id"), sent.params.get("uid"));
        assertEquals("Funny", sent.params.get("y"));
        assertEquals("Lovely talk", sent.params.get("j"));
        assertEquals(ChatCylActivity.class, host.top().getClass());
    }
}
