package com.bravatro.assemble.activity.au;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import c.y.l.m.editinfo.editinfoauth.EditInfoCylWidgetAuth;

import com.app.activity.BaseActivity;
import com.app.model.protocol.bean.User;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 编辑信息页（审核版）
 */
public class EditInfoCylActivityAuth extends BaseActivity {
    public EditInfoCylWidgetAuth editInfoWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_editinfo_cyl_auth);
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
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                if (editInfoWidget != null) {
                    editInfoWidget.handleBack();
                }
            }
        });
        if (editInfoWidget != null) {
            User otherUser = editInfoWidget.getOtherUser();
            setTitle(otherUser == null ? getString(R.string.title_edit_info) : otherUser.getNickname());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (editInfoWidget != null) {
                editInfoWidget.handleBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
