/*
 * Shows the teenager mode page on top of TeenagersCylBaseActivity. It inflates its layout and
 * wires the logout view to the base logout(). It also overrides back handling so the back key does
 * nothing.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.teenages.TeenagersCylBaseActivity;

import com.bravatro.assemble.R;

public class TeenagersCylActivity extends TeenagersCylBaseActivity {
    
    @Override
    public void addViewAction() {
        findViewById(R.id.tv_logout_teenagers).setOnClickListener(logoutClickListener);
    }
    
    @Override
    public void onCreateContent(Bundle savededInstanceState) {
        setContentView(R.layout.activity_teenagers_cyl);
        super.onCreateContent(savededInstanceState);
    }
    
    /**
     * The empty body swallows the back key, so pressing back does not finish the page.
     */
    @Override
    public void onBackPressed() {
    }
    
    public View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only tv_logout_teenagers leads to logout(), and any other view the listener gets
            // does nothing.
            if (v.getId() == R.id.tv_logout_teenagers) {
                logout();
            }
        }
    };
    
}
