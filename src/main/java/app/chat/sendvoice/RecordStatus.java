package app.chat.sendvoice;

public enum  RecordStatus {
    /**
     * Set by RecordButton on every ACTION_DOWN, before recording starts.
     */
    DEFAULT,
    /**
     * 开始
     */
    START,
    /**
     * 取消预备
     */
    UN_PRE_CANCEL,
    /**
     * 预备取消
     */
    PRE_CANCEL,
    /**
     * 取消
     */
    CANCEL,
    /**
     * 停止
     */
    STOP,
    /**
     * 有问题
     */
    ERROR;
}
