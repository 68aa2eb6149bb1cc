package jobs.part8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.app.activity.WebActivity;
import com.bravatro.assemble.activity.AboutMeCylActivity;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.activity.MyAlbumCylActivity;
import com.bravatro.assemble.activity.MyAuthenticationCylActivity;
import com.bravatro.assemble.activity.MyFollowActivity;
import com.bravatro.assemble.activity.MySettingCylActivity;
import com.bravatro.assemble.activity.SystemChatCylActivity;

import java.util.List;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Host;

/** The menus of the "me" tab, each opening its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MeTabTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void eachMenuOpensItsPage() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 我的");
        // the counts are those of the lists: Bob follows Alice; Alice, Carol and Dave follow him
        List<String> counts = host.texts(host.top().getWindow().getDecorView());
        assertTrue(counts.toString(), counts.containsAll(java.util.Arrays.asList("关注:  1", "粉丝:  3", "好友:  1")));
        String[] menus = {"我的关注", "我的相册", "实名认证", "设置", "在线客服"};
        Class<?>[] pages = {MyFollowActivity.class, MyAlbumCylActivity.class, MyAuthenticationCylActivity.class,
                MySettingCylActivity.class, SystemChatCylActivity.class};
        for (int i = 0; i < menus.length; i++) {
            host.step("tap " + menus[i]);
            assertEquals(menus[i], pages[i], host.top().getClass());
            if (i == 4) {
                // a chat with the service account
                assertTrue(host.texts(host.top().getWindow().getDecorView()).toString(), host.texts(host.top().getWindow().getDecorView()).contains("在线客服"));
            }
            host.step("back");
            host.step("wait 600");
            assertEquals(MainActivity.class, host.top().getClass());
        }
    }

    @Test
    public void theUidCopiesTheShownNumber() throws Exception {
        // Carol's listed super number is not in use: her row shows her plain id, and that is copied
        Host.stored("users", "id", 10003).put("super_numbers", new JSONArray().put("88888"));
        Host host = new Host(System.out);
        host.signIn("13800000003");
        host.step("tap 我的");
        assertEquals("10003", ((TextView) host.find("tv_uid")).getText().toString());
        host.step("tap rv_container 0");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mySettingsLeadToAboutMe() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        host.step("tap 我的");
        host.step("tap 设置");
        assertEquals(MySettingCylActivity.class, host.top().getClass());
        host.step("tap rl_about_me");
        assertEquals(AboutMeCylActivity.class, host.top().getClass());
        List<String> texts = host.texts(host.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("V1.0") && texts.contains("09:00-21:00"));
        host.step("tap rl_user_agreement");
        assertEquals(WebActivity.class, host.top().getClass());
    }
}
