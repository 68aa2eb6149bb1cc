/*
 * Hosts the add-common-phrase screen. The widget is kept in a field so the title bar can drive it:
 * the right-hand save text asks it to submit the phrase, and the back icon asks it to close
 * instead of the screen finishing itself.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.commonwords.addcommonwords.AddCommonWordsCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 常用语添加页面
 */
public class CommonWordsAddCylActivity extends BaseActivity {

    /**
     * 常用语添加Panel
     */
    public AddCommonWordsCylWidget addCommonWordsWidget;

    @Override
    public void addViewAction() {
        super.addViewAction();
        setLeftPic(R.mipmap.icon_back_black, backClickListener);
        setRightText(R.string.save, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                // Both title bar actions skip the call while the widget field is still null, which
                // is the case until onCreateWidget has run.
                if(addCommonWordsWidget != null){
                    addCommonWordsWidget.submitCommonWord();
                }
            }
        });
        setTitle(R.string.title_commonwords_add);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commonword_add_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Storing the widget in the field here is what lets the save and back actions reach it.
        addCommonWordsWidget = findViewById(R.id.widget);
        addCommonWordsWidget.start(this);
        return addCommonWordsWidget;
    }

    /**
     * 返回键监听
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(addCommonWordsWidget != null){
                addCommonWordsWidget.closeWidget();
            }
        }
    };
}
