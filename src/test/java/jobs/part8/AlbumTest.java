package jobs.part8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import album.AlbumAdapter;
import album.AlbumPresenter;

import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.MyAlbumCylActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import stubs.server.StubServer;

/** My album from the "me" tab: a photo removed, one added, and the album saved; a changed album asks before leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AlbumTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void aPhotoIsRemovedAndOneAddedAndSaved() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 我的");
        host.step("tap 我的相册");
        assertEquals(MyAlbumCylActivity.class, host.top().getClass());
        RecyclerView grid = host.top().findViewById(R.id.recyclerview);
        assertEquals(3, grid.getChildCount());

        grid.getChildAt(0).performClick();
        host.step("tap Delete image");
        host.step("tap 确定");
        assertNull(album("63001"));
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(1).performClick();
        host.settle();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host.top()).receiveResult(new Intent(Intent.ACTION_CHOOSER), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        host.settle();
        assertEquals(3, grid.getChildCount());
        host.step("tap tv_save");
        host.step("wait 500");

        int mine = 0;
        for (int i = 0; i < StubServer.collection("albums").length(); i++) {
            mine += StubServer.collection("albums").getJSONObject(i).optInt("user_id") == 10002 ? 1 : 0;
        }
        assertEquals(2, mine);
        assertNotNull(album("63002"));
    }

    @Test
    public void aReorderedAlbumAsksBeforeLeavingAndSavesOnConfirm() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 我的");
        host.step("tap 我的相册");
        MyAlbumCylActivity page = (MyAlbumCylActivity) host.top();
        AlbumPresenter presenter = page.myAlbumWidget.presenter;
        String first = presenter.getAlbum(0).getId();
        String second = presenter.getAlbum(1).getId();
        // a drag of the first photo onto the second
        ((AlbumAdapter) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter()).onItemMove(0, 1);

        host.step("tap tv_save");
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("相册已修改，是否保存？"));
        host.step("tap 保存");
        host.step("wait 500");
        assertTrue(Host.last("/api/users/submit_base_by_text").params.get("clientIp").startsWith(second + "," + first));
        // kept in that order, and the server's word shown
        String kept = StubServer.collection("albums").toString();
        assertTrue(kept.indexOf("\"id\":" + second) < kept.indexOf("\"id\":" + first));
        assertEquals("Album saved", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        host.step("wait 600");
        host.step("tap tv_save");
        host.step("tap 取消");
        assertTrue(page.isFinishing());
    }

    private static JSONObject album(String id) {
        return Host.stored("albums", "id", id);
    }
}
