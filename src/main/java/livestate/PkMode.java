package livestate;

import app.presenter.LiveState;

/**
 * The layouts of the audience's live page, by the PK state the presenter reports: no PK, the
 * two rooms connecting, the PK running.
 */
public final class PkMode {
    public static final int NORMAL = LiveState.END;
    public static final int PK_CONNECTING = LiveState.WAIT;
    public static final int PK = LiveState.PROGRESS;

    private PkMode() {
    }
}
