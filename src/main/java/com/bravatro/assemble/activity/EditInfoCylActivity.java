/*
 * Hosts the profile editor widget and wires the title bar and back handling to it. onCreateWidget
 * stores the widget in editInfoWidget, and onAfterCreate reads that field to choose the title bar.
 * With no other user, the screen gets the edit title and a save text button; with one, the title
 * is that user's nickname. The back icon and the back key ask the widget to confirm exit, while
 * onBackPressed saves through the widget before the default back handling.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import c.y.l.m.editinfo.editinfo.EditInfoCylWidget;

import com.app.activity.BaseActivity;
import com.app.model.protocol.bean.User;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 编辑信息页
 */
public class EditInfoCylActivity extends BaseActivity {
    /**
     * Set in onCreateWidget; every use below checks it for null first.
     */
    public EditInfoCylWidget editInfoWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_editinfo_cyl);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        editInfoWidget = findViewById(R.id.widget);
        editInfoWidget.start(this);
        return editInfoWidget;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Goes through getWidget on each tap, so the click uses whatever widget the field holds at
        // that moment.
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                if (getWidget(EditInfoCylActivity.this) != null) {
                    getWidget(EditInfoCylActivity.this).confirmExit();
                }
            }
        });
        // If the widget is still null here, no title and no save button are set.
        if (editInfoWidget != null) {
            User otherUser = editInfoWidget.getOtherUser();
            if (otherUser == null) {
                setTitle(R.string.title_edit_info);
                setRightText(R.string.title_edit_save, new NormalClickListener() {
                    @Override
                    public void onNormalClick(View v) {
                        if (getWidget(EditInfoCylActivity.this) != null) {
                            getWidget(EditInfoCylActivity.this).saveInfo();
                        }
                    }
                });
                // Colors the save text from a color resource at a text size of 14.0f.
                setRightTextColor(getResources().getColor(R.color.main_button_bg_end), 14.0f);
            } else {
                setTitle(otherUser.getNickname());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN triggers confirmExit; other keys pass straight to the
        // return.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { //响应按键
            if (editInfoWidget != null) {
                editInfoWidget.confirmExit();
            }
        }
        // Returns false for every key without calling super.onKeyDown.
        return false;
    }

    @Override
    public void onBackPressed() {
        // The widget saves before super.onBackPressed runs the default back handling.
        if (editInfoWidget != null) {
            editInfoWidget.saveInfo();
        }
        super.onBackPressed();
    }

    /**
     * Static accessor for the widget field; the click listeners use it to reach the current
     * widget.
     */
    public static EditInfoCylWidget getWidget(EditInfoCylActivity activity) {
        return activity.editInfoWidget;
    }
}
