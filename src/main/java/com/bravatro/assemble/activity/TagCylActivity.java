/*
 * Shows the tag selection page. onCreateWidget starts the TagCylWidget and keeps it in tagWidget.
 * onAfterCreate takes its title from that widget, and the back icon asks the widget to submit the
 * selected tags.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.editinfo.subinfo.tag.TagCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * cyl 标签页面
 */
public class TagCylActivity extends BaseActivity {
    
    /**
     * This is null until onCreateWidget assigns it, and both the title and back handling check it.
     */
    public TagCylWidget tagWidget;
    
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The title is set only if onCreateWidget has already run. If the widget is still null, no
        // title is set here.
        if (tagWidget != null) {
            setTitle(tagWidget.getTagTitle());
        }
    }
    
    @Override
    public void onCreateContent(Bundle savededInstanceState) {
        setContentView(R.layout.activity_tag_cyl);
        super.onCreateContent(savededInstanceState);
    }
    
    @Override
    public void addViewAction() {
        super.addViewAction();
        // This back icon does not call finish(). It only submits tags through the widget.
        setLeftPic(R.mipmap.icon_back_black, backClickListener);
    }
    
    /**
     * 返回按钮监听
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The null check covers a back tap that comes before the widget has been created.
            if (getTagWidget(TagCylActivity.this) != null) {
                getTagWidget(TagCylActivity.this).submitSelectedTags();
            }
        }
    };
    
    @Override
    public CoreWidget onCreateWidget() {
        tagWidget = (TagCylWidget) findViewById(R.id.widget);
        tagWidget.start(this);
        return tagWidget;
    }

    /**
     * Returns the activity's tagWidget field directly, so it is null before onCreateWidget.
     */
    public static TagCylWidget getTagWidget(TagCylActivity activity) {
        return activity.tagWidget;
    }
}
