package jobs.part1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.PhoneLoginActivity;
import com.bravatro.assemble.activity.PerfectInformationCylActivity;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    private static StubServer.Request last(String path) {
        StubServer.Request found = null;
        for (StubServer.Request request : StubServer.requests()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }

    private static int count(String path) {
        int n = 0;
        for (StubServer.Request request : StubServer.requests()) {
            n += request.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void phoneSignInOpensMainWithItsTabs() throws Exception {
        Host host = new Host(System.out);
        assertEquals(MainActivity.class, host.signIn("13800000002").getClass());
        assertEquals("13800000002", last("/api/users/login").params.get("mobile"));
        // the session the server gave goes with what the app asks next
        assertFalse(last("/api/lists/get_user_list").params.get("sid").isEmpty());
        assertTrue(host.find("我的") != null && host.find("消息") != null);
    }

    @Test
    public void newNumberFillsInTheProfileFirst() throws Exception {
        Host host = new Host(System.out);
        assertEquals(PerfectInformationCylActivity.class, host.signIn("13900000001").getClass());
        host.step("type et_nickname Eve");
        host.step("tap tv_finish");
        host.step("wait 1000");
        assertEquals(MainActivity.class, host.top().getClass());
        JSONArray users = StubServer.collection("users");
        boolean saved = false;
        for (int i = 0; i < users.length(); i++) {
            saved |= "13900000001".equals(users.optJSONObject(i).optString("mobile"))
                    && "Eve".equals(users.optJSONObject(i).optString("nickname"));
        }
        assertTrue(saved);
    }

    @Test
    public void otherLoginOffersWeChatOnlyWhenInstalled() throws Exception {
        Host host = new Host(System.out);
        host.launch();
        host.step("wait 3000");
        host.step("tap Other login");
        assertEquals(com.app.dialog.ThirdLoginDialog.class, host.topDialog().getClass());
        host.step("tap weixin");
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyAndShortNumbersAreRefused() throws Exception {
        Host host = new Host(System.out);
        host.launch();
        host.step("wait 3000");
        host.step("tap tv_phone_login");
        int asked = count("/api/users/sms_token") + count("/api/users/login");
        host.step("tap tv_send_verifycode");
        assertEquals("Phone number not null", ShadowToast.getTextOfLatestToast());
        host.step("type et_phone 1380000");
        host.step("tap tv_send_verifycode");
        assertEquals("Phone number length error", ShadowToast.getTextOfLatestToast());
        host.step("type et_verifiycode 1234");
        ShadowToast.reset();
        host.step("tap tv_phone_login");
        assertEquals("Phone number length error", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, count("/api/users/sms_token") + count("/api/users/login"));
        assertEquals(PhoneLoginActivity.class, host.top().getClass());
    }
}
