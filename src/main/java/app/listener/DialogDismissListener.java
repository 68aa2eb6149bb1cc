package app.listener;

/**
 * Told when a dialog went away.
 */
public interface DialogDismissListener {

    void onDismiss();
}
