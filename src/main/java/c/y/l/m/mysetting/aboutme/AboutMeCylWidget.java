/*
 * About screen showing version, service hotline, user agreement and privacy links, plus a hidden
 * UID editor. onCreateContent picks one of two layouts from presenter.isAuthBlockDistrict(): the
 * auth layout gets a clickable agreement text in onAfterCreate, and the other gets a RecyclerView
 * list. onAfterCreate starts the user and channel loads, and the presenter reports back through
 * showChannels, showUpdate and onUidEdited. Three quick taps on the app icon open a dialog whose
 * confirmed text goes to the presenter as the new UID; the changed user then comes back in
 * onUidEdited.
 */
package c.y.l.m.mysetting.aboutme;

import aboutme.AboutMeView;
import aboutme.AboutMeAdapter;
import aboutme.AboutMePresenter;

import app.api.ServiceProvider;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.mysetting.R;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.EditTextDialog;
import com.app.model.protocol.UpdateP;
import com.app.model.protocol.bean.ProductChannels;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.app.util.Util;

import app.listener.NormalClickListener;

import app.base.BasePresenter2;

public class AboutMeCylWidget extends BaseWidget implements AboutMeView {
    public AboutMePresenter presenter;
    public RecyclerView recyclerView;
    /**
     * Only built for the non-auth layout and stays null in the auth layout, which showChannels
     * checks.
     */
    public AboutMeAdapter adapter;
    /**
     * Created on first use and reused for later shows.
     */
    public EditTextDialog uidDialog;
    //用户协议和隐私权政策
    public AnsenTextView agreementText;
    //用户协议
    public ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            // Same target as the agreement row in clickListener.
            presenter.getNavigator().getUrlHandler().openUrl("url://m/product_channels/agree", true);
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(true);
        }
    };
    // 隐私权政策
    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            // Opens through ServiceProvider's app navigator instead of the presenter's navigator.
            ServiceProvider.getAppNavigator().getUrlHandler().openUrl("url://m/product_channels/privacy", true);
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(true);
        }
    };

    public AboutMeCylWidget(Context context) {
        super(context);
    }

    public AboutMeCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutMeCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.rl_user_agreement) {
                presenter.getNavigator().getUrlHandler().openUrl("url://m/product_channels/agree", true);
            } else if (v.getId() == R.id.rl_privacy_policy) {
                presenter.getNavigator().getUrlHandler().openUrl("url://m/product_channels/privacy", true);
            } else if (v.getId() == R.id.rl_version) {
                // Asks the navigator for a version check, with the flag set to true.
                presenter.getNavigator().checkVersion(true);
            }else if (v.getId()== R.id.rl_service_tel) {
                //用户点击一键呼叫功能
                TextView servierTel=findViewById(R.id.tv_service_tel);
                String servelTel=servierTel.getText().toString();
                if (!TextUtils.isEmpty(servelTel)) {
                    presenter.getDataModel().callPhone(servelTel);
                }
            }else if(v.getId()==R.id.rl_log){
                // This row is only wired when MLog.debug is true; see addViewAction.
                presenter.getDataModel().openLog();
            }
        }
    };

    //最近三次点击图标的时间
    public long[] clickTimes = new long[3];
    //500毫秒内连续点击三次时弹出UID输入框
    public final void recordTap() {
        // Shifts the times one slot left, dropping the oldest, then stores the new tap at the end.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // Taps at 1000, 1200 and 1400 ms give 1000 >= 1400 - 500, so the dialog opens. If the
        // third tap came at 1600 instead, 1000 < 1100 and nothing happens.
        if (clickTimes[0] >= (clickTimes[clickTimes.length - 1] - 500)) {
            //手动修改UID
            showUidDialog();
        }
    }
    public View.OnClickListener logoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.iv_app) {
                recordTap();
            }
        }
    };

    @Override
    public void addViewAction() {
        // clickListener serves every row, while the icon uses logoClickListener so that its taps
        // reach the tap counter.
        setViewOnClick(R.id.rl_version, clickListener);
        setViewOnClick(R.id.rl_user_agreement, clickListener);
        setViewOnClick(R.id.rl_privacy_policy, clickListener);
        setViewOnClick(R.id.rl_service_tel, clickListener);
        setViewOnClick(R.id.iv_app, logoClickListener);

        // When MLog.debug is true the log row is shown and wired. Otherwise it is hidden and gets
        // no listener.
        if (MLog.debug) {
            setVisibility(R.id.rl_log, VISIBLE);
            setViewOnClick(R.id.rl_log,clickListener);
        } else {
            setVisibility(R.id.rl_log, GONE);
        }
    }

    public final void showUidDialog()  {
        if (uidDialog == null) {
            uidDialog = new EditTextDialog(getContext(), new EditTextDialog.OnEditListener() {
                @Override
                public void onConfirm(String text) {
                    //modify uid
                    getWidgetPresenter(AboutMeCylWidget.this).setUid(text.trim());
                }

                @Override
                public void onCancel(String cancelInput) {

                }
            });
            uidDialog.setTitleText("请输入UID");
        }
        uidDialog.show();
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new AboutMePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onUidEdited(User user) {
        // Closes the dialog once the presenter reports the changed user, then stores that user's
        // id.
        if (uidDialog != null) {
            uidDialog.dismiss();
        }
        //save uid
        presenter.getDataModel().saveUid(user.getId());
    }

    @Override
    public void showUpdate(UpdateP p) {
        // A non-empty file_url marks a newer version, so the version name and red dot are shown;
        // otherwise both are hidden.
        if (!TextUtils.isEmpty(p.file_url)) {
            //有新版本
            setVisibility(R.id.tv_version, VISIBLE);
            setVisibility(R.id.iv_new_version_red, VISIBLE);
            setText(R.id.tv_version, p.version_name);
        } else {
            setVisibility(R.id.tv_version, GONE);
            setVisibility(R.id.iv_new_version_red, GONE);
        }
    }

    @Override
    public void showChannels(ProductChannels channels) {
        // A null result leaves the work time and phone fields unchanged.
        if (channels == null) {
            return;
        }
        setText(R.id.tv_work_time, channels.getService_time());
        setText(R.id.tv_service_tel, channels.getService_mobile());
        // adapter is null in the auth layout, so the list refresh only happens in the other
        // layout.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Lets the dialog's anonymous listener reach the presenter field of the given widget.
     */
    public static AboutMePresenter getWidgetPresenter(AboutMeCylWidget widget) {
        return widget.presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        setText(R.id.tv_current_version, "V" + Util.getVersionName(getContext()));
        presenter.loadUser();
        presenter.loadChannels();
        //设置文字内容
        if (presenter.isAuthBlockDistrict()) {
            agreementText = findViewById(R.id.tv_agreement);
            SpannableString agreeSpanStr1 = new SpannableString(getString(R.string.login_express_agreement_about));
            // The string must hold two 《》 pairs. The first pair links to the user agreement and
            // the last to privacy, each range running past 》 so that the bracket is included, and
            // both get white text. With a single pair, both links cover the same range.
            agreeSpanStr1.setSpan(userAgreementSpan, agreeSpanStr1.toString().indexOf("《"), agreeSpanStr1.toString().indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            agreeSpanStr1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), agreeSpanStr1.toString().indexOf("《"), agreeSpanStr1.toString().indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreeSpanStr1.setSpan(privacySpan, agreeSpanStr1.toString().lastIndexOf("《"), agreeSpanStr1.toString().lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            agreeSpanStr1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), agreeSpanStr1.toString().lastIndexOf("《"), agreeSpanStr1.toString().lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if(agreementText!=null){
                // LinkMovementMethod is what makes the ClickableSpans respond to taps.
                agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                agreementText.setText(agreeSpanStr1);
            }
        }
    }

    @Override
    public void onCreateContent() {
        // presenter is dereferenced without a check, so getPresenter must have run first. The
        // layout chosen here also decides what onAfterCreate and showChannels do.
        if (presenter.isAuthBlockDistrict()) {
            loadLayout(R.layout.widget_about_me_cyl_auth);
        } else {
            loadLayout(R.layout.widget_about_me_cyl);
            recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
            adapter = new AboutMeAdapter(presenter);
            // A vertical list in normal order, not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

}
