package app.listener;

import android.app.Dialog;

/**
 * Answer of a confirm dialog; cancel is optional.
 */
public interface ConfirmListener {

    void confirm(Dialog dialog);

    default void cancel(Dialog dialog) {
    }
}
