/*
 * Screen where the user supplies three ID photos (a handheld photo, a photo for the avatar slot
 * and a back photo) and submits them to the presenter. Each photo comes either from the gallery or
 * from the camera, depending on AuthInfoForm.isTakePhoto(). Each slot is tied to a request code
 * (23 hold, 24 avatar, 35 back), and onActivityResult uses that code to route the returned image
 * into the matching path, bitmap and ImageView fields. submitAuth sends the three paths only when
 * all slots are filled, and onUploadIdCard shows the outcome in a dialog that may close the
 * screen.
 */
package c.y.l.m.realnameauth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import realname.RealNameAuthenticationPresenter;
import realname.RealNameAuthenticationView;

import com.app.activity.BaseWidget;
import com.app.dialog.CustomConfirmDialog;
import com.app.model.protocol.bean.UploadIdCard;
import com.app.model.protocol.form.AuthInfoForm;
import com.app.model.protocol.form.TakePhotoForm;
import com.app.util.ImageUtil;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import app.listener.ConfirmListener;
import app.listener.NormalClickListener;

import chat.ChatApi;

import app.base.BasePresenter2;

import java.util.List;

public class RealNameAuthenticationClyWidget extends BaseWidget implements RealNameAuthenticationView {

	/**
	 * Created lazily in getPresenter; read by the click handlers, submitAuth, onAfterCreate and
	 * onActivityResult.
	 */
	public RealNameAuthenticationPresenter presenter;

	public ImageView holdImageView;
	public ImageView avatarImageView;
	public ImageView backImageView;
	/**
	 * Page parameter read in onCreateContent; its isTakePhoto() flag picks camera over gallery for
	 * each of the three slots.
	 */
	public AuthInfoForm authForm;
	public String holdPath;
	public String avatarPath;
	public String backPath;
	/**
	 * Each slot keeps its file path and decoded bitmap together; submitAuth requires both, and
	 * every branch of onActivityResult releases the old bitmap before replacing it.
	 */
	public Bitmap holdBitmap, avatarBitmap, backBitmap;
	/**
	 * Latest upload result, kept so confirmListener can check its auth value when the dialog is
	 * confirmed.
	 */
	public UploadIdCard uploadIdCard;

	public NormalClickListener clickListener = new NormalClickListener() {

		@Override
		public void onNormalClick(View v) {
			if (v.getId() == R.id.tv_commit) {
				submitAuth();
			}
			else if (v.getId() == R.id.rl_hold_identity_authentication) {
				// The handheld slot goes through the data model's photo flow with lens facing 0
				// and request code 23 stored in the form; onActivityResult reads it back in its
				// request-code-36 branch through the cached TakePhotoForm.
				if (authForm != null && authForm.isTakePhoto()) {
					TakePhotoForm takePhotoForm = new TakePhotoForm();
					takePhotoForm.lensFacing = 0;
					takePhotoForm.requestCode = 23;
					presenter.getDataModel().startTakePhoto(takePhotoForm);
				}
				else
					selectImage(23);
			}
			else if (v.getId() == R.id.rl_identity_authentication_avatar) {
				if (authForm != null && authForm.isTakePhoto()) {
					// The avatar and back slots use the camera helper directly; the result-code-17
					// branch of onActivityResult handles only these two codes, 24 and 35, and
					// reads the path via ChatApi.getResultPath.
					ChatApi.getCameraHelper(getActivity()).startCamera(24);
				}
				else
					selectImage(24);
			}
			else if (v.getId() == R.id.rl_identity_authentication_back) {
				if (authForm != null && authForm.isTakePhoto()) {
					ChatApi.getCameraHelper(getActivity()).startCamera(35);
				}
				else
					selectImage(35);
			}
			else if (v.getId() == R.id.tv_online_service) {
				presenter.getDataModel().openOnlineService(2);
			}
		}
	};

	public RealNameAuthenticationClyWidget(Context context) {
		super(context);
	}

	public RealNameAuthenticationClyWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RealNameAuthenticationClyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void selectImage(int requestCode) {
		// Gallery picking for all three slots; the request code is what onActivityResult later
		// uses to choose the slot.
		PictureSelectUtil.selectImage(1, true, false, true, requestCode);
	}

	@Override
	public void onUploadIdCard(UploadIdCard uploadIdCard) {
		this.uploadIdCard = uploadIdCard;
		// An auth value of -1 keeps the result but shows no dialog.
		if (uploadIdCard.getAuth() == -1) {
			return;
		}
		CustomConfirmDialog dialog = new CustomConfirmDialog(getContext(), uploadIdCard.getDescription());
		// For auth 0 or 1 the button reads the "got it" text, and confirming closes the screen
		// through confirmListener. Any other value shows the description with the dialog's default
		// confirm text and leaves the screen open.
		if (uploadIdCard.getAuth() == 0 || uploadIdCard.getAuth() == 1) {
			dialog.setConfirmText(getString(R.string.got_it));
		}
		dialog.setConfirmListener(confirmListener);
		dialog.show();
	}

	public ConfirmListener confirmListener = new ConfirmListener() {
		@Override
		public void confirm(Dialog dialog) {
			if (uploadIdCard.getAuth() == 0 || uploadIdCard.getAuth() == 1) {
				finish();
			}
		}
	};

	@Override
	public void addViewAction() {
		super.addViewAction();
		setViewOnClick(R.id.tv_commit, clickListener);
		setViewOnClick(R.id.rl_hold_identity_authentication, clickListener);
		setViewOnClick(R.id.rl_identity_authentication_avatar, clickListener);
		setViewOnClick(R.id.rl_identity_authentication_back, clickListener);
		setViewOnClick(R.id.tv_online_service, clickListener);
	}

	public void submitAuth() {
		// Checks run in the order avatar, back, hold, so only the first missing slot is reported;
		// with nothing chosen the user sees the avatar message. A path alone is not enough,
		// because the decoded bitmap must also be non-null.
		if (TextUtils.isEmpty(avatarPath) || avatarBitmap == null) {
			showToast(R.string.please_select_identity_authentication_avatar);
			return;
		}
		if (TextUtils.isEmpty(backPath) || backBitmap == null) {
			showToast(R.string.please_select_identity_back_photo);
			return;
		}
		if (TextUtils.isEmpty(holdPath) || holdBitmap == null) {
			showToast(R.string.please_select_hold_identity_authentication_avatar);
			return;
		}

		MLog.i("realname","自己上传身份证认证");
		// Arguments go in the order hold, avatar, back, which differs from the check order above.
		presenter.uploadAuthInfo(holdPath, avatarPath, backPath);
	}

