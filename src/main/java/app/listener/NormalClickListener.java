package app.listener;

import android.view.View;

/**
 * Click listener that drops a second click arriving within {@link #INTERVAL} ms of the last one.
 */
public abstract class NormalClickListener implements View.OnClickListener {

    public static final long INTERVAL = 500;

    public long lastClickTime = 0;

    /**
     * False lets every click through.
     */
    public boolean checkInterval = true;

    public NormalClickListener() {
    }

    public NormalClickListener(boolean checkInterval) {
        this.checkInterval = checkInterval;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (checkInterval && now - lastClickTime < INTERVAL && now >= lastClickTime) {
            return;
        }
        lastClickTime = now;
        onNormalClick(v);
    }

    public abstract void onNormalClick(View v);
}
