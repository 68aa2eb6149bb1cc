// Stand-in for the FaceUnity beauty settings screen (beauty effects are not rebuilt): it shows the app's own beauty panel and closes with it.
package com.faceunity.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.app.calldialog.dialog.BeautyOptionsDialog;

public class BeautyOptionsSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeautyOptionsDialog dialog = new BeautyOptionsDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
