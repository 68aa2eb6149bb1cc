package app.barrage;

import android.view.View;

/**
 * The view that shows barrages for a BarrageView2: it hands back a recycled item view and takes
 * each new item on screen.
 */
public interface BarrageConfig {
    /**
     * A finished item view of this type to reuse, or null.
     */
    View getCacheView(int type);

    void addBarrageItem(View view);

    /**
     * Pause unit between two barrages (BarrageView2 waits 20 times this, in ms).
     */
    long getInterval();

    /**
     * How often the queue plays: -1 loops until stopped, 1 plays once.
     */
    int getRepeat();
}
