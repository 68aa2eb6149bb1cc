package NV457;

import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One name the code gives three roles: a page listener of a pager, a sink a request body writes
 * into (xi55 is its stream, flush pushes it through), and a loaded animation entity that iM0
 * releases. Each implementer fills in its own role; the other roles do nothing.
 */
public interface zk6_2 extends ViewPager.OnPageChangeListener {

    /**
     * The stream under a sink; only sinks have one.
     */
    default OutputStream xi55() {
        return null;
    }

    default void flush() throws IOException {
        OutputStream stream = xi55();
        if (stream != null) {
            stream.flush();
        }
    }

    /**
     * Releases what the entity holds.
     */
    default void iM0() {
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    default void onPageSelected(int position) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
