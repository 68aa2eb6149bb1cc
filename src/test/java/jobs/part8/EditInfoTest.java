package jobs.part8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.bravatro.assemble.activity.AudioTagCylActivity;
import com.bravatro.assemble.activity.CoverVideoCylActivity;
import com.bravatro.assemble.activity.EditInfoCylActivity;
import com.bravatro.assemble.activity.MonologueCylActivity;
import com.bravatro.assemble.activity.OccupationCylActivity;
import com.bravatro.assemble.activity.TagCylActivity;
import com.bravatro.assemble.activity.UserDetailCylActivity;
import com.bravatro.kiwi.view.VoiceRecordView;

import audio.AudioRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import start.Host;
import stubs.server.StubServer;

/** Editing one's profile: avatar, cover, voice tag, occupation, monologue and tags, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EditInfoTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aCoverIsUploadedAndKept() throws Exception {
        Host host = editProfile("13800000003");
        host.step("tap 封面视频");
        assertEquals(CoverVideoCylActivity.class, host.top().getClass());
        host.step("tap tv_upload");
        pickPicture(host, "cover.png");
        host.step("wait 500");
        assertTrue(user(10003).toString(), user(10003).optString("cover_url").contains("/files/"));
    }

    @Test
    public void aNewAvatarIsUploadedAndSaved() throws Exception {
        Host host = editProfile("13800000001");
        host.step("tap 头像");
        host.step("tap tv_ok");
        pickPicture(host, "face.png");
        host.step("tap view_top_right");
        host.step("wait 500");
        assertTrue(user(10001).toString(), user(10001).optString("avatar_url").contains("face.png"));
    }

    @Test
    public void aTooShortVoiceTagIsDropped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Host host = editProfile("13800000001");
        host.step("tap 语音签名");
        assertEquals(AudioTagCylActivity.class, host.top().getClass());
        assertTrue(texts(host).contains("Sweet"));
        int sent = StubServer.requests().size();
        host.step("tap 点击录音");
        ((VoiceRecordView) host.find("voice_record_view")).actionText.performClick();
        host.settle();
        assertEquals("Recording is shorter than 5 s", ShadowToast.getTextOfLatestToast());
        for (StubServer.Request request : StubServer.requests().subList(sent, StubServer.requests().size())) {
            assertFalse(request.path, request.path.equals("/api/users/update_user"));
        }
        assertEquals(AudioTagCylActivity.class, host.top().getClass());
    }

    @Test
    public void aRecordedVoiceTagIsSavedAndShownAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Host host = editProfile("13800000001");
        host.step("tap 语音签名");
        host.step("tap 点击录音");
        VoiceRecordView recorder = (VoiceRecordView) host.find("voice_record_view");
        for (int i = 0; i < 300 && recorder.getRecordingTime() < 5000; i++) {
            host.step("wait 100");
        }
        // the microphone's take: the host's recorder writes no file
        try (FileOutputStream out = new FileOutputStream((String) ReflectionHelpers.getField(AudioRecorder.getInstance(), "outputPath"))) {
            out.write(new byte[64]);
        }
        recorder.actionText.performClick();
        host.step("wait 500");
        assertEquals("语音签名已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(user(10001).toString(), user(10001).optString("audio_url").contains("/files/"));
        assertEquals(5, user(10001).getInt("audio_duration"));
        assertEquals(EditInfoCylActivity.class, host.top().getClass());
        List<String> shown = texts(host);
        assertEquals(shown.toString(), "00:05", shown.get(shown.indexOf("语音签名") + 1));
        host.step("back");
        assertEquals(UserDetailCylActivity.class, host.top().getClass());
        assertTrue(texts(host).toString(), texts(host).contains("00:05"));
    }

    @Test
    public void anOccupationIsPickedSavedAndShownAgain() throws Exception {
        Host host = editProfile("13800000002");
        host.step("tap 职业");
        assertEquals(OccupationCylActivity.class, host.top().getClass());
        host.step("tap Education");
        host.step("wait 1500");
        host.step("tap Teacher");
        assertEquals(EditInfoCylActivity.class, host.top().getClass());
        assertTrue(texts(host).toString(), texts(host).contains("Teacher"));
        host.step("wait 1500");
        host.step("tap view_top_right");
        assertEquals("Teacher", user(10002).getString("occupation"));
        host.step("tap iv_more");
        assertEquals(EditInfoCylActivity.class, host.top().getClass());
        assertTrue(texts(host).toString(), texts(host).contains("Teacher"));
    }

    @Test
    public void eachRowShowsItsTitleLeftAndItsValueRight() throws Exception {
        Host host = editProfile("13800000004");
        View title = host.find("昵称");
        View value = host.find("Dave");
        int[] at = new int[2];
        int[] valueAt = new int[2];
        title.getLocationInWindow(at);
        value.getLocationInWindow(valueAt);
        assertEquals(at[1], valueAt[1]);
        assertTrue(valueAt[0] > at[0] + title.getWidth());
        assertTrue(valueAt[0] > host.top().getWindow().getDecorView().getWidth() / 2);
    }

    @Test
    public void aCoverUnderReviewIsNotOpened() throws Exception {
        Host host = editProfile("13800000004");
        host.step("tap 封面视频");
        assertEquals(EditInfoCylActivity.class, host.top().getClass());
        assertEquals("封面视频审核中", ShadowToast.getTextOfLatestToast());
    }

    /** Signs in and opens the editing of one's own profile, from the me tab's profile page. */
    private static Host editProfile(String mobile) throws Exception {
        Host host = new Host(System.out);
        host.signIn(mobile);
        host.step("tap 我的");
        host.step("tap tv_profile");
        host.step("tap iv_more");
        return host;
    }

    /** The system picker's answer: one picture file. */
    private static void pickPicture(Host host, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host.top()).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        host.settle();
    }

    private static JSONObject user(int id) {
        return Host.stored("users", "id", id);
    }

    private List<String> texts(Host host) {
        return host.texts(host.top().getWindow().getDecorView());
    }

    @Test
    public void aMonologueAndTagsAreSavedAndShownAgain() throws Exception {
        Host host = editProfile("13800000003");
        host.step("tap 交友宣言");
        assertEquals(MonologueCylActivity.class, host.top().getClass());
        host.step("type et_monologue Coffee and books");
        host.step("tap view_top_right");
        assertEquals(EditInfoCylActivity.class, host.top().getClass());
        assertTrue(texts(host).toString(), texts(host).contains("Coffee and books"));

        host.step("wait 1500");
        host.step("tap 个人标签");
        assertEquals(TagCylActivity.class, host.top().getClass());
        host.step("tap Music");
        host.step("back");
        assertEquals(EditInfoCylActivity.class, host.top().getClass());
        assertTrue(texts(host).toString(), texts(host).contains("Books Music"));

        host.step("wait 1500");
        host.step("tap view_top_right");
        JSONObject carol = user(10003);
        assertEquals("Coffee and books", carol.getString("monologue"));
        assertEquals("[\"Books\",\"Music\"]", carol.getJSONObject("personal_tags").getJSONArray("list").toString());
        assertEquals(UserDetailCylActivity.class, host.top().getClass());
        assertTrue(texts(host).contains("Coffee and books"));
        assertTrue(texts(host).contains("Music"));
    }
}
