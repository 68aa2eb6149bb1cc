package videocall;

public class DurationFormatter {

    /**
     * 时长格式化。精确到秒。最大单位到 天
     * @param duration 时长，单位为秒
     * @return 格式化后的字符串
     */
    public static String formatDuration(long duration) {
        // Examples: 59 gives "00:59", 3725 gives "01:02:05" and 90061 gives "01天01:01:01". Each
        // branch caps its range, so minutes and hours always fit in two digits.
        if (duration < 60) {
            return padTwoDigits(0) + ":" + padTwoDigits(duration);
        } else if (duration < 3600) {
            return padTwoDigits(duration / 60) + ":" + padTwoDigits(duration % 60);
        } else if (duration < 86400) {
            return padTwoDigits(duration / 60 / 60) + ":" + padTwoDigits(duration / 60 % 60) + ":" + padTwoDigits(duration % 60);
        } else if (duration >= 86400) {
            return padTwoDigits(duration / 60 / 60 / 24) + "天" + padTwoDigits(duration / 60 / 60 % 24) + ":" + padTwoDigits(duration / 60 % 60) + ":" + padTwoDigits(duration % 60);
        } else {
            return "--";
        }
    }

    /**
     * Pads only single-digit values. Longer values such as a day count of 123 are returned
     * unchanged.
     */
    public static String padTwoDigits(long number) {
        String numberStr = String.valueOf(number);
        if (numberStr.length() < 2) {
            return "0" + numberStr;
        } else {
            return numberStr;
        }
    }

    /**
     * Short audio length text for list items, for example 8 gives "8\"" and 75 gives "1'15\"".
     */
    public static String format(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        if (seconds < 60) {
            return seconds + "\"";
        }
        return (seconds / 60) + "'" + padTwoDigits(seconds % 60) + "\"";
    }

    /** Today's date as yyyyMMdd, used to key once-a-day flags. */
    public static String getDateString() {
        return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    /** Same key as {@link #getDateString()}. */
    public static String getDateKey() {
        return getDateString();
    }

    /** True when {@code last} (ms) is 0 or lies on an earlier calendar day than {@code now} (ms). */
    public static boolean isDayPassed(long now, long last) {
        if (last <= 0) {
            return true;
        }
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault());
        return !f.format(new java.util.Date(now)).equals(f.format(new java.util.Date(last)));
    }
}
