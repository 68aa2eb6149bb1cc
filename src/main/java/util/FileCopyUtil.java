package util;

import com.app.util.FileUtil;

/**
 * Copies a file (the call logs kept for a report).
 */
public class FileCopyUtil {

    public static boolean copyFile(String from, String to) {
        return FileUtil.copyFile(from, to);
    }
}
