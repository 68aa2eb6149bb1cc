/*
 * Hosts the widget that edits a family's join conditions and guards every way out of the screen.
 * The back icon goes through triggerExit and the back key through onBackPressed, and both reach
 * confirmExit. confirmExit asks the widget whether a limit is enabled: if so, a dialog asks the
 * user to confirm discarding the changes, and only its confirm button finishes the activity; if
 * not, the activity finishes at once.
 */
package com.bravatro.assemble.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import c.y.l.m.familyjoincondition.FamilyJoinConditionCylWidget;

import com.app.activity.BaseActivity;
import com.app.dialog.CustomConfirmDialog;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.ConfirmListener;
import app.listener.NormalClickListener;

public class FamilyJoinConditionCylActivity extends BaseActivity {
    /**
     * Set in onCreateWidget; confirmExit reads it without a null check, so it must be set before
     * any exit path runs.
     */
    public FamilyJoinConditionCylWidget familyJoinConditionWidget;

    /**
     * Runs only when the user confirms the discard dialog, and finishes the activity.
     */
    public ConfirmListener discardConfirmListener = new ConfirmListener() {
        @Override
        public void confirm(Dialog dialog) {
            finish();
        }
    };

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_family_cyl_join_condition);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        className = "FamilyJoinConditionActivity";
        super.onAfterCreate(savedInstanceState);

        setTitle("更改家族条件");
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                // Goes through triggerExit, which calls confirmExit on the same activity.
                triggerExit(FamilyJoinConditionCylActivity.this);
            }
        });
    }

    @Override
    public CoreWidget onCreateWidget() {
        familyJoinConditionWidget = findViewById(R.id.widget);
        familyJoinConditionWidget.start(this);
        return familyJoinConditionWidget;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back leaves the screen only through confirmExit.
        confirmExit();
    }

    /**
     * 条件有修改时先确认是否放弃，否则直接退出
     */
    public final void confirmExit() {
        // When isLimitEnabled is true, the user must confirm before leaving; when false, the
        // activity finishes with no dialog.
        if (familyJoinConditionWidget.isLimitEnabled()) {
            // Cancel and confirm texts come from string resources, and only confirm is given a
            // listener.
            CustomConfirmDialog dialog = new CustomConfirmDialog(getActivity(),"退出更改家族加入条件","确认放弃对家族加入条件的修改吗？");
            dialog.setCancelText(getString(R.string.cancel));
            dialog.setConfirmText(getString(R.string.confirm));
            dialog.setConfirmListener(discardConfirmListener);
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * Static entry point used by the back icon's listener.
     */
    public static void triggerExit(FamilyJoinConditionCylActivity activity) {
        activity.confirmExit();
    }
}
