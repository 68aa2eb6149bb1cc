package jobs.part10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;


import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/** My authentication: real-person and real-name checks of a user who has passed neither. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void realPersonCheckNeedsAvatarTakesPhotoOnceAllowedAndRealNameWaitsForIt() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 我的");
        host.step("tap 实名认证");
        host.step("tap rl_real_name_container");
        assertEquals("请先完成真人认证", ShadowToast.getTextOfLatestToast());
        host.step("wait 1000");
        host.step("tap rl_real_person_container");
        assertEquals("LivingCertifCylActivity", host.top().getClass().getSimpleName());
        host.step("tap tv_auth");
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        assertEquals("LivingCertifCylActivity", host.top().getClass().getSimpleName());
        // the photo asks for the camera and microphone; the page waits for the prompt's answer
        host.step("wait 1000");
        host.step("tap iv_real_person");
        assertEquals("LivingCertifCylActivity", host.top().getClass().getSimpleName());
        host.step("allow CAMERA RECORD_AUDIO");
        assertEquals("LivingCameraCylActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void realNameIdCardPhotosSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Dave's real-person check has passed review (the seed's real_person_status 1)
        Host host = new Host(System.out);
        host.signIn("13800000004");
        host.step("tap 我的");
        host.step("tap 实名认证");
        host.step("tap rl_real_name_container");
        assertEquals("RealNameAuthenticationCylActivity", host.top().getClass().getSimpleName());
        // nothing sent yet: no status to tell
        assertNull(host.topDialog());
        host.step("tap tv_commit");
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        for (String side : new String[]{"rl_identity_authentication_avatar", "rl_identity_authentication_back", "rl_hold_identity_authentication"}) {
            host.step("wait 1500");
            host.step("tap " + side);
            host.step("tap 拍照");
            host.step("wait 500");
        }
        host.step("wait 1500");
        host.step("tap tv_commit");
        host.step("wait 1000");
        JSONObject sent = StubServer.collection("id_cards").getJSONObject(0);
        assertEquals(10004, sent.getInt("user_id"));
        assertTrue(sent.toString().contains("holdImageOssUrl"));
        // the review's notice, then the status page shows it under review
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains(sent.getString("description")));
        host.step("tap Got it");
        host.step("wait 500");
        assertEquals("MyAuthenticationCylActivity", host.top().getClass().getSimpleName());
        assertTrue(host.texts(host.top().getWindow().getDecorView()).contains("审核中"));
    }

    @Test
    public void livingCertificationPhotoSentAndResultShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("tap 我的");
        host.step("tap 实名认证");
        host.step("tap rl_real_person_container");
        host.step("tap iv_real_person");
        assertEquals("LivingCameraCylActivity", host.top().getClass().getSimpleName());
        // another page over the camera and back: the camera closed on pause opens again
        host.step("open com.bravatro.assemble.activity.AboutMeCylActivity");
        host.step("back");
        host.step("tap tv_take_camera");
        host.step("wait 1500");
        assertEquals("LivingCertifCylActivity", host.top().getClass().getSimpleName());
        host.step("tap tv_auth");
        for (int i = 0; i < 20 && host.find("Under review") == null; i++) {
            host.step("wait 250");
        }
        assertEquals("LivingCertifResultCylActivity", host.top().getClass().getSimpleName());
        assertNotNull(host.find("Under review"));
        assertEquals(0, StubServer.collection("users").getJSONObject(0).getInt("real_person_status"));
        host.step("tap OK");
        host.step("wait 500");
        assertEquals("MyAuthenticationCylActivity", host.top().getClass().getSimpleName());
    }
}
