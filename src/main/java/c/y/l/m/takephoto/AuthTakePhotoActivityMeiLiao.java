package c.y.l.m.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.BaseActivity;
import com.app.model.protocol.form.TakePhotoForm;
import com.app.util.FileUtil;
import com.app.util.MLog;
import com.lorretec.cameraview.CameraxView;

import java.io.File;
import java.io.FileOutputStream;

import app.api.ServiceProvider;
import camera.CameraCallback;

/**
 * Takes one photo for an ID check. Opened with a TakePhotoForm, it leaves the form (with the
 * photo's path) in the cache and returns OK; opened by the camera helper, it returns result 17
 * with the path in the intent.
 */
public class AuthTakePhotoActivityMeiLiao extends BaseActivity {
    public static final int RESULT_PHOTO = 17;
    public static final String EXTRA_PATH = "photo_path";

    public CameraxView cameraView;
    public TakePhotoForm takePhotoForm;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        cameraView = new CameraxView(this);
        root.addView(cameraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        bar.addView(newButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        bar.addView(newButton("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraView.takePicture();
            }
        }));
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(bar, barParams);
        setContentView(root);
        super.onCreateContent(savedInstanceState);
        takePhotoForm = getParam();
        cameraView.setMirrorFront(takePhotoForm == null || takePhotoForm.lensFacing == 0);
        cameraView.setCallback(cameraCallback);
        cameraView.open(this);
    }

    public final TextView newButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        return button;
    }

    public CameraCallback cameraCallback = new CameraCallback() {
        @Override
        public void onPhotoTaken(Bitmap bitmap) {
            onPhotoSaved(saveBitmap(bitmap));
        }

        @Override
        public void onPhotoSaved(String filePath) {
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            if (takePhotoForm != null) {
                takePhotoForm.resultPath = filePath;
                ServiceProvider.getAppNavigator().cacheData(TakePhotoForm.DATA_KEY, takePhotoForm);
                setResult(Activity.RESULT_OK);
            } else {
                Intent data = new Intent();
                data.putExtra(EXTRA_PATH, filePath);
                setResult(RESULT_PHOTO, data);
            }
            finish();
        }

        @Override
        public void onError(Exception e) {
            MLog.e("takephoto", "" + e.getMessage());
            showToast("相机不可用");
        }
    };

    public final String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File file = new File(FileUtil.getImageCachePath(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            MLog.e("takephoto", "" + e.getMessage());
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        if (cameraView != null) {
            cameraView.release();
        }
        super.onDestroy();
    }
}
