package com.app.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.app.model.RuntimeData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import okio.ByteString;

/**
 * The app's cache folders and small file operations.
 */
public class FileUtil {

    public static Context context() {
        return RuntimeData.getInstance().getContext();
    }

    public static String mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The app's external cache folder, or the internal one when there is none.
     */
    public static String getCachePath() {
        Context context = context();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return mkdirs(dir);
    }

    /**
     * The internal cache folder of the package.
     */
    public static String getPakageCachePath() {
        return mkdirs(context().getCacheDir());
    }

    /**
     * Private files folder, not visible to other apps.
     */
    public static String getPrivatePath() {
        return mkdirs(context().getFilesDir());
    }

    public static String getImageCachePath() {
        return mkdirs(new File(getCachePath(), "image"));
    }

    public static String getVideoCachePath() {
        return mkdirs(new File(getCachePath(), "video"));
    }

    /**
     * Where a download of the url is kept: the cache folder, a digest of the whole url (two urls
     * may end in one file name) and the url's file name.
     */
    public static String getCacheFilePath(String url) {
        return getCachePath() + "/" + ByteString.encodeUtf8(url).md5().hex() + "_" + getFileName(url);
    }

    /**
     * A content uri of a file in the cache folders (res/xml/file_paths.xml) that another app can
     * be granted; a file:// uri may not leave the app.
     */
    public static Uri getContentUri(File file) {
        return FileProvider.getUriForFile(context(), context().getPackageName() + ".fileprovider", file);
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Deletes the files inside the folder; the folder itself stays.
     */
    public static void deleteFilesByDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFilesByDirectory(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    public static void clearCacheByPath(String path) {
        deleteFilesByDirectory(path);
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Size of the folder as text: "0.00MB" style.
     */
    public static String getCurrentAppCacheSize(String path) {
        long size = getFolderSize(new File(path));
        return new DecimalFormat("0.00").format(size / 1024.0 / 1024.0) + "MB";
    }

    public static boolean copyFile(String from, String to) {
        File source = new File(from);
        if (!source.exists()) {
            return false;
        }
        try {
            File target = new File(to);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            try (InputStream in = new FileInputStream(source)) {
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } catch (Exception e) {
                    target.delete();
                    throw e;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