	@Override
	public BasePresenter2 getPresenter() {
		if (presenter == null)
			presenter = new RealNameAuthenticationPresenter(this);
		return presenter;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 17 is tested before any request code, so for codes 24 and 35 the camera-path
		// branch takes it. Any other result code falls through to the gallery and cache branches,
		// which are keyed by request code.
		if (resultCode == 17) {
			String path = ChatApi.getResultPath(data);
			// An empty path leaves the slot unchanged.
			if (!TextUtils.isEmpty(path)) {
				if (requestCode == 24) {
					ImageUtil.releaseBitmap(avatarBitmap);
					avatarBitmap = ImageUtil.getRightBitmap(path);
					avatarImageView.setImageBitmap(avatarBitmap);
					avatarPath = path;
					setVisibility(R.id.iv_avatar_cover, View.VISIBLE);
				}
				else if (requestCode == 35) {
					ImageUtil.releaseBitmap(backBitmap);
					backBitmap = ImageUtil.getRightBitmap(path);
					backImageView.setImageBitmap(backBitmap);
					backPath = path;
					setVisibility(R.id.iv_back_cover, View.VISIBLE);
				}
			}
		}
		else if (requestCode == 23) {
			List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
			// Each entry overwrites the slot, so with several entries the last one wins; an empty
			// list changes nothing.
			for (LocalMedia media : selectList) {
				ImageUtil.releaseBitmap(holdBitmap);
				holdBitmap = ImageUtil.getRightBitmap(media.getPath());
				holdImageView.setImageBitmap(holdBitmap);
				holdPath = media.getPath();
				setVisibility(R.id.iv_hold_cover, View.VISIBLE);
			}
		}
		else if (requestCode == 24) {
			List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
			for (LocalMedia media : selectList) {
				ImageUtil.releaseBitmap(avatarBitmap);
				avatarBitmap = ImageUtil.getRightBitmap(media.getPath());
				avatarImageView.setImageBitmap(avatarBitmap);
				avatarPath = media.getPath();
				setVisibility(R.id.iv_avatar_cover, View.VISIBLE);
			}
		}
		else if (requestCode == 35) {
			List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
			for (LocalMedia media : selectList) {
				ImageUtil.releaseBitmap(backBitmap);
				backBitmap = ImageUtil.getRightBitmap(media.getPath());
				backImageView.setImageBitmap(backBitmap);
				backPath = media.getPath();
				setVisibility(R.id.iv_back_cover, View.VISIBLE);
			}
		}
		else if (requestCode == 36) {
			// The handheld camera result comes from the presenter's cache rather than the Intent.
			// It is applied only when the cached form has a path and was started for request code
			// 23.
			TakePhotoForm takePhotoForm = (TakePhotoForm) presenter.getCache().getCached(TakePhotoForm.DATA_KEY, true);
			if (takePhotoForm != null && !TextUtils.isEmpty(takePhotoForm.resultPath) && takePhotoForm.requestCode == 23) {
				ImageUtil.releaseBitmap(holdBitmap);
				holdBitmap = ImageUtil.getRightBitmap(takePhotoForm.resultPath);
				holdImageView.setImageBitmap(holdBitmap);
				holdPath = takePhotoForm.resultPath;
				setVisibility(R.id.iv_hold_cover, View.VISIBLE);
			}
		}
	}

	@Override
	public void onAfterCreate() {
		super.onAfterCreate();
		// The explanatory text depends on live mode; existing auth info is then loaded and the
		// entry is reported with the tag "photo".
		if (presenter.isLiveMode())
			setText(R.id.tv_realnameauth_introduce, R.string.why_need_realnameauth_introduce_live);
		else
			setText(R.id.tv_realnameauth_introduce, R.string.why_need_realnameauth_introduce_nolive);
		presenter.loadAuthInfo();
		presenter.reportEntry("photo");
	}

	@Override
	public void onCreateContent() {
		loadLayout(R.layout.widget_realname_authentication_cly);
		// Without an AuthInfoForm the screen closes before the image views are looked up, so they
		// stay null.
		authForm = (AuthInfoForm) getParam();
		if (authForm == null) {
			finish();
			return;
		}
		holdImageView = (ImageView) findViewById(R.id.iv_hold_identity_authentication);
		avatarImageView = (ImageView) findViewById(R.id.iv_identity_authentication_avatar);
		backImageView = (ImageView) findViewById(R.id.iv_identity_authentication_back);
		setupTexts();
	}

	@Override
	public void onDestroy() {
		// Skips bitmaps that are already recycled before the base teardown runs.
		if (holdBitmap != null && !holdBitmap.isRecycled())
			ImageUtil.releaseBitmap(holdBitmap);
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			ImageUtil.releaseBitmap(avatarBitmap);
		}
		if (backBitmap != null && !backBitmap.isRecycled()) {
			ImageUtil.releaseBitmap(backBitmap);
		}
		super.onDestroy();
	}

	public void setupTexts() {
		MLog.i("realname", " authType: RealNameAuthenticationWidget");
		// The online-service hint is rendered from an HTML string resource.
		setText(R.id.tv_online_service, Html.fromHtml(getString(R.string.had_problem_contact_online_service)));
		setText(R.id.tv_commit, R.string.commit_audit);
	}
}
