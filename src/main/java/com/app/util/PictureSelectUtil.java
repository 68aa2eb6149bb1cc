package com.app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.app.model.RuntimeData;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures and videos through the system's picker and camera, and shows them. The pick
 * comes back to the current activity's onActivityResult (15 for a pick, 909 for the camera),
 * where getSelectResult reads it as a list of local files.
 */
public class PictureSelectUtil {

    public static final int CHOOSE_REQUEST = 15;
    public static final int REQUEST_CAMERA = 909;

    /**
     * Where the last camera shot is written; getSelectResult reads it when the answer has no data.
     */
    public static String cameraPath;

    public static Activity activity() {
        return RuntimeData.getInstance().getCurrentActivity();
    }

    public static void pick(String mimeType, int maxCount, int requestCode) {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        cameraPath = null;
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    public static void selectAvatar() {
        pick("image/*", 1, CHOOSE_REQUEST);
    }

    public static void selectImage(int maxCount, boolean crop, boolean showCamera) {
        selectImage(maxCount, crop, showCamera, true, CHOOSE_REQUEST);
    }

    /**
     * Up to maxCount pictures; crop and camera are left to the system picker.
     */
    public static void selectImage(int maxCount, boolean crop, boolean showCamera, boolean compress, int requestCode) {
        pick("image/*", maxCount, requestCode);
    }

    /**
     * One video between the durations (s); the picker cannot limit them, the caller checks.
     */
    public static void selectVideo(int maxCount, boolean showCamera, int minSeconds, int maxSeconds, int requestCode) {
        pick("video/*", maxCount, requestCode);
    }

    public static void openCamera() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        File file = new File(FileUtil.getImageCachePath(), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getContentUri(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * The files of a pick (copied into the cache when the picker hands out content), or the
     * camera's shot.
     */
    public static List<LocalMedia> getSelectResult(Intent data) {
        List<LocalMedia> result = new ArrayList<LocalMedia>();
        List<Uri> uris = new ArrayList<Uri>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        Context context = RuntimeData.getInstance().getContext();
        for (Uri uri : uris) {
            String path = toFile(context, uri);
            if (path != null) {
                result.add(media(path, context.getContentResolver().getType(uri)));
            }
        }
        if (result.isEmpty() && !TextUtils.isEmpty(cameraPath) && new File(cameraPath).exists()) {
            result.add(media(cameraPath, "image/jpeg"));
            cameraPath = null;
        }
        return result;
    }

    public static LocalMedia media(String path, String mimeType) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        if (mimeType == null) {
            // a plain file carries no type: its name tells it
            mimeType = URLConnection.guessContentTypeFromName(path);
        }
        media.setMimeType(mimeType == null ? "image/jpeg" : mimeType);
        String size = ImageUtil.getBitmapSize(path);
        if (!TextUtils.isEmpty(size)) {
            String[] parts = size.split("X");
            media.setWidth(Integer.parseInt(parts[0]));
            media.setHeight(Integer.parseInt(parts[1]));
        }
        return media;
    }

    public static String toFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            String name = "pick_" + System.currentTimeMillis();
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.moveToFirst()) {
                    name = new File(cursor.getString(index)).getName();
                }
                cursor.close();
            }
            File file = new File(FileUtil.getImageCachePath(), name);
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } finally {
                try {
                    in.close();
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            MLog.e("picture", "read pick failed " + e);
            return null;
        }
    }

    /**
     * Shows the picture at position with the system's viewer.
     */
    public static void preview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        preview(medias.get(position).getPath());
    }

    public static void previewUrls(int position, String[] urls) {
        if (urls == null || position < 0 || position >= urls.length) {
            return;
        }
        preview(urls[position]);
    }

    public static void preview(String pathOrUrl) {
        Activity activity = activity();
        if (activity == null || TextUtils.isEmpty(pathOrUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // a file outside the cache folders has no content uri: no viewer can be handed it
            Uri uri = pathOrUrl.startsWith("/") ? FileUtil.getContentUri(new File(pathOrUrl)) : Uri.parse(pathOrUrl);
            intent.setDataAndType(uri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            MLog.e("picture", "no viewer " + e);
        }
    }
}
