package c.y.l.m.mysetting.permissionmanager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.activity.BaseActivity;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 系统权限管理: what the app may use on this phone and whether it is allowed; a row opens the
 * system page where it is changed.
 */
public class CylSystemPermissionManagerActivity extends BaseActivity {
    public static final String[][] PERMISSIONS = {
            {Manifest.permission.CAMERA, "相机", "视频通话、拍照上传头像"},
            {Manifest.permission.RECORD_AUDIO, "麦克风", "语音消息、语音和视频通话"},
            {Manifest.permission.ACCESS_FINE_LOCATION, "位置信息", "推荐附近的人"},
            {Manifest.permission.READ_EXTERNAL_STORAGE, "存储", "发送图片、保存图片"},
    };

    public LinearLayout content;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        setContentView(content);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle("系统权限管理");
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    /**
     * Rebuilt on every return, since the user may have changed a permission in the system page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        content.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (String[] permission : PERMISSIONS) {
            boolean granted = ContextCompat.checkSelfPermission(this, permission[0]) == PackageManager.PERMISSION_GRANTED;
            TextView row = new TextView(this);
            row.setPadding(0, pad, 0, pad);
            row.setText(permission[1] + "（" + permission[2] + "）  " + (granted ? "已允许" : "去设置"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName())));
                }
            });
            content.addView(row);
        }
    }
}
