package jobs.part4;

import static jobs.part4.FamilyJobsTest.askToLeave;
import static jobs.part4.FamilyJobsTest.familyList;
import static jobs.part4.FamilyJobsTest.ownFamily;
import static start.Host.last;
import static jobs.part4.FamilyJobsTest.signIn;
import static start.Host.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravatro.assemble.activity.FamilyMembersCylActivity;
import com.bravatro.assemble.activity.FamilyUpdateCylActivity;
import com.bravatro.assemble.activity.ManagementFamilyCylActivity;
import com.bravatro.assemble.activity.ReportCylActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/**
 * Managing a family from its page: what each role is offered there, and the lists behind it. The
 * families are the seed's: Alice heads Night Owls (Carol and Dave members, Bob applying), Dave
 * heads Hikers, Bob heads Book club.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyManagementJobsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    /** Signs in, opens the own family's page and from there its management (the "more" button). */
    private static Host manage(String mobile) throws Exception {
        Host host = signIn(mobile);
        ownFamily(host);
        host.step("tap iv_more");
        assertEquals(ManagementFamilyCylActivity.class, host.top().getClass());
        return host;
    }

    @Test
    public void removesAUserFromTheBlackList() throws Exception {
        Host host = manage("13800000001");
        host.step("tap rl_black_list");
        host.step("wait 1000");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("Bob"));
        host.step("tap tv_remove");
        assertEquals("10002", last("/api/families/unblack").params.get("user_id"));
        assertEquals(null, stored("family_black", "user_id", 10002));
        assertFalse(host.texts(host.top().getWindow().getDecorView()).contains("Bob"));
    }

    @Test
    public void limitsWhoMayJoin() throws Exception {
        Host host = manage("13800000004");
        host.step("tap rl_family_join_condition");
        host.step("tap rl_limit");
        host.step("wait 1000");
        host.step("tap tv_confirm");
        assertEquals("限制条件不能为空", ShadowToast.getTextOfLatestToast());
        host.step("type et_rich_value 5");
        host.step("wait 1000");
        host.step("tap tv_confirm");
        JSONObject stored = stored("families", "id", 30002);
        assertEquals(1, stored.optInt("limit_join"));
        assertEquals(5, stored.optInt("limit_fortune_level"));
    }

    @Test
    public void dissolvesTheFamilyWithAReason() throws Exception {
        Host host = manage("13800000002");
        host.step("tap rl_dissolution_family");
        assertEquals(FamilyUpdateCylActivity.class, host.top().getClass());
        host.step("tap tv_commit");
        assertEquals("请填写解散原因", ShadowToast.getTextOfLatestToast());
        host.step("type edt_content too quiet");
        host.step("wait 1000");
        host.step("tap tv_commit");
        assertEquals("too quiet", last("/api/families/dissolve").params.get("reason"));
        assertEquals(null, stored("families", "id", 30003));
        assertEquals(null, stored("family_members", "family_id", 30003));
        // Bob's profile no longer names it
        host = signIn("13800000002");
        host.step("tap 我的");
        host.step("tap tv_profile");
        assertFalse(host.find("rl_family") != null && host.find("rl_family").isShown());
    }

    @Test
    public void choosesHowApplicationsAreHandled() throws Exception {
        Host host = manage("13800000001");
        host.step("tap rl_apply_setting");
        host.step("tap 管理员审核");
        assertEquals(1, stored("families", "id", 30001).optInt("auth_type"));
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("管理员审核"));
    }

    @Test
    public void leavesTheFamilyAfterItsNotice() throws Exception {
        Host host = signIn("13800000003");
        askToLeave(host, "Night Owls");
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("确定要退出家族吗？本家族贡献记录会被清零哦"));
        host.step("tap 确定");
        assertEquals("30001", last("/api/families/request_family_status").params.get("familyId"));
        assertEquals("30001", stored("family_exits", "nickname", "Carol").optString("family_id"));
        assertEquals(2, stored("families", "id", 30001).optInt("user_num"));

        // the family's head reads who left under the applications' second tab; she is a member no more
        Host patriarch = signIn("13800000001");
        ownFamily(patriarch);
        patriarch.step("tap rl_auth_member");
        patriarch.step("tap 退出通知");
        assertTrue(patriarch.texts(patriarch.top().getWindow().getDecorView()).contains("Carol"));
        for (int i = 0; i < StubServer.collection("family_members").length(); i++) {
            JSONObject member = StubServer.collection("family_members").getJSONObject(i);
            assertFalse(member.optInt("id") == 10003 && member.optInt("family_id") == 30001);
        }
    }

    @Test
    public void makesAMemberAnElder() throws Exception {
        Host host = signIn("13800000001");
        ownFamily(host);
        host.step("tap iv_members_right");
        host.step("tap Dave");
        host.step("tap 设为管理员");
        StubServer.Request role = last("/api/families/load_family_members");
        assertEquals("30001", role.params.get("familyId"));
        assertEquals("10004", role.params.get("pageSize"));
        assertEquals("1", role.params.get("reason"));
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("长老"));
    }

    @Test
    public void handsTheFamilyToAMember() throws Exception {
        Host host = manage("13800000001");
        host.step("tap rl_transfer_family");
        assertEquals(FamilyMembersCylActivity.class, host.top().getClass());
        host.step("tap Dave");
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).toString().contains("确定后你将失去族长身份"));
        host.step("tap 确定");
        assertEquals("10004", last("/api/families/dismiss_family").params.get("userId"));
        assertFalse(host.top() instanceof FamilyMembersCylActivity);
        // Dave heads Night Owls, and Alice is a member of it
        assertEquals(10004, stored("families", "id", 30001).optInt("user_id"));
        for (int i = 0; i < StubServer.collection("family_members").length(); i++) {
            JSONObject member = StubServer.collection("family_members").getJSONObject(i);
            if (member.optInt("family_id") == 30001 && member.optInt("status") == 1) {
                assertEquals(member.toString(), member.optInt("id") == 10004 ? 1 : 3, member.optInt("role"));
            }
        }
    }

    @Test
    public void reportsAFamilyOneIsNotIn() throws Exception {
        Host host = signIn("13800000002");
        familyList(host);
        host.step("tap Night Owls");
        host.step("wait 1000");
        host.step("tap iv_more");
        assertFalse(host.find("rl_exit") != null);
        host.step("tap rl_report");
        assertEquals(ReportCylActivity.class, host.top().getClass());
    }
}
