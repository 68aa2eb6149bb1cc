/*
 * Static helpers that classify media by file-name suffix, URL prefix or MIME-type prefix. They
 * also build MIME strings from paths or numeric types and pick localized error text. The numeric
 * media types are 0 other, 1 image, 2 video and 3 audio. getMimeTypeByType and getMediaType map
 * between those numbers and MIME strings.
 */
package app.media.mime;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.R;

import java.io.File;

public final class MediaUtils {

    public static boolean isImageExtension(String pictureUrl) {
        // The suffix match is case-sensitive and covers only the listed spellings, so "a.JPG" or
        // "a.BMP" returns false; empty or null gives false.
        return !TextUtils.isEmpty(pictureUrl) && (pictureUrl.endsWith(".PNG") || pictureUrl.endsWith(".png")
                || pictureUrl.endsWith(".jpeg") || pictureUrl.endsWith(".gif") || pictureUrl.endsWith(".GIF")
                || pictureUrl.endsWith(".jpg") || pictureUrl.endsWith(".webp") || pictureUrl.endsWith(".WEBP")
                || pictureUrl.endsWith(".JPEG") || pictureUrl.endsWith(".bmp"));
    }

    public static boolean isImage(String mimeType) {
        return !(mimeType == null || !mimeType.startsWith("image"));
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https") || url.startsWith("/http")
                || url.startsWith("/https");
    }

    public static boolean isJpg(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        // Only the "image/jpg" prefix matches, so "image/jpeg" returns false.
        return mimeType.startsWith("image/jpg");
    }

    public static String getImageMimeType(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                String fileName = file.getName();
                int lastIndexOf = fileName.lastIndexOf(".");
                // Keeps the suffix's case and maps nothing, so "/sd/a.PNG" gives "image/PNG". With
                // no dot, lastIndexOf is -1 and the whole name follows, giving for example
                // "image/a".
                return "image/" + fileName.substring(lastIndexOf + 1);
            }
            return "image/jpeg";
        } catch (Exception e) {
            e.printStackTrace();
            return "image/jpeg";
        }
    }

    public static String getWebpMimeType() {
        return "image/webp";
    }

    public static String getJpegMimeType() {
        return "image/jpeg";
    }

    public static String getBmpMimeType() {
        return "image/bmp";
    }

    public static boolean isGif(String mimeType) {
        return mimeType != null && (mimeType.equals("image/gif")
                || mimeType.equals("image/GIF"));
    }


    public static boolean isVideo(String mimeType) {
        return !(mimeType == null || !mimeType.startsWith("video"));
    }

    public static boolean isAudio(String mimeType) {
        return !(mimeType == null || !mimeType.startsWith("audio"));
    }

    public static boolean isContentUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("content://");
    }

    public static int getImageMediaType() {
        return 1;
    }

    public static int getVideoMediaType() {
        return 2;
    }

    @Deprecated
    public static int getAudioMediaType() {
        return 3;
    }

    public static int getOtherMediaType() {
        return 0;
    }



    public static String getErrorMessage(Context context, String mimeType) {
        // Strings are looked up on the application context, so context must be non-null.
        Context app = context.getApplicationContext();
        String errorMsg;
        if (MediaUtils.isVideo(mimeType)) {
            errorMsg = app.getString(R.string.picture_video_error);
        } else if (MediaUtils.isAudio(mimeType)) {
            errorMsg = app.getString(R.string.picture_audio_error);
        } else {
            errorMsg = app.getString(R.string.picture_error);
        }
        return errorMsg;
    }

    /**
     * Returns "." plus everything after the file name's last dot, e.g. "/sd/pic.jpg" gives ".jpg".
     * A file name without a dot, or a null path, gives ".png".
     */
    public static String getFileExtension(String path) {
        try {
            int index = path.lastIndexOf(".") + 1;
            // The dot must fall after the last slash. "/a.b/c" gives dot index 3 against 5 and
            // falls back to ".png". "/.x" gives ".x", and "/a." gives ".".
            if (index > path.lastIndexOf("/") + 1) {
                return "." + path.substring(index);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        String suffix = ".png";

        return suffix;
    }

    /**
     * 获取需要输出的默认图片类型
     */
    public static String getMimeTypeByType(int pictureType) {
        String mimeType;
        // Mirrors the numeric types: 2 is video and 3 is audio, while 1, 0 and any other value
        // give image/jpeg.
        switch (pictureType) {
            case 2:
                mimeType = "video/mp4";
                break;
            case 3:
                mimeType = "audio/mpeg";
                break;
            default:
                mimeType = "image/jpeg";
                break;

        }
        return mimeType;
    }

    public static int getMediaType(String url) {
        // Expects a MIME type, not a URL. A video prefix gives 2 and an audio prefix gives 3.
        // Everything else, null included, gives 1, so 0 is never returned.
        if (!isVideo(url)) {
            if (!isAudio(url)) {
                return 1;
            }
            return 3;
        }
        return 2;
    }

    public static boolean isSameMediaType(String media1, String media2) {
        // Compares the categories from getMediaType, so two nulls, or null and "image/png", count
        // as the same type.
        return getMediaType(media1) == getMediaType(media2);
    }
}
