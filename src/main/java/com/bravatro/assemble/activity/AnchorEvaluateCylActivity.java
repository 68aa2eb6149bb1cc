/*
 * Hosts the evaluation screen and keeps the base defaults for title and ads: it inflates its
 * layout, then starts the AnchorEvaluateCylWidget under R.id.widget and returns it as the screen's
 * CoreWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.evaluate.AnchorEvaluateCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 评价页面
 */
public class AnchorEvaluateCylActivity extends BaseActivity {



    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_anchor_evaluate_cyl);
        super.onCreateContent(savedInstanceState);
    }


    @Override
    public CoreWidget onCreateWidget() {
        AnchorEvaluateCylWidget anchorEvaluateWidget = findViewById(R.id.widget);
        anchorEvaluateWidget.start(this);
        return anchorEvaluateWidget;
    }

}
