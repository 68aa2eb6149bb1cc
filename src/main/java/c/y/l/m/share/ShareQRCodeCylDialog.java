/*
 * Shows a QR code decoded from the given string and lets the user save it. The bitmap is decoded
 * once in the constructor and kept in qrBitmap; the save button asks PermissionRequester first
 * and, once granted, writes qrBitmap with AudioIconUtil.saveImage, toasts the outcome and closes
 * the dialog. Denied permission leaves the dialog open with no message.
 */
package c.y.l.m.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.app.dialog.BaseDialog;

import java.util.List;

import app.util.AudioIconUtil;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

public class ShareQRCodeCylDialog extends BaseDialog {

    public Bitmap qrBitmap;//二维码bitmap

    public ShareQRCodeCylDialog(Activity activity, String qrCodeUrl) {
        super(activity, R.style.bottom_dialog);
        setContentView(R.layout.dialog_share_qr_code_layout_cyl);
        Window dialogWindow = this.getWindow();
        // The window is centred and spans the screen width, with its height following the content.
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams tempLayoutParams = dialogWindow.getAttributes();
        tempLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        tempLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(tempLayoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_save_pic).setOnClickListener(clickListener);
        //二维码图片
        ImageView ivQr = (ImageView) findViewById(R.id.iv_qr);
        // A string that fails to decode leaves qrBitmap null: the image view keeps its layout
        // content and a later save reports failure.
        qrBitmap = AudioIconUtil.decodeBitmap(qrCodeUrl);
        if (qrBitmap != null) ivQr.setImageBitmap(qrBitmap);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close){// 关闭
                dismiss();
            } else if (v.getId() == R.id.tv_save_pic){// 保存二维码
                PermissionRequester.getInstance().requestPermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode) {
                        // A null bitmap and a failed write both show the failure toast; the dialog
                        // is dismissed either way.
                        if (qrBitmap == null || !AudioIconUtil.saveImage(qrBitmap)) {
                            showToast("保存失败");
                        } else {
                            showToast("保存成功");
                        }
                        dismiss();
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<PermissionItem> deniedPermissions) {
                    }

                    @Override
                    public void onForceDenied(int requestCode) {
                    }
                },true);
            }
        }
    };
}
