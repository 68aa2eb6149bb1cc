/*
 * Shows the living certification result. Instead of finishing the activity, the header's back icon
 * asks the started LivecertifResultWidget to close the result.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.livingcertif.livecertifresult.LivecertifResultWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class LivingCertifResultCylActivity extends BaseActivity {
    public LivecertifResultWidget resultWidget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.living_certif);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                // The null check covers a tap that arrives before onCreateWidget has assigned
                // resultWidget; such a tap does nothing.
                if (resultWidget!=null){
                    resultWidget.closeResult();
                }
            }
        });

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_living_result_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Kept in a field so the back listener can reach the widget.
        resultWidget = findViewById(R.id.widget);
        resultWidget.start(this);
        return resultWidget;
    }
}
