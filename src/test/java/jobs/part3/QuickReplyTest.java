package jobs.part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

/** Voice quick replies: a reply is deleted after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void deletesQuickReplyAfterConfirming() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.chat("Dave");
        host.step("tap svga_topic");
        host.step("tap 快捷语音");
        host.step("tap 管理");
        host.step("tap iv_delete");
        host.step("tap 确定");
        assertEquals("70001", Host.last("/api/messages/delete_chat").params.get("messageId"));
        assertEquals(0, StubServer.collection("quick_replies").length());
        assertTrue(host.find("tv_empty").isShown());
    }
}
