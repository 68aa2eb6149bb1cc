package app.chat.sendvoice;

/**
 * Reason sent with notifyError. RecordButton reports TOO_SHORT and OTHER.
 */
public enum  RecordErrorCode
{
    /**
     * Too short error code.
     */
    TOO_SHORT,
    /**
     * Too long error code.
     */
    TOO_LONG,
    /**
     * 其它
     */
    OTHER;
}
