package jobs.part7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bravatro.kiwi.dialog.SelectTopicDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.Host;
import stubs.server.StubServer;

/** A topic picked from the topic sheet of a chat is sent to that user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SelectTopicTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aPickedTopicIsSentAsAMessage() throws Exception {
        Host host = FeedTabTest.signedIn();
        host.step("tap Alice");
        host.step("tap tv_private_message");
        host.step("tap iv_select_topic");
        assertEquals(SelectTopicDialog.class, host.topDialog().getClass());
        // the sheet's loading is gone once its topics are there
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(shown.toString(), shown instanceof SelectTopicDialog || !shown.isShowing());
        }
        host.step("tap Any travel plans?");

        StubServer.Request sent = null;
        for (StubServer.Request request : StubServer.requests()) {
            if (request.path.equals("/api/chats/create")) {
                sent = request;
            }
        }
        assertEquals("{\"content\":\"Any travel plans?\"}", sent.params.get("content"));
        assertEquals("topic", sent.params.get("from"));
        assertEquals("-10001", sent.params.get("groupId"));
        assertNull(host.topDialog());
    }
}
