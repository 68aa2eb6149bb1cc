/*
 * Shows the real-name verification page, whose layout holds two alternative widgets. After the
 * base setup it sets the title and a back icon that closes the page. onCreateWidget asks the base
 * isAuthBlockDistrict() which widget to use, shows that one and hides the other, then starts and
 * returns only the chosen widget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.auth.RealNameAuthenticationClyWidgetAuth;
import c.y.l.m.realnameauth.RealNameAuthenticationClyBaseActivity;
import c.y.l.m.realnameauth.RealNameAuthenticationClyWidget;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class RealNameAuthenticationCylActivity extends RealNameAuthenticationClyBaseActivity {

	@Override
	public void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		setTitle(R.string.real_name_authentication);
		setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
			@Override
			public void onNormalClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onCreateContent(Bundle savededInstanceState) {
		setContentView(R.layout.activity_realname_authentication_cyl);
		// The layout must be inflated first, because onCreateWidget toggles and casts the two
		// widget views inside it.
		super.onCreateContent(savededInstanceState);
	}

	@Override
	public CoreWidget onCreateWidget() {

		// When this is true, widget_au is shown and started and widget is hidden. When it is
		// false, the reverse happens. The hidden widget is never started.
		if(isAuthBlockDistrict()){
			setVisibility(R.id.widget, View.GONE);
			setVisibility(R.id.widget_au, View.VISIBLE);
			RealNameAuthenticationClyWidgetAuth realNameAuthenticationWidgetAuth =
					(RealNameAuthenticationClyWidgetAuth) findViewById(R.id.widget_au);
			realNameAuthenticationWidgetAuth.start(this);
			return realNameAuthenticationWidgetAuth;
		}else {
			setVisibility(R.id.widget, View.VISIBLE);
			setVisibility(R.id.widget_au, View.GONE);
			RealNameAuthenticationClyWidget realNameAuthenticationWidget =
					(RealNameAuthenticationClyWidget) findViewById(R.id.widget);
			realNameAuthenticationWidget.start(this);
			return realNameAuthenticationWidget;
		}

	}
}
