package jobs.part7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bravatro.assemble.activity.CreateDynamicCylActivity;
import com.bravatro.assemble.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** Publishing a post from the feed tab: text, a picture and a topic. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CreatePostTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    private Host openCreate() throws Exception {
        Host host = FeedTabTest.signedIn();
        host.step("tap 动态");
        host.step("tap iv_create_dynamic");
        assertEquals(CreateDynamicCylActivity.class, host.top().getClass());
        return host;
    }

    @Test
    public void aPostWithAPictureAndATopicIsPublished() throws Exception {
        Host host = openCreate();
        host.step("type et_content Sunset from the roof");
        host.step("tap tv_topic");
        host.step("tap Music");
        host.step("tap tv_add");
        host.step("tap 照片");
        pickPicture(host.top());
        host.step("tap 发布");
        host.step("wait 500");

        JSONObject post = findPost("Sunset from the roof");
        assertNotNull(post);
        assertEquals(80002, post.getInt("talk_id"));
        assertEquals(1, post.getJSONArray("file_urls").length());
        assertEquals(10002, post.getInt("user_id"));
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void aPostWithAVideoIsPublished() throws Exception {
        Host host = openCreate();
        host.step("type et_content My first song");
        host.step("tap tv_add");
        host.step("tap 视频");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        shadowOf(host.top()).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        host.step("tap 发布");
        host.step("wait 500");

        JSONObject post = findPost("My first song");
        assertNotNull(post);
        assertTrue(post.getJSONArray("file_urls").getString(0).endsWith("song.mp4"));
        assertEquals(2, post.getInt("type"));
    }

    @Test
    public void aPostWithoutAPictureIsRefused() throws Exception {
        Host host = openCreate();
        host.step("type et_content Just words");
        host.step("tap 发布");
        assertEquals("发动态需图片哦～", ShadowToast.getTextOfLatestToast());
        assertNull(findPost("Just words"));
        assertEquals(CreateDynamicCylActivity.class, host.top().getClass());
    }

    @Test
    public void aPhotoTakenForAPostIsHandedToTheCameraAndTheViewerAsContent() throws Exception {
        Host host = openCreate();
        host.step("tap tv_add");
        host.step("tap 拍照");
        host.step("allow CAMERA READ_EXTERNAL_STORAGE WRITE_EXTERNAL_STORAGE");
        // another app may not be handed a file:// uri: the camera writes and the viewer reads one of the app's content
        assertEquals("content", ((Uri) host.asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        File photo = picture("shot.png");
        host.step("pick " + photo);
        host.step("wait 500");
        host.step("tap recyclerview 0");
        assertEquals(Intent.ACTION_VIEW, host.asked.getAction());
        try (InputStream shown = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(host.asked.getData())) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), shown.readAllBytes());
        }
    }

    /** The system picker's answer: one picture file. */
    static void pickPicture(Activity activity) throws Exception {
        shadowOf(activity).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("roof.png"))));
    }

    /** A small picture file in the cache folder. */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static JSONObject findPost(String content) {
        return Host.stored("feeds", "content", content);
    }
}
