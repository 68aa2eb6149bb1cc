/*
 * Exposes one shared manager whose initAsync runs the ROM-selected pusher's init on a new
 * background thread.
 */
package app.push2;

import android.content.Context;

import callback.PushCallback;

public class PushManager {

    public PushManager() {
    }

    public static class SingletonHolder {
        public static PushManager instance = new PushManager();
    }

    public static PushManager getInstance() {
        return SingletonHolder.instance;
    }

    public void initAsync(final Context context, final PushCallback callback, final PusherConfig config) {

        // If no pusher matches this ROM, no thread starts and the callback is never invoked.
        if (PusherFactory.getInstance() != null)
            new Thread() {
                @Override
                public void run() {
                    PusherFactory.getInstance().init(context, callback, config);
                }
            }.start();



    }





}
