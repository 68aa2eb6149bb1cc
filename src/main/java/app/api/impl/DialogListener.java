package app.api.impl;

import android.app.Dialog;

/**
 * Told which button closed a dialog.
 */
public interface DialogListener {
    void confirm(Dialog dialog);

    void cancel(Dialog dialog);
}
