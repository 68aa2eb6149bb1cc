package jobs.part4;

import static jobs.part4.FamilyJobsTest.family;
import static jobs.part4.FamilyJobsTest.member;
import static start.Host.last;
import static jobs.part4.FamilyJobsTest.signIn;
import static start.Host.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.Family;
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

/** Managing a family from its page: what each role is offered there, and the lists behind it. */
@RunWith(RobolectricTestRunner.class)
public class FamilyManagementJobsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    /** Opens the family's page and from there its management (the "more" button). */
    private static void manage(Host host, int familyId) throws Exception {
        host.step("open com.bravatro.assemble.activity.FamilyDetailCylActivity str=" + familyId);
        host.step("wait 1000");
        host.step("tap iv_more");
        assertEquals(ManagementFamilyCylActivity.class, host.top().getClass());
    }

    @Test
    public void removesAUserFromTheBlackList() throws Exception {
        Host host = signIn("13900000407");
        StubServer.collection("family_black").put(new JSONObject().put("id", 10003).put("user_id", 10003).put("nickname", "Carol"));
        family(39005, "Strict");
        manage(host, 39005);
        host.step("tap rl_black_list");
        host.step("wait 1000");
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("Carol"));
        host.step("tap tv_remove");
        assertEquals("10003", last("/api/families/unblack").params.get("user_id"));
        assertEquals(null, stored("family_black", "user_id", 10003));
        assertFalse(host.texts(host.top().getWindow().getDecorView()).contains("Carol"));
    }

    @Test
    public void limitsWhoMayJoin() throws Exception {
        Host host = signIn("13900000408");
        family(39004, "Picky");
        manage(host, 39004);
        host.step("tap rl_family_join_condition");
        host.step("tap rl_limit");
        host.step("wait 1000");
        host.step("tap tv_confirm");
        assertEquals("限制条件不能为空", ShadowToast.getTextOfLatestToast());
        host.step("type et_rich_value 5");
        host.step("wait 1000");
        host.step("tap tv_confirm");
        JSONObject stored = stored("families", "id", 39004);
        assertEquals(1, stored.optInt("limit_join"));
        assertEquals(5, stored.optInt("limit_fortune_level"));
    }

    @Test
    public void dissolvesTheFamilyWithAReason() throws Exception {
        Host host = signIn("13900000409");
        family(39006, "Short lived");
        manage(host, 39006);
        host.step("tap rl_dissolution_family");
        assertEquals(FamilyUpdateCylActivity.class, host.top().getClass());
        host.step("tap tv_commit");
        assertEquals("请填写解散原因", ShadowToast.getTextOfLatestToast());
        host.step("type edt_content too quiet");
        host.step("wait 1000");
        host.step("tap tv_commit");
        assertEquals("too quiet", last("/api/families/dissolve").params.get("reason"));
        assertEquals(null, stored("families", "id", 39006));
    }

    @Test
    public void choosesHowApplicationsAreHandled() throws Exception {
        Host host = signIn("13900000410");
        family(39007, "Careful");
        manage(host, 39007);
        host.step("tap rl_apply_setting");
        host.step("tap 管理员审核");
        assertEquals(1, stored("families", "id", 39007).optInt("auth_type"));
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("管理员审核"));
    }

    @Test
    public void leavesTheFamilyAfterItsNotice() throws Exception {
        Host host = signIn("13900000411");
        family(39008, "Left behind", Family.ROLE_MEMBER);
        RuntimeData.getInstance().getUser().setFamily(new Family());
        manage(host, 39008);
        host.step("tap rl_exit");
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("确定要退出家族吗？本家族贡献记录会被清零哦"));
        host.step("tap 确定");
        assertEquals("39008", last("/api/families/request_family_status").params.get("familyId"));
        assertEquals(null, RuntimeData.getInstance().getUser().getFamily());

        // the family's managers read who left under the applications' second tab
        String leaver = RuntimeData.getInstance().getUser().getNickname();
        stored("families", "id", 39008).put("role", Family.ROLE_PATRIARCH);
        Host patriarch = signIn("13900000413");
        patriarch.step("open com.bravatro.assemble.activity.FamilyDetailCylActivity str=39008");
        patriarch.step("wait 1000");
        patriarch.step("tap rl_auth_member");
        patriarch.step("tap 退出通知");
        assertTrue(patriarch.texts(patriarch.top().getWindow().getDecorView()).contains(leaver));
    }

    @Test
    public void makesAMemberAnElder() throws Exception {
        Host host = signIn("13900000414");
        family(39011, "Ranked");
        member(39011, 10002, "Bob");
        host.step("open com.bravatro.assemble.activity.FamilyDetailCylActivity str=39011");
        host.step("wait 1000");
        host.step("tap iv_members_right");
        host.step("tap Bob");
        host.step("tap Add manager");
        StubServer.Request role = last("/api/families/load_family_members");
        assertEquals("39011", role.params.get("familyId"));
        assertEquals("10002", role.params.get("pageSize"));
        assertEquals("1", role.params.get("reason"));
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("长老"));
    }

    @Test
    public void handsTheFamilyToAnotherMember() throws Exception {
        Host host = signIn("13900000415");
        family(39012, "Handed on");
        member(39012, 10002, "Bob");
        manage(host, 39012);
        host.step("tap rl_transfer_family");
        assertEquals(FamilyMembersCylActivity.class, host.top().getClass());
        host.step("tap Bob");
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).toString().contains("确定后你将失去族长身份"));
        host.step("tap 确定");
        assertEquals("10002", last("/api/families/dismiss_family").params.get("userId"));
        assertFalse(host.top() instanceof FamilyMembersCylActivity);
    }

    @Test
    public void reportsAFamilyOneIsNotIn() throws Exception {
        Host host = signIn("13900000417");
        family(39013, "Strangers", 0);
        manage(host, 39013);
        assertFalse(host.find("rl_exit") != null);
        host.step("tap rl_report");
        assertEquals(ReportCylActivity.class, host.top().getClass());
    }
}
