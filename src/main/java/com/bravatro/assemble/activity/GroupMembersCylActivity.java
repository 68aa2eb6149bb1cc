/*
 * Shows a group's member list with two header modes. In browsing mode the back icon and the
 * send-gift text show; in gift mode the widget's gift views appear and a left button replaces the
 * icon. One listener drives both header views, reading the inherited header fields bound in
 * onCreateContent and calling setGiftViewsVisible on the started widget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.groupchat.members.GroupMembersCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class GroupMembersCylActivity extends BaseActivity {
    public GroupMembersCylWidget membersWidget;
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.members_list);
        setLeftPic(R.mipmap.icon_back_black, clickListener);
        setRightText(R.string.send_gift,clickListener);

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_members_cyl);
        super.onCreateContent(savedInstanceState);
        setNeedStatistical(false);
        // These inherited header fields are bound here so that clickListener can read and switch
        // their visibility.
        btnLeft = findViewById(R.id.btn_top_left);
        viewLeft = findViewById(R.id.view_top_left);
        ivLeft = findViewById(R.id.iv_top_left);
        btnRight = findViewById(R.id.btn_top_right);
        viewRight = findViewById(R.id.view_top_right);
    }

    @Override
    public CoreWidget onCreateWidget() {
        membersWidget = findViewById(R.id.widget);
        membersWidget.start(this);
        return membersWidget;
    }
    /**
     * Dispatches on view id. Left in browsing mode (icon visible) finishes; left in gift mode
     * returns to browsing. Right enters gift mode only while btnRight is visible, so a second tap
     * does nothing.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
           if (v.getId() == R.id.view_top_left){
               if (ivLeft.getVisibility() == View.VISIBLE){
                   finish();
               }else {
                   btnLeft.setVisibility(View.GONE);
                   ivLeft.setVisibility(View.VISIBLE);
                   btnRight.setVisibility(View.VISIBLE);
                   membersWidget.setGiftViewsVisible(false);
               }
           }else if (v.getId() == R.id.view_top_right){
                if (btnRight.getVisibility() == View.VISIBLE){
                    membersWidget.setGiftViewsVisible(true);
                    btnLeft.setVisibility(View.VISIBLE);
                    ivLeft.setVisibility(View.GONE);
                    btnRight.setVisibility(View.GONE);
                }
           }
        }
    };
}
