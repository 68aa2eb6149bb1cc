/*
 * Runs a front-camera capture screen. It asks for camera permission, opens a mirrored CameraxView,
 * and takes a picture when the capture button is pressed. Bitmaps delivered before captureDone is
 * set go to firstPhoto. onPhotoSaved sets captureDone and caches the saved path under
 * "living_photo". A later bitmap, arriving while secondPhoto is still empty, becomes secondPhoto.
 * Both photos are then rotated, mirrored, saved as JPEG files whose paths are cached under
 * "real_person_images", and the host activity's setResult is called. The camera is released on
 * pause and destroy and reopened on resume.
 */
package c.y.l.m.livingcertif.livingcamera;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import c.y.l.m.livingcertif.R;

import com.lorretec.cameraview.CameraxView;
import com.app.activity.BaseWidget;
import com.app.activity.CoreActivity;
import com.app.util.FileUtil;
import com.app.util.MLog;
import com.app.util.StatusBarHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;
import camera.CameraCallback;
import app.listener.NormalClickListener;
import livingcapture.LivingCameraCylPresenter;
import livingcapture.LivingCameraCylView;
import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

public class LivingCameraCylWidget extends BaseWidget implements LivingCameraCylView {
    public CameraxView cameraView;
    public LivingCameraCylPresenter presenter;
    /**
     * Each bitmap delivered before captureDone overwrites this one.
     */
    public Bitmap firstPhoto;
    /**
     * Set at most once; once non-null, no later bitmap triggers another save.
     */
    public Bitmap secondPhoto;
    /**
     * Set only by onPhotoSaved, and it stops takePicture from starting a new capture.
     */
    public boolean captureDone = false;

    public LivingCameraCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LivingCameraCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingCameraCylWidget(Context context) {
        super(context);
    }


    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_living_camera_cyl);

        // 沉浸式
        StatusBarHelper.fullScreen(mActivity, true);
        cameraView = (CameraxView) findViewById(R.id.cameraview);
        cameraView.setCallback(cameraCallback);
        cameraView.setMirrorFront(true);
        //检测权限
        PermissionRequester.getInstance().request(permissionListener, true);
    }


    /**
     * Does nothing once a photo has been saved.
     */
    public final void takePicture() {
        if (captureDone) {
            return;
        }
        cameraView.takePicture();
    }

    public CameraCallback cameraCallback = new CameraCallback() {
        @Override
        public void onPhotoTaken(Bitmap bitmap) {
            //第一次拍摄的照片
            if (!captureDone) {
                firstPhoto = bitmap;
            } else if (captureDone && secondPhoto == null && firstPhoto != null) {//第二次拍摄拍摄需要提交的照片
                secondPhoto = bitmap;
                List<String> filePaths = new ArrayList<>();
                // The first photo's path comes before the second one's. A failed save adds "" in
                // its place.
                filePaths.add(saveBitmapToFile(firstPhoto));
                filePaths.add(saveBitmapToFile(secondPhoto));
                presenter.getCache().put("real_person_images", filePaths);
                // Hands control back through the host activity once both paths are cached.
                getResultActivity().setResult();
            }
        }

        @Override
        public void onPhotoSaved(String filePath) {
            captureDone = true;
            // Read later by the result widget under the same key.
            presenter.getCache().put("living_photo", filePath);
        }

        @Override
        public void onError(Exception e) {
        }
    };

    /**
     * Returns the same activity as getHostActivity.
     */
    private CoreActivity getResultActivity() {
        return getActivity();
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_take_camera, clickListener);
        setViewOnClick(R.id.tv_cancel, clickListener);
    }

    public PermissionCallback permissionListener = new PermissionCallback() {
        @Override
        public void onPermissionsGranted(int requestCode) {
            // The camera is opened here, and again on resume. A forced denial closes the screen,
            // while a plain denial does nothing.
            cameraView.open(getHostActivity());
            MLog.e("jdoe", "cameraview onPermissionsGranted");
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<PermissionItem> permissions) {
        }

        @Override
        public void onForceDenied(int requestCode) {
            finish();
        }
    };

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new LivingCameraCylPresenter(this);
        }
        return presenter;
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_take_camera) {//拍照
                // Exceptions from the camera are logged so that a failing capture does not crash
                // the click.
                try {
                    takePicture();
                } catch (Exception e) {
                    MLog.e("mdoe", " take_camera Exception " + e.toString());
                }
            } else if (v.getId() == R.id.tv_cancel) {
                finish();
            }
        }
    };

    /**
     * Returns "" for a null bitmap or an IOException. Otherwise it rotates the bitmap 270 degrees
     * and then flips it horizontally, so a 640x480 bitmap is saved as 480x640, and writes it as a
     * JPEG at quality 100. The file is named by the current time in milliseconds in the image
     * cache path.
     */
    public static String saveBitmapToFile(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        String savePath = FileUtil.getImageCachePath();
        Matrix matrix = new Matrix();
        matrix.setRotate(270);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        matrix = new Matrix();
        matrix.setScale(-1, 1);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // 创建保存路径
        File file;
        try {
            file = new File(savePath + "/" + System.currentTimeMillis() + ".jpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            // 保存Bitmap到文件
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                // Closes the stream even when compress or flush throws; the IOException is still
                // handled by the outer catch.
                outputStream.close();
            }
        } catch (IOException e) {
            MLog.e("tag", "saveBitmap: " + e.getMessage());
            return "";
        }

        MLog.i("tag", "saveBitmap success: " + file.getAbsolutePath());
        return file.getAbsolutePath();
    }


    private CoreActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        // Null until onCreateContent has run, so both release calls check it first.
        if (cameraView != null) {
            cameraView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (cameraView != null) {
            cameraView.release();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens again what onPause released, once the camera is allowed.
        if (cameraView != null && PermissionRequester.hasPermission(Manifest.permission.CAMERA)) {
            cameraView.open(getHostActivity());
        }
    }
}
