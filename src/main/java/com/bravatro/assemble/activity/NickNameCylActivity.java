package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.editinfo.subinfo.nickname.NicknameCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 昵称页面
 */
public class NickNameCylActivity extends BaseActivity {
    public NicknameCylWidget nicknameWidget;

    @Override
    public void addViewAction() {
        super.addViewAction();
        setTitle(R.string.title_nickname);
        // Back and save both hand the typed nickname back as the result.
        setLeftPic(R.mipmap.icon_back_black, submitListener);
        setRightText(R.string.title_edit_save, submitListener);
        setRightTextColor(getResources().getColor(R.color.confirm_button_color), 14);
    }

    public NormalClickListener submitListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (nicknameWidget != null) {
                nicknameWidget.submitNickname();
            }
        }
    };

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nick_name_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        nicknameWidget = findViewById(R.id.widget);
        nicknameWidget.start(this);
        return nicknameWidget;
    }
}
