package jobs.part11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import c.y.l.m.share.ShareLinksCylDialog;
import c.y.l.m.share.SharePosterCylDialog;
import c.y.l.m.share.ShareQRCodeCylDialog;
import com.app.dialog.ConfirmDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** The "me" tab's invite items: the link sheet with its QR code and copied link, and the poster saved. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void inviteLinkShowsItsQrCodeAndCopiesTheDownloadLink() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("tap 我的");
        host.step("tap 邀请链接");
        assertTrue(host.waitFor(() -> host.topDialog() instanceof ShareLinksCylDialog));
        host.step("tap tv_share_to_qr_code");
        assertTrue(host.topDialog() instanceof ShareQRCodeCylDialog);
        ImageView qr = host.topDialog().findViewById(c.y.l.m.share.R.id.iv_qr);
        assertNotNull(((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap());
        host.step("back");
        host.step("tap tv_share_to_link");
        assertTrue(host.topDialog() instanceof ConfirmDialog);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/download", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void invitePosterIsSaved() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("allow READ_EXTERNAL_STORAGE WRITE_EXTERNAL_STORAGE");
        host.step("tap 我的");
        host.step("tap 邀请海报");
        assertTrue(host.waitFor(() -> host.topDialog() instanceof SharePosterCylDialog
                && host.texts(host.topDialog().getWindow().getDecorView()).contains("IV10001")));
        host.step("tap tv_share_save");
        assertTrue(host.waitFor(() -> ShadowToast.getLatestToast() != null));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.bravatro.assemble.R.id.txt_toast_message);
        assertEquals("保存成功", toast.getText().toString());
    }

    @Test
    public void aLinkChosenOnThePosterSheetGoesToWechat() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("tap 我的");
        host.step("tap 邀请海报");
        assertTrue(host.waitFor(() -> host.topDialog() instanceof SharePosterCylDialog
                && host.texts(host.topDialog().getWindow().getDecorView()).contains("IV10001")));
        host.step("tap tv_select_one");
        host.step("tap tv_share_to_wechat");
        // no WeChat on this device: the spinner goes, and the sheet says so and closes
        assertNull(host.topDialog());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.bravatro.assemble.R.id.txt_toast_message);
        assertEquals("WeChat is not installed", toast.getText().toString());
    }
}
