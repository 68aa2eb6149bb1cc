package jobs.part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.CommonWordsAddCylActivity;
import com.bravatro.assemble.activity.CommondWordsCylActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/** Common words: the list, adding one, and an empty one refused. */
@RunWith(RobolectricTestRunner.class)
public class CommonWordsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    private static Host openList() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.chat("Bob");
        host.step("tap svga_topic");
        host.step("tap 管理");
        return host;
    }

    @Test
    public void addsCommonWordToTheList() throws Exception {
        Host host = openList();
        assertTrue(ChatCylTest.shows(host, "Hello!"));
        host.step("tap 添加");
        assertEquals(CommonWordsAddCylActivity.class, host.top().getClass());
        host.step("type et_commondwords See you tonight");
        host.step("tap 保存");
        assertEquals(CommondWordsCylActivity.class, host.top().getClass());
        assertTrue(ChatCylTest.shows(host, "See you tonight"));
    }

    @Test
    public void emptyCommonWordIsRefused() throws Exception {
        Host host = openList();
        int sent = StubServer.requests().size();
        host.step("tap 添加");
        host.step("type et_commondwords    ");
        host.step("tap 保存");
        assertEquals(CommonWordsAddCylActivity.class, host.top().getClass());
        assertEquals("常用语不能为空", ShadowToast.getTextOfLatestToast());
        for (StubServer.Request request : StubServer.requests().subList(sent, StubServer.requests().size())) {
            assertNotEquals("/api/users/submit_general_result_by_text", request.path);
        }
    }
}
