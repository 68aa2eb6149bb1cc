package jobs.part1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.AccountSettingCylActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aWeChatUserBindsAMobileFromAccountSettings() throws Exception {
        Host host = new Host(System.out);
        host.launch();
        host.step("wait 3000");
        host.step("install com.tencent.mm");
        host.step("tap tv_other_login");
        host.step("tap tv_weixin");
        host.step("type et_nickname Wei");
        host.step("tap tv_finish");
        host.step("wait 1000");
        host.step("tap 我的");
        host.step("tap 设置");
        host.step("wait 600");
        host.step("tap 账号设置");
        assertNotNull(host.find("Not bound"));
        host.step("tap rl_bind_mobile");
        host.step("type et_phone 13800000014");
        host.step("tap tv_send_verifycode");
        host.step("type et_verifiycode 1234");
        host.step("wait 1500");
        host.step("tap tv_bind");
        assertEquals(AccountSettingCylActivity.class, host.top().getClass());
        assertNotNull(host.find("13800000014"));
        JSONObject wei = Host.stored("users", "nickname", "Wei");
        assertEquals("13800000014", wei.optString("mobile"));
        assertTrue(wei.optBoolean("is_bind_mobile"));
    }
}
