package jobs.part11;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import z.albert.wish_list_f.manage.WishManageDialog;

/** The anchor adds a wish from the live room's more-menu and sees it in the wish list. */
@RunWith(RobolectricTestRunner.class)
public class WishTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void addsAWishFromTheLiveRoom() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000001");
        for (String step : new String[]{"tap 直播", "wait 1000", "tap start_live", "wait 1000", "tap ll_prepare_live", "wait 4000",
                "tap iv_menu", "wait 500", "tap 去许愿", "wait 1000", "tap tv_gift_name", "wait 1000", "tap Cake", "wait 600",
                "tap tv_save", "wait 600", "tap 10", "wait 600", "tap Song", "wait 600", "tap tv_confirm", "wait 1000"}) {
            host.step(step);
        }
        assertTrue(host.topDialog() instanceof WishManageDialog);
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("Cake"));
        assertTrue(host.texts(host.topDialog().getWindow().getDecorView()).contains("0/10"));
    }
}
