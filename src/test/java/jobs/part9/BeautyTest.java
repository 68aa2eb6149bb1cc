package jobs.part9;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import com.app.calldialog.dialog.BeautyOptionsDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** Beauty options from the settings of the me tab: each value is kept and shown again. */
@RunWith(RobolectricTestRunner.class)
public class BeautyTest {
    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void beautyValueIsKept() throws Exception {
        Host host = new Host(System.out);
        host.signIn("13800000002");
        host.step("tap 我的");
        host.step("tap 设置");
        host.step("tap rl_beaty");
        assertEquals(BeautyOptionsDialog.class, host.topDialog().getClass());
        host.step("tap Lightening");
        SeekBar bar = (SeekBar) host.find("sb_value");
        assertEquals(100, bar.getProgress());
        bar.setProgress(40);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 40, true);
        host.step("back");
        host.step("wait 1500");
        host.step("tap rl_beaty");
        host.step("tap Lightening");
        assertEquals(40, ((SeekBar) host.find("sb_value")).getProgress());
        host.step("tap Redness");
        assertEquals(50, ((SeekBar) host.find("sb_value")).getProgress());
    }
}
