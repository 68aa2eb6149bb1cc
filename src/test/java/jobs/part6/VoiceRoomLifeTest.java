package jobs.part6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.app.model.RuntimeData;
import com.bravatro.assemble.activity.CreateLantaRenActivity;
import com.bravatro.assemble.activity.FamilyDetailCylActivity;
import com.bravatro.assemble.activity.LantaRenSettingActivity;
import com.bravatro.kiwi.dialog.LantaRenConfirmDialog;
import com.module.lantaren.dialog.setting.buymode.LantaRenBuyDialog;
import com.module.voiceroom.dialog.setting.notice.VoiceRoomEditNoticeDialog;
import com.module.voiceroom.dialog.setting.notice.VoiceRoomNoticeDialog;
import com.module.voiceroom.dialog.manage.VoiceRoomManageActivityDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import start.Host;
import stubs.server.StubServer;

/** A voice room's life: made for a family, its notice and its settings. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomLifeTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    private static Host create() throws Exception {
        RuntimeData.getInstance().exit();
        Host host = new Host(System.out);
        host.signIn("13800000002");
        // Bob's family has no voice room yet: its page shows the guide to make one
        jobs.part4.FamilyJobsTest.ownFamily(host);
        host.step("tap iv_voice_room_guide");
        assertEquals(CreateLantaRenActivity.class, host.top().getClass());
        return host;
    }

    private static JSONObject room(String theme) {
        return Host.stored("voice_rooms", "theme", theme);
    }

    /** The notice the server keeps for the family's room. */
    private static String notice() {
        return room("Night Owls room").optString("room_notice");
    }

    private static List<String> dialogTexts(Host host) {
        return host.texts(host.topDialog().getWindow().getDecorView());
    }

    @Test
    public void aRoomIsCreatedForTheFamily() throws Exception {
        Host host = create();
        assertEquals("创建主题，10字内～", ((EditText) host.find("et_voice_room_theme")).getHint().toString());
        host.step("type et_voice_room_theme 夜聊时光");
        host.step("tap tv_commit");
        assertTrue(host.topDialog() instanceof LantaRenConfirmDialog);
        assertTrue(dialogTexts(host).contains("The family is told when the room opens"));
        host.step("tap 确定");
        host.step("wait 500");
        StubServer.Request made = Host.last("/api/voice_rooms/query_room_data");
        assertEquals("30003", made.params.get("uid"));
        assertEquals("normal", made.params.get("id"));
        assertEquals("full", made.params.get("tag"));
        assertEquals("1", made.params.get("y"));
        assertEquals(room("夜聊时光").get("id"), Host.stored("families", "id", 30003).get("voice_room_id"));
        // back on the family page, its chat's menu enters the new room; its 权限 opens the room's manage dialog
        assertEquals(FamilyDetailCylActivity.class, host.top().getClass());
        VoiceRoomSeatTest.enterFromTheFamilyPage(host);
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("ID:" + room("夜聊时光").get("id")));
        host.step("tap 更多");
        host.step("tap 权限");
        assertEquals(VoiceRoomManageActivityDialog.class, host.top().getClass());
    }

    @After
    public void leave() throws Exception {
        VoiceRoomSeatTest.leave(VoiceRoomSeatTest.current);
    }

    @Test
    public void aThemeShorterThanTheServerAllowsIsRefused() throws Exception {
        Host host = create();
        host.step("type et_voice_room_theme 夜聊");
        host.step("tap tv_commit");
        assertEquals("最少输入3个字", ShadowToast.getTextOfLatestToast());
        assertNull(host.topDialog());
        assertNull(room("夜聊"));
    }

    @Test
    public void theNoticeIsReadFromTheMoreMenu() throws Exception {
        Host host = VoiceRoomSeatTest.enter("13800000004");
        host.step("tap 更多");
        host.step("tap 公告");
        Dialog dialog = host.topDialog();
        assertTrue(dialog instanceof VoiceRoomNoticeDialog);
        assertTrue(dialogTexts(host).contains(notice()));
    }

    @Test
    public void aManagerEditsTheNoticeFromTheMoreMenu() throws Exception {
        Host host = VoiceRoomSeatTest.enterOwn("13800000001");
        host.step("tap 更多");
        host.step("tap 公告");
        VoiceRoomEditNoticeDialog dialog = (VoiceRoomEditNoticeDialog) host.topDialog();
        assertEquals(notice(), dialog.editText.getText().toString());
        dialog.editText.setText("今晚十点开唱");
        host.step("tap 保存");
        assertEquals("今晚十点开唱", Host.last("/api/voice_rooms/update_room_extras").params.get("room_notice"));
    }

    @Test
    public void theRoomSettingsSaveTheNotice() throws Exception {
        Host host = VoiceRoomSeatTest.enterOwn("13800000001");
        host.step("tap 更多");
        host.step("tap 房间设置");
        assertEquals(LantaRenSettingActivity.class, host.top().getClass());
        assertEquals(notice(), ((EditText) host.find("et_content")).getText().toString());
        host.step("type et_content 周末通宵");
        host.step("tap view_top_right");
        StubServer.Request saved = Host.last("/api/voice_rooms/update_room_extras");
        assertEquals("40001", saved.params.get("uid"));
        assertEquals("周末通宵", saved.params.get("room_notice"));
        assertEquals("周末通宵", notice());
    }

    @Test
    public void aBackgroundIsBoughtFromTheSettings() throws Exception {
        Host host = VoiceRoomSeatTest.enterOwn("13800000001");
        int diamonds = StubServer.collection("users").optJSONObject(0).optJSONObject("diamond_info").optInt("amount");
        host.step("tap 更多");
        host.step("tap 房间设置");
        host.step("tap 背景商城");
        host.step("tap 购买");
        assertTrue(host.topDialog() instanceof LantaRenBuyDialog);
        host.step("tap 30天");
        host.step("wait 600");
        host.step("tap tv_confirm");
        StubServer.Request bought = Host.last("/api/voice_rooms/set_room_theme");
        assertEquals("73002", bought.params.get("uid"));
        assertEquals("40001", bought.params.get("x"));
        assertEquals("72002", bought.params.get("y"));
        assertEquals(diamonds - 300, StubServer.collection("users").optJSONObject(0).optJSONObject("diamond_info").optInt("amount"));
        assertEquals("购买成功", ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(com.bravatro.assemble.R.id.txt_toast_message)).getText().toString());
        assertNull(host.topDialog());
        // the bought background is one of the room's own backgrounds
        org.json.JSONObject bg = Host.stored("room_decorates", "uid", 73002);
        assertEquals("available", bg.optString("code"));
        assertEquals("星空", bg.optString("title"));
        // and the settings list it beside the default one
        host.step("tap 可用背景");
        host.step("wait 600");
        assertNotNull(host.find("星空"));
        // with too few diamonds for another, the recharge prompt
        StubServer.collection("users").optJSONObject(0).optJSONObject("diamond_info").put("amount", 50);
        host.step("tap 背景商城");
        host.step("wait 600");
        host.step("tap 购买");
        host.step("tap 30天");
        host.step("wait 600");
        host.step("tap tv_confirm");
        assertTrue(host.topDialog() instanceof com.bravatro.kiwi.dialog.RechargeDialog);
    }
}
