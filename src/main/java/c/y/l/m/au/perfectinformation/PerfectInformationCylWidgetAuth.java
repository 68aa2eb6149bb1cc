/*
 * Profile-completion screen that shows the current user's nickname and sex and lets the user pick
 * a sex, edit the nickname and enter an optional invitation code before saving. onAfterCreate
 * hands the runtime user to the presenter. From then on the presenter holds the User object that
 * the click handler and submitProfile read and change. getPresenter creates the presenter lazily,
 * and the later steps expect it to exist. Submitting either uploads a local avatar first or
 * updates directly, and goToMain is the view callback that resets the task to the main page.
 */
package c.y.l.m.au.perfectinformation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.BaseWidget;
import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.User;

import app.listener.NormalClickListener;

import guardType.PerfectInformationPresenter;
import guardType.PerfectInformationView;

import app.base.BasePresenter2;
import base.ImageLoader;
import com.bravatro.assemble.R;

public class PerfectInformationCylWidgetAuth extends BaseWidget implements PerfectInformationView {
	
	/**
	 * Holds the User being edited; it stays null until getPresenter runs.
	 */
	public PerfectInformationPresenter presenter;
	public EditText nicknameInput;
	public TextView boyText;
	public TextView girlText;
	public ImageView boyIcon;
	public ImageView girlIcon;
	public EditText invitationInput;
	
	public PerfectInformationCylWidgetAuth(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PerfectInformationCylWidgetAuth(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PerfectInformationCylWidgetAuth(Context context) {
		super(context);
	}

	@Override
	public void onCreateContent() {
		
		loadLayout(R.layout.widget_perfect_information_cyl_auth);
		
		nicknameInput = (EditText) findViewById(R.id.et_nickname);
		boyText = (TextView) findViewById(R.id.tv_boy);
		girlText = (TextView) findViewById(R.id.tv_girl);
		boyIcon = (ImageView) findViewById(R.id.iv_boy);
		girlIcon = (ImageView) findViewById(R.id.iv_girl);
		invitationInput = (EditText)findViewById(R.id.et_invitation_code);
		
	}

	@Override
	public void addViewAction() {
		setViewOnClick(R.id.ll_boy, clickListener);
		setViewOnClick(R.id.ll_girl, clickListener);
		setViewOnClick(R.id.tv_change_another_one, clickListener);
		setViewOnClick(R.id.tv_finish, clickListener);
	}
	
	@Override
	public void onAfterCreate() {
		super.onAfterCreate();
		User user = BaseRuntimeData.getInstance().getUser();
		// With no logged-in user there is nothing to edit, so the screen closes before
		// presenter.setUser, which every later step relies on.
		if (user == null) {
			finish();
			return;
		}
		presenter.setUser(user);
		nicknameInput.setText(user.getNickname());
		nicknameInput.requestFocus();
		// Puts the cursor after the prefilled nickname; for example, "Amy" places it at index 3.
		nicknameInput.setSelection(nicknameInput.getText().toString().length());
		// A sex value other than 1 or 0 leaves both options unselected.
		updateSexViews(user.getSex());
	}
	
	@Override
	public void fillNickname(String nickanme) {
		// Null or empty names are ignored, so the text already typed stays.
		if (!TextUtils.isEmpty(nickanme)) {
			nicknameInput.setText(nickanme);
			nicknameInput.setSelection(nicknameInput.getText().toString().length());
		}
	}
	
	@Override
	public BasePresenter2 getPresenter() {
		if (presenter == null) {
			presenter = new PerfectInformationPresenter(this);
		}
		// created and discarded, as the original does
		new ImageLoader(-1);
		return presenter;
	}
	
	/**
	 * 更新原界面 UI
	 * 
	 * @param sex 1 男, 0 女
	 */
	private void updateSexViews(int sex) {
		// Text and icon selection change together so both parts of an option match; any other
		// value changes nothing.
		if (sex == 1) {
			boyText.setSelected(true);
			boyIcon.setSelected(true);
			girlText.setSelected(false);
			girlIcon.setSelected(false);
		} else if (sex == 0) {
			boyText.setSelected(false);
			boyIcon.setSelected(false);
			girlText.setSelected(true);
			girlIcon.setSelected(true);
		}
	}
	
	/**
	 * 提交修改数据；
	 */
	private void submitProfile() {
		String nickName = nicknameInput.getText().toString().trim();
		int sex = presenter.getUser().getSex();
		// A negative sex means none has been chosen yet. It is checked before the nickname, so
		// this toast wins when both are missing.
		if (sex < 0) {
			showToast(R.string.please_check_sex);
			return;
		}
		if (TextUtils.isEmpty(nickName)) {
			showToast(R.string.nickname_not_null);
			return;
		}
		presenter.getUser().setNickname(nickName);
		// A blank invitation code is left unset rather than stored as empty.
		if (!TextUtils.isEmpty(invitationInput.getText().toString().trim()))
			presenter.getUser().setInvitation_code(invitationInput.getText().toString().trim());
		if (!TextUtils.isEmpty(presenter.getUser().getAvatar_url())) {
			if (!presenter.getUser().getAvatar_url().startsWith("http://")
					&& !presenter.getUser().getAvatar_url().startsWith("https://")) {
				presenter.uploadAvatar();
			} else {
				presenter.update();
			}
		} else {
			presenter.update();
		}
	}
	
	@Override
	public void goToMain() {
		// Together, the new-task and clear-task flags drop the back stack, so pressing back cannot
		// return to this screen.
		mActivity.goTo(presenter.getMainPage(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mActivity.finish();
	}
	
	private void showSexToast() {
		int sex = presenter.getUser().getSex();
		String toast;
		// Any value other than 1 gets the woman text; the click handler only calls this after
		// setting 1 or 0.
		if (sex == 1) {
			toast = this.getString(R.string.perfectinfo_sex_man);
		} else {
			toast = this.getString(R.string.perfectinfo_sex_woman);
		}
		showToast(toast);
	}
	
	public NormalClickListener clickListener = new NormalClickListener() {
		@Override
		public void onNormalClick(View view) {
			int id = view.getId();
			if (id == R.id.tv_change_another_one) {
				presenter.changeAnotherOne();
			} else if (id == R.id.tv_finish) {// 完成
				submitProfile();
			} else if (id == R.id.ll_boy) {// 男
				int sex = presenter.getUser().getSex();
				// Tapping the option that is already chosen returns early, so the toast is not
				// repeated.
				if (sex == 1)
					return;
				updateSexViews(1);
				presenter.getUser().setSex(1);
				showSexToast();
			} else if (id == R.id.ll_girl) {// 女
				int sex = presenter.getUser().getSex();
				if (sex == 0)
					return;
				updateSexViews(0);
				presenter.getUser().setSex(0);
				showSexToast();
			}
		}
	};
}
