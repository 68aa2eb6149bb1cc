package jobs.part1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.PhoneLoginActivity;
import com.bravatro.assemble.activity.PerfectInformationCylActivity;

import org.json.JSONArray;
import org.json.JSONObject;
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

    private static int count(String path) {
        int n = 0;
        for (StubServer.Request request : StubServer.requests()) {
            n += request.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void startShowsThePrivacyAgreementUntilAcceptedThenThePermissionGuide() throws Exception {
        // a first start: nothing accepted yet
        com.app.util.SPManager.getInstance().putBoolean(com.app.activity.BaseLauncherActivity.PRIVACY_AGREED, false);
        Host host = new Host(System.out);
        host.open();
        host.step("wait 500");
        host.step("tap Disagree");
        assertEquals(null, host.top());
        host.open();
        host.step("wait 500");
        assertNotNull(host.find("Privacy Policy"));
        host.step("tap Agree");
        assertEquals(com.app.dialog.RequestPermissionDialog.class, host.topDialog().getClass());
        host.step("wait 3000");
        // the guide keeps the user on the launcher until it is closed
        assertEquals(com.bravatro.assemble.activity.LauncherActivity.class, host.top().getClass());
        host.step("tap tv_open_start");
        assertEquals(com.bravatro.assemble.activity.LoginActivity.class, host.top().getClass());
    }

    @Test
    public void phoneSignInOpensMainWithItsTabs() throws Exception {
        Host host = new Host(System.out);
        assertEquals(MainActivity.class, host.signIn("13800000002").getClass());
        assertEquals("13800000002", Host.last("/api/users/login").params.get("mobile"));
        // the session the server gave goes with what the app asks next
        assertFalse(Host.last("/api/lists/get_user_list").params.get("sid").isEmpty());
        assertTrue(host.find("我的") != null && host.find("消息") != null);
    }

    @Test
    public void messagesTabShowsTheUnreadCountOfMessagesThatCameIn() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.waitFor(() -> app.websocket.EventBus2.getInstance().isConnected());
        for (String id : new String[] {"u1", "u2"}) {
            StubServer.push("10002", "chat", new JSONObject().put("id", id).put("content_type", "text/normal")
                    .put("content", new JSONObject().put("content", "Hi " + id).toString()).put("sender_id", 10001)
                    .put("sender", new JSONObject().put("id", 10001).put("nickname", "Alice"))
                    .put("receiver", new JSONObject().put("id", 10002).put("nickname", "Bob")).put("created_at", 1700000000));
        }
        host.waitFor(() -> host.find("2") instanceof com.flyco.tablayout.widget.MsgView);
        assertTrue(host.find("2") instanceof com.flyco.tablayout.widget.MsgView);
        host.step("tap 消息");
        assertNotNull(host.find("Alice"));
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
    public void otherLoginSignsInThroughWeChatOnlyWhenInstalled() throws Exception {
        Host host = new Host(System.out);
        host.launch();
        host.step("wait 3000");
        host.step("tap tv_other_login");
        assertEquals(com.app.dialog.ThirdLoginDialog.class, host.topDialog().getClass());
        host.step("tap tv_weixin");
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        host.step("install com.tencent.mm");
        host.step("wait 1500");
        host.step("tap tv_other_login");
        host.step("tap tv_weixin");
        assertEquals("weixin", Host.last("/api/users/login_third_party").params.get("third_type"));
        assertEquals(PerfectInformationCylActivity.class, host.top().getClass());
    }

    @Test
    public void emptyAndShortNumbersAreRefused() throws Exception {
        Host host = new Host(System.out);
        host.launch();
        host.step("wait 3000");
        host.step("tap tv_phone_login");
        int asked = count("/api/users/sms_token") + count("/api/users/login");
        host.step("tap tv_send_verifycode");
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        host.step("type et_phone 1380000");
        host.step("tap tv_send_verifycode");
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        host.step("type et_verifiycode 1234");
        ShadowToast.reset();
        host.step("tap tv_phone_login");
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, count("/api/users/sms_token") + count("/api/users/login"));
        assertEquals(PhoneLoginActivity.class, host.top().getClass());
    }

    @Test
    public void theCodeIsNotAskedAgainWhileItsCountdownRuns() throws Exception {
        Host host = new Host(System.out);
        host.launch();
        host.step("wait 3000");
        host.step("tap tv_phone_login");
        host.step("type et_phone 13800000002");
        int asked = count("/api/users/sms_token");
        host.step("touch tv_send_verifycode");
        host.step("type et_verifiycode 1234");
        host.step("touch tv_send_verifycode");
        assertEquals(asked + 1, count("/api/users/sms_token"));
    }
}
