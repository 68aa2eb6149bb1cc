/*
 * Shows the page for finding people to greet. It builds on SayHelloBaseActivity with a title, a
 * back icon that closes the page, its own layout and the SayHelloWidgetCyl it starts. It also
 * shows free-chat text in the top-right button whenever the base hands it some.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import c.y.l.m.sayhello.SayHelloBaseActivity;
import c.y.l.m.sayhello.SayHelloWidgetCyl;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 找人打招呼页面
 */
public class SayHelloCylActivity extends SayHelloBaseActivity {
    /**
     * btnRight comes from the base. If it is still null, it is looked up once in the layout. The
     * text is then set and the button made visible on every call.
     */
    @Override public void showFreeChatText(SpannableString showText) {
        if(btnRight == null){
            btnRight = (TextView) findViewById(R.id.btn_top_right);
        }
        btnRight.setText(showText);
        btnRight.setVisibility(View.VISIBLE);
    }

    @Override public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.encounter);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override public void onNormalClick(View v) {
                finish();
            }
        });
    }

    /**
     * The layout is inflated first, so btn_top_right and the widget exist for later lookups.
     */
    @Override public void onCreateContent(Bundle savededInstanceState) {
        setContentView(R.layout.activity_say_hello_cyl);
        super.onCreateContent(savededInstanceState);
    }

    @Override public CoreWidget onCreateWidget() {
        SayHelloWidgetCyl sayHelloWidgetCyl = (SayHelloWidgetCyl) findViewById(R.id.widget);
        sayHelloWidgetCyl.start(this);
        return sayHelloWidgetCyl;
    }
}
