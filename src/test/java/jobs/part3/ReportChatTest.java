package jobs.part3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.ReportChatCylActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import start.PopupWindows;
import stubs.server.StubServer;

/** Reporting chat messages: explanation, phone and a picture go up with the chat's ids. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp", shadows = PopupWindows.class)
public class ReportChatTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    /** Bob's message reaches Alice's chat list; she opens the chat, long-presses it and reports it. */
    private static Host openReport() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        ChatCylTest.push(host, "m31", 10002, "Bob", "Send me money");
        host.step("tap 消息");
        host.step("tap Bob");
        host.step("longtap Send me money");
        host.step("tap Report");
        return host;
    }

    @Test
    public void reportsChatWithPicture() throws Exception {
        Host host = openReport();
        assertEquals(ReportChatCylActivity.class, host.top().getClass());
        host.step("type et_explain He asked for money");
        host.step("type et_phone 13800000009");
        RecyclerView images = host.top().findViewById(R.id.recyclerview);
        images.getChildAt(0).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(host.top()).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        host.settle();
        assertTrue(ChatCylTest.shows(host, "1/4"));
        host.step("tap tv_report");
        host.step("wait 500");
        StubServer.Request sent = Host.last("/api/users/submit_base_by_params");
        assertEquals("m31", sent.params.get("chat_ids"));
        assertEquals("chat", sent.params.get("scene"));
        assertEquals("10002", sent.params.get("user_id"));
        assertEquals("He asked for money", sent.params.get("content"));
        assertEquals("13800000009", sent.params.get("report_mobile"));
        assertTrue(sent.params.get("file_oss_url").contains("proof.jpg"));
        assertNotEquals(ReportChatCylActivity.class, host.top().getClass());
    }

    @Test
    public void emptyExplanationOrNoPictureIsRefused() throws Exception {
        Host host = openReport();
        int sent = StubServer.requests().size();
        host.step("type et_phone 13800000009");
        host.step("tap tv_report");
        assertEquals("举报的信息不能为空", ShadowToast.getTextOfLatestToast());
        host.step("type et_explain He asked for money");
        host.step("wait 1500");
        host.step("tap tv_report");
        assertEquals("至少添加一张图片", ShadowToast.getTextOfLatestToast());
        for (StubServer.Request request : StubServer.requests().subList(sent, StubServer.requests().size())) {
            assertNotEquals("/api/users/submit_base_by_params", request.path);
        }
    }
}
