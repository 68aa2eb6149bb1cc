/*
 * Listener for the lucky-bag queue, told when a bag is ready and when the shown list changes.
 */
package valnoto.queue;

import com.app.model.protocol.bean.LuckyBag;

public interface ValnoToListener {
    void onBagReady(LuckyBag bag);

    void onBagsChanged(boolean isNext);
}
