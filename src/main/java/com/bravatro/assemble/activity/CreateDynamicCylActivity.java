/*
 * Hosts the create-post screen. One shared listener serves both title bar actions and tells them
 * apart by view id: the left icon asks the stored widget to confirm exit, and the right text asks
 * it to submit. The right text is drawn in a yellow hex colour at size 14.
 */
package com.bravatro.assemble.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import c.y.l.m.dynamic.createdynamic.CreateDynamicCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 动态发布页面
 */
public class CreateDynamicCylActivity extends BaseActivity {

    /**
     * 发布动态界面
     */
    public CreateDynamicCylWidget createDynamicWidget;

    @Override
    public void addViewAction() {
        super.addViewAction();
        setTitle("发布动态");
        setRightText("发布", clickListener);
        setLeftPic(R.mipmap.icon_back, clickListener);
        setRightTextColor(Color.parseColor("#FFDF5A"), 14.0F);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // className is set before the layout and the base content step run.
        className = "CreateDynamicActivity";
        setContentView(R.layout.activity_create_dynamic_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Unlike the other screens, this widget sits under create_widget, and keeping it in the
        // field lets the click listener reach it.
        createDynamicWidget = findViewById(R.id.create_widget);
        createDynamicWidget.start(this);
        return createDynamicWidget;
    }


    /**
     * 按钮点击监听
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            int id = view.getId();
            // This relies on onCreateWidget having stored createDynamicWidget before any tap,
            // since there is no null check here.
            if(id == R.id.view_top_left) {//点击左上角关闭按钮
                createDynamicWidget.confirmExit();
            }else if(id == R.id.view_top_right){//点击发布按钮
                createDynamicWidget.submitDynamic();
            }
        }
    };
}
