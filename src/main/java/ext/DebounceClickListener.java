package ext;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs the block on a click, dropping clicks that come within the interval of the last one.
 */
public class DebounceClickListener<T extends View> implements View.OnClickListener {

    public long interval;
    public Function1<? super T, Unit> block;
    public long lastClick = 0;

    public DebounceClickListener(long interval, Function1<? super T, Unit> block) {
        this.interval = interval;
        this.block = block;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < interval) {
            return;
        }
        lastClick = now;
        block.invoke((T) v);
    }
}
