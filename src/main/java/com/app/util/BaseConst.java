package com.app.util;

/**
 * Constants shared by the screens.
 */
public class BaseConst {

    public static class OTHER {
        /**
         * Vibration of a new chat message: wait, buzz, wait, buzz (ms).
         */
        public static final long[] CHAT_VIBRATE_PATTERN = new long[]{0, 200, 100, 200};
    }
}
