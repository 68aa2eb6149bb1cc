package jobs.part11;

import static org.junit.Assert.assertEquals;

import k.i.w.i.m.ads.activity.BannerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** The ads page opens the banner page, whose banner shows only once it has loaded. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void showsTheBannerOnceLoaded() throws Exception {
        Host host = new Host(System.out);
        host.launch();
        for (String step : new String[]{"wait 1000", "open k.i.w.i.m.ads.activity.MainAdsActivity", "tap BannerActivity",
                "tap btn_show", "wait 300"}) {
            host.step(step);
        }
        BannerActivity page = (BannerActivity) host.top();
        assertEquals(0, page.bannerContainer.getChildCount());
        host.step("tap btn_download_show");
        host.step("wait 300");
        assertEquals(1, page.bannerContainer.getChildCount());
    }
}
