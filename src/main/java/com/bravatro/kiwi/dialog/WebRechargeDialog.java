/*
 * Shows a recharge prompt that cannot be cancelled; its icon, text, two buttons and tip come from
 * a Recharge bean. bindRecharge stores each button's client url as that button's view tag. A click
 * hands the url to the UrlHandler callback first, and if the callback does not take it, records a
 * statistic and passes the url to the common api. Every click then dismisses the dialog and asks
 * VideoCallManager to restore its dialog. The expected order is construct, setCallback,
 * bindRecharge, then show.
 */
package com.bravatro.kiwi.dialog;

import app.api.ApiFactory;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.dialog.BaseDialog;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.Recharge;
import com.bravatro.kiwi.R;

import app.listener.NormalClickListener;

import base.ImageLoader;

import app.callback.UrlHandler;

import videocall.VideoCallManager;

/**
 * Description：网页充值
 */
public class WebRechargeDialog extends BaseDialog {
	public AnsenTextView contentView;
	public AnsenTextView rechargeButton;
	public AnsenTextView cancelButton;
	public AnsenImageView iconView;
	public TextView tipView;
	public ImageLoader imageLoader;
	public UrlHandler callback;

	public WebRechargeDialog(Context context) {
		super(context, R.style.base_dialog);
		initViews(R.layout.dialog_web_recharge);
	}

	public void setCallback(UrlHandler callback) {
		this.callback = callback;
	}

	/**
	 * Creates the image loader and looks up the views that bindRecharge and the click handler use,
	 * so it must run before either of them.
	 */
	public final void initViews(int layout) {
		setContentView(layout);
		imageLoader = new ImageLoader(-1);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		// Outside taps and back presses do not close the dialog, so it can only be left through
		// its buttons.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		contentView = (AnsenTextView) findViewById(R.id.tv_content);
		rechargeButton = (AnsenTextView) findViewById(R.id.tv_recharge);
		cancelButton = (AnsenTextView) findViewById(R.id.tv_cancel);
		iconView = (AnsenImageView) findViewById(R.id.iv_icon);
		tipView = (TextView) findViewById(R.id.tv_tip);
		rechargeButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	@Override
	public synchronized void dismiss() {
		// The loader is cleared, so bindRecharge must not be called after dismiss when the
		// recharge has an icon.
		imageLoader = null;
		if (callback != null) {
			callback.clearView(null);
		}
		super.dismiss();
	}

	public void bindRecharge(Recharge recharge) {
		if (recharge == null) {
			return;
		}
		if (!TextUtils.isEmpty(recharge.getIcon())) {
			imageLoader.display(recharge.getIcon(), iconView);
		}
		contentView.setText(recharge.getContent());
		// The first button fills the recharge view and the second fills the cancel view. A missing
		// button leaves that view with its layout text and no tag.
		if (recharge.getButtons() != null && recharge.getButtons().size() > 0) {
			Button button = recharge.getButtons().get(0);
			rechargeButton.setTag(button.getClient_url());
			rechargeButton.setText(button.getContent());
		}
		if (recharge.getButtons() != null && recharge.getButtons().size() > 1) {
			Button button = recharge.getButtons().get(1);
			cancelButton.setTag(button.getClient_url());
			cancelButton.setText(button.getContent());
		}
		if (TextUtils.isEmpty(recharge.getTips())) {
			tipView.setVisibility(View.GONE);
		} else {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText(Html.fromHtml(recharge.getTips()));
		}
	}

	public NormalClickListener clickListener = new NormalClickListener() {
		@Override
		public void onNormalClick(View v) {
			// A null or empty tag skips the url handling, but the dialog is still dismissed. The
			// cast assumes tags were set by bindRecharge.
			Object tag = v.getTag();
			if (tag != null) {
				String tagStr = (String) tag;
				if (!TextUtils.isEmpty(tagStr)) {
					// The callback may handle the button's url itself
					if (callback != null && callback.intercept(tag)) {
					} else {
						// The statistic is recorded only when the callback does not intercept the
						// url.
						RuntimeData.getInstance().addStatisticalEvent("recharge", "dialog_web");
						ApiFactory.commonApi().handleUrl(tagStr);
					}
				}
			}
			dismiss();
			VideoCallManager.getInstance().restoreDialog();
		}
	};
}
