package livepk;

import app.presenter.LiveState;

/**
 * What the anchor's PK view is told, by the PK state it follows: back to idle ends the PK, the
 * PK running brings the videos, the fight created starts the timer, the punishment shows.
 */
public final class PkEvent {
    public static final int END = LiveState.IDLE;
    public static final int START = LiveState.CREATE;
    public static final int VIDEO = LiveState.PKING;
    public static final int PUNISH = LiveState.PK_PUNISH;

    private PkEvent() {
    }
}
