package jobs.part10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import com.app.model.RuntimeData;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/** Settings, black list and feedback of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Host host;
    private int seen;

    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Before
    public void signIn() throws Exception {
        host = new Host(System.out);
        host.signIn("13800000002");
        seen = StubServer.requests().size();
    }

    /** From the me tab to settings, then the row. */
    private void settings(String row) throws Exception {
        host.step("tap 我的");
        host.step("tap 设置");
        host.step("tap " + row);
    }

    /** The first request to path since the test began, or null. */
    private StubServer.Request sent(String path) {
        for (StubServer.Request r : StubServer.requests().subList(seen, StubServer.requests().size())) {
            if (r.path.equals(path)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void privacySwitchIsSaved() throws Exception {
        settings("rl_privacy_setting");
        host.step("tap sb_hidden_fraction");
        assertEquals("1", sent("/api/users/update").params.get("hidden_fraction"));
    }

    @Test
    public void generalSwitchIsSavedAndKept() throws Exception {
        settings("rl_general");
        boolean on = ((SwitchButton) host.find("sb_status")).isChecked();
        host.step("tap sb_status");
        assertEquals(on ? "1" : "0", sent("/api/users/update").params.get("feed_notice_status"));
        host.step("back");
        host.step("wait 600");
        host.step("tap rl_general");
        assertEquals(!on, ((SwitchButton) host.find("sb_status")).isChecked());
    }

    @Test
    public void bindingWeChatAsksWeChat() throws Exception {
        host.step("install com.tencent.mm");
        settings("绑定微信");
        assertEquals("weixin", sent("/api/users/login_third_party").params.get("third_type"));
        // bound to the signed-in user, who stays signed in
        assertEquals(10002, RuntimeData.getInstance().getUser().getId());
        assertTrue(RuntimeData.getInstance().getUser().isIs_bind_weixin());
    }

    @Test
    public void cacheIsCleared() throws Exception {
        settings("rl_clear_cache");
        host.step("tap 确定");
        host.waitFor(() -> "0".equals(((android.widget.TextView) host.find("tv_cache_size")).getText().toString()));
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertNull(host.topDialog());
    }

    @Test
    public void permissionsShowWhatIsAllowed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        settings("rl_permission_manager");
        assertNotNull(host.find("相机（视频通话、拍照上传头像）  已允许"));
        assertNotNull(host.find("麦克风（语音消息、语音和视频通话）  去设置"));
    }

    @Test
    public void blockedUserIsRemoved() throws Exception {
        settings("rl_blacklist");
        assertNotNull(host.find("Carol"));
        host.step("tap tv_remove");
        assertEquals("10003", sent("/api/users/remove_blacklist").params.get("userId"));
        assertEquals(0, StubServer.collection("black_list").length());
        assertNull(host.find("Carol"));
    }

    @Test
    public void feedbackIsSent() throws Exception {
        settings("rl_feedback");
        assertEquals("FeedBackCylActivity", host.top().getClass().getSimpleName());
        host.step("tap Bug");
        host.step("type et_content it crashes");
        // the add slot of the pictures opens the picker; the picker hands back one picture
        ViewGroup images = (ViewGroup) ((ViewGroup) host.find("et_content").getParent()).getChildAt(5);
        images.getChildAt(0).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crash.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(host.top()).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        host.settle();
        host.step("tap 提交");
        host.step("wait 500");
        StubServer.Request r = sent("/api/advises/create");
        assertEquals("bug", r.params.get("advise_type"));
        assertEquals("it crashes", r.params.get("content"));
        assertTrue(r.params.get("file_oss_url").contains("crash.jpg"));
        assertFalse(host.top().getClass().getSimpleName().equals("FeedBackCylActivity"));
    }

    @Test
    public void feedbackNeedsTypeAndText() throws Exception {
        settings("rl_feedback");
        host.step("type et_content it crashes");
        host.step("tap 提交");
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        host.step("tap Bug");
        host.step("type et_content  ");
        host.step("tap 提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(sent("/api/advises/create"));
        assertTrue(host.top().getClass().getSimpleName().equals("FeedBackCylActivity"));
    }
}
