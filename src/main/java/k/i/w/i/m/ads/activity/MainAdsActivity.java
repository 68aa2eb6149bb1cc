/*
 * Builds a launcher screen. For each class in activityClasses it adds a button to the root layout,
 * labelled with the class's simple name, that starts that activity.
 */
package k.i.w.i.m.ads.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import k.i.w.i.ads.R;

import util.VoiceHelloAdapter;

public final class MainAdsActivity extends AppCompatActivity {
    public LinearLayout rootLayout;

    /**
     * The order of this list is the order in which the buttons are added to rootLayout.
     */
    public final List<Class<? extends AppCompatActivity>> activityClasses =
            VoiceHelloAdapter.listOf(new Class[]{
                    BannerActivity.class,
                    SplashActivity.class
            });
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        rootLayout = findViewById(R.id.root);

        for (Class<? extends AppCompatActivity> activityClass : activityClasses) {
            // If the layout has no view with id root, findViewById returns null, so no buttons are
            // added and the screen stays empty.
            if (rootLayout != null) {
                Button button = new Button(this);
                button.setText(activityClass.getSimpleName());
                button.setTextColor(button.getContext().getColor(R.color.white));
                button.setTextSize(16);
                button.setOnClickListener(v -> {
                    // The lambda captures this iteration's activityClass, so each button opens its
                    // own activity.
                    startActivity(new Intent(MainAdsActivity.this, activityClass));
                });
                rootLayout.addView(button);
            }
        }
    }

}
