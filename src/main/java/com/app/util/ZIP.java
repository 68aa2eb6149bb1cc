package com.app.util;

import com.app.model.net.DownloadFileHandler;
import com.app.model.net.Header;
import com.app.model.net.HTTPCaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a zip and unpacks it into a folder.
 */
public class ZIP {

    public interface IUnZipListener {
        void success(String path);

        void failed();
    }

    /**
     * Downloads the zip at url and unpacks it into folder; the listener hears the folder or the
     * failure. refresh is kept for the caller's own use.
     */
    public static void downloadZipAndUnzip(boolean refresh, String url, final String folder, final IUnZipListener listener) {
        final File zip = new File(FileUtil.getCachePath(), FileUtil.getFileName(url));
        HTTPCaller.Instance().downloadFile(url, new DownloadFileHandler(url, zip.getAbsolutePath(), 0, false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (unzip(zip, new File(folder))) {
                    listener.success(folder);
                } else {
                    listener.failed();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] errorResponse) {
                listener.failed();
            }
        });
    }

    public static boolean unzip(File zip, File folder) {
        try {
            folder.mkdirs();
            String root = folder.getCanonicalPath() + File.separator;
            try (InputStream in = new FileInputStream(zip);
                 ZipInputStream zin = new ZipInputStream(in)) {
                ZipEntry entry;
                byte[] buffer = new byte[8192];
                while ((entry = zin.getNextEntry()) != null) {
                    File out = new File(folder, entry.getName());
                    if (!out.getCanonicalPath().startsWith(root)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    try (FileOutputStream fos = new FileOutputStream(out)) {
                        int len;
                        while ((len = zin.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                        fos.close();
                    }
                }
                zin.close();
            }
            return true;
        } catch (Exception e) {
            MLog.e("zip", "unzip failed " + e);
            return false;
        }
    }
}
