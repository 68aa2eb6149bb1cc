package jobs.part11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.app.dialog.AvatarTipDialog;
import com.app.dialog.SelectCategoryDialog;
import com.bravatro.kiwi.dialog.UserCategoryDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;
import stubs.server.StubServer;

/** The bottom menus of the friends list, the real-person check's avatar and a user's page. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDialogsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aLongPressedFriendIsRemoved() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 我的");
        host.step("tap tv_fans");
        host.step("tap Carol");
        host.step("tap tv_follow_title");
        host.step("back");
        host.step("back");
        host.step("tap tv_friends");
        View row = host.find("Carol");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        host.settle();
        assertTrue(host.topDialog() instanceof UserCategoryDialog);
        host.step("tap 把TA移出密友");
        assertEquals("10003", Host.last("/api/users/submit_base_by_value").params.get("value"));
        assertNull(host.find("Carol"));
        assertNotNull(host.find("Alice"));
    }

    @Test
    public void theRealPersonCheckTakesANewAvatar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 我的");
        host.step("tap 实名认证");
        host.step("tap rl_real_person_container");
        host.step("tap iv_upload_head");
        assertTrue(host.topDialog() instanceof AvatarTipDialog);
        host.step("tap tv_ok");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host.top()).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        host.step("wait 500");
        assertTrue(StubServer.collection("users").getJSONObject(1).optString("avatar_url").contains("me.png"));
    }

    @Test
    public void aUserIsBlockedFromThePageMenu() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 我的");
        host.step("tap tv_fans");
        host.step("tap Carol");
        host.step("tap iv_more");
        assertTrue(host.topDialog() instanceof SelectCategoryDialog);
        host.step("tap 拉黑");
        assertEquals("10003", Host.last("/api/users/load_general_result_by_index").params.get("index"));
        host.step("wait 1500");
        host.step("tap iv_more");
        assertNotNull(host.find("解除拉黑"));
    }
}
