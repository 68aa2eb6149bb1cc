package app.presenter;

/**
 * The PK state of a live room. The names used by the room, the PK view and the invite flow for
 * one state share its value.
 */
public class LiveState {

    public static final int IDLE = 0;
    public static final int STATE_IDLE = IDLE;

    /**
     * This room invited another one.
     */
    public static final int INVITING = 1;

    /**
     * Another room invited this one.
     */
    public static final int INVITED = 2;
    public static final int STATE_INVITE = INVITED;

    /**
     * The PK is agreed and waits for its start.
     */
    public static final int CREATE = 3;
    public static final int STATE_CREATED = CREATE;
    public static final int WAIT = CREATE;

    public static final int PKING = 4;
    public static final int STATE_PK = PKING;
    public static final int PK_BEGIN = PKING;
    public static final int PROGRESS = PKING;

    /**
     * The loser's punishment time.
     */
    public static final int PK_PUNISH = 5;
    public static final int STATE_PUNISH = PK_PUNISH;
    public static final int PUNISH = PK_PUNISH;

    public static final int PK_END = 6;
    public static final int END = PK_END;
    public static final int PK_CLOSE = PK_END;

    public int state = IDLE;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        setState(status);
    }

    public boolean isPking() {
        return state == PKING || state == PK_PUNISH;
    }
}
