package jobs.part1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bravatro.assemble.activity.AccountSettingCylActivity;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void bindAnotherMobileShowsInAccountSettings() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000004");
        host.step("tap 我的");
        host.step("tap 设置");
        host.step("wait 600");
        host.step("tap 账号设置");
        assertNotNull(host.find("13800000004"));
        // the page's bind row opens the binding only for a user the server holds unbound, and the
        // server stand-in holds every user bound (a WeChat sign-in too): the row says "Bound"
        host.step("open com.bravatro.assemble.activity.BindMobileCylActivity");
        host.step("type et_phone 13800000014");
        host.step("tap tv_send_verifycode");
        host.step("type et_verifiycode 1234");
        host.step("wait 1500");
        host.step("tap tv_bind");
        assertEquals(AccountSettingCylActivity.class, host.top().getClass());
        assertNotNull(host.find("13800000014"));
        JSONArray users = StubServer.collection("users");
        String mobile = null;
        for (int i = 0; i < users.length(); i++) {
            if (users.optJSONObject(i).optInt("id") == 10004) {
                mobile = users.optJSONObject(i).optString("mobile");
            }
        }
        assertEquals("13800000014", mobile);
    }
}
