// Stand-in for the FaceUnity beauty settings screen (beauty effects are not rebuilt): it says so and closes on back.
package com.faceunity.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class BeautyOptionsSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Beauty settings are not available");
        setContentView(text);
    }
}
