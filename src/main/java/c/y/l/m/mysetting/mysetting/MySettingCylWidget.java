/*
 * Drives the main settings screen. onCreateContent picks one of two layouts by
 * presenter.isAuthBlockDistrict and sets up the menu RecyclerView. addViewAction routes the fixed
 * rows through one click listener that dispatches on view id to presenter or data-model
 * navigation, while onMenuClick handles adapter entries by URL, with special cases for phone and
 * WeChat binding. Reading the cache size and clearing the cache both run on the background pool
 * and then post view updates to the main executor. The recommend switch is persisted per user in
 * SPManager, stored inverted under IS_CLOSE_RECOMMEND.
 */
package c.y.l.m.mysetting.mysetting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import base.ImageLoader;
import app.listener.NormalClickListener;
import wechat.WeChatLoginHelper;
import app.data.ResponseData;
import setting.MySettingAdapter;
import setting.MySettingPresenter;
import setting.MySettingView;
import app.task.ThreadPoolManager;
import app.upload.WeexCallback;

import c.y.l.m.mysetting.R;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.DialogCallbackHelper;
import com.app.model.protocol.bean.Menu;
import com.app.util.FileUtil;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.kyleduo.switchbutton.SwitchButton;
import com.bravatro.kiwi.dialog.FinishAskDialog;

import java.io.File;

/**
 * 设置页面
 */
public class MySettingCylWidget extends BaseWidget implements MySettingView {

    public MySettingPresenter presenter;
    public MySettingAdapter adapter;
    public RecyclerView recyclerView;
    public AnsenTextView writeOffView;
    public SwitchButton switchRecommend;
    /**
     * Lets onResume skip the first resume, right after onCreateContent has just built a fresh
     * adapter.
     */
    public boolean firstResume = true;

    /**
     * Created on the first WeChat bind attempt and kept for later attempts.
     */
    public WeChatLoginHelper loginHelper;

    public MySettingCylWidget(Context context) {
        super(context);
    }

    public MySettingCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySettingCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The stored flag is the negation of the switch: switch on means IS_CLOSE_RECOMMEND is false.
     */
    public CompoundButton.OnCheckedChangeListener recommendCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton sb, boolean isChecked) {
            // The id check keeps this listener from persisting anything if it is attached to
            // another button.
            if (sb.getId() == R.id.sb_close_recommend) {
                SPManager.getInstance().putUserIdBoolean("IS_CLOSE_RECOMMEND", !isChecked);
            }
        }
    };


    /**
     * 数据刷新
     */
    @Override
    public void refreshMenus() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.rl_help_center, menuClickListener);
        setViewOnClick(R.id.rl_account_setting, menuClickListener);
        setViewOnClick(R.id.rl_blacklist, menuClickListener);
        setViewOnClick(R.id.rl_beaty, menuClickListener);
        setViewOnClick(R.id.rl_feedback, menuClickListener);
        setViewOnClick(R.id.rl_noble_setting, menuClickListener);
        setViewOnClick(R.id.rl_privacy_setting, menuClickListener);
        setViewOnClick(R.id.rl_clear_cache, menuClickListener);
        setViewOnClick(R.id.rl_about_me, menuClickListener);
        setViewOnClick(R.id.tv_logout, menuClickListener);
        setViewOnClick(R.id.rl_teenager, menuClickListener);
        setViewOnClick(R.id.tv_write_off, menuClickListener);
        setViewOnClick(R.id.rl_write_off, menuClickListener);
        setViewOnClick(R.id.rl_general, menuClickListener);
        setViewOnClick(R.id.rl_permission_manager, menuClickListener);
        // The switch may be absent from the loaded layout, in which case findViewById left the
        // field null.
        if (switchRecommend != null) {
            switchRecommend.setOnCheckedChangeListener(recommendCheckListener);
            // Setting the state without an event keeps loading the saved value from firing the
            // listener and writing it straight back.
            switchRecommend.setCheckedImmediatelyNoEvent(!SPManager.getInstance().getUserIdBoolean("IS_CLOSE_RECOMMEND", false));
        }
    }

    /**
     * Each id registered in addViewAction is handled here; tv_write_off and rl_write_off both open
     * the same cancel page.
     */
    public NormalClickListener menuClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.rl_about_me) { //关于我们
                presenter.getDataModel().openAboutMe();
            } else if (v.getId() == R.id.tv_logout) { //退出登录
                MLog.i("SETTING", "点击退出按钮");
                // The chosen reason is stored on the data model when selected, but logout only
                // happens on confirm.
                new FinishAskDialog(getContext(), new FinishAskDialog.OnFinishListener() {
                    @Override
                    public void onConfirm() {
                        presenter.logout();
                    }

                    @Override
                    public void onReasonSelected(int reason) {
                        presenter.getDataModel().setLogoutReason(reason);
                    }
                }).show();

            } else if (v.getId() == R.id.rl_privacy_setting) { //隐私设置
                presenter.getDataModel().openPrivacySetting();
            } else if (v.getId() == R.id.rl_blacklist) { //黑名单
                presenter.getDataModel().openBlacklist();
            } else if (v.getId() == R.id.rl_beaty) { //变美
                presenter.openBeauty();
            } else if (v.getId() == R.id.rl_feedback) { //意见反馈
                presenter.getDataModel().openFeedback();
            } else if (v.getId() == R.id.rl_teenager) { //青少年模式
                presenter.getDataModel().openTeenager();
            } else if (v.getId() == R.id.rl_account_setting) { //账号设置
                presenter.getDataModel().openAccountSetting();
            } else if (v.getId() == R.id.rl_help_center) { //帮助中心
                presenter.getDataModel().openUrl("url://m/articles/help");
            } else if (v.getId() == R.id.rl_noble_setting) { //贵族设置
                presenter.getDataModel().openNobleSetting();
            } else if (v.getId() == R.id.rl_clear_cache) { //清理缓存
                showClearCacheDialog();
            } else if (v.getId() == R.id.tv_write_off || v.getId() == R.id.rl_write_off) { //注销
                presenter.getRouter().getNavigator().openPage("url://m/users/cancel", true);

            } else if (v.getId() == R.id.rl_general) {//通用设置
                presenter.getDataModel().openGeneralSetting();
            } else if (v.getId() == R.id.rl_permission_manager) {//权限管理
                presenter.getDataModel().openPermissionManager();

            }
        }
    };

    @Override
    public void onMenuClick(Menu menu) {
        // TextUtils.equals also tolerates a null menu URL, which then falls through to openUrl
        // below.
        if (TextUtils.equals(menu.getUrl(), "app://users/bind_mobile")) {//绑定手机号
            if (presenter.getUser2().isIs_bind_mobile()) {
                showToast(R.string.binded);
            } else {
                presenter.getDataModel().bindMobile();
            }

        } else if (TextUtils.equals(menu.getUrl(), "app://users/bind_weixin")) {//绑定微信
            // Already bound: show a toast and stop before any WeChat login is started.
            if (presenter.getUser2().isIs_bind_weixin()) {
                showToast(R.string.binded);
                return;
            }

            if (loginHelper == null) {
                loginHelper = WeChatLoginHelper.create(getContext());
            }
            // The same listener is registered as callback and passed to login; its result feeds
            // presenter.bindWeChat.
            loginHelper.setShowLoading(false);
            loginHelper.setCallback(wechatLoginListener);
            loginHelper.login(wechatLoginListener);
        } else {
            // Any other menu URL is handed to the data model unchanged.
            presenter.getDataModel().openUrl(menu.getUrl());
        }

    }


    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new MySettingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The directory size is measured on the background pool, and the text is set through the
        // main executor because it touches a view.
        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
                final String cacheSize = FileUtil.getCurrentAppCacheSize(FileUtil.getImageCachePath());
                ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        setText(R.id.tv_cache_size, cacheSize);
                    }
                });
            }
        });


         // The view is null when the layout lacks tv_write_off; the status text replaces the label
         // only when it is non-empty, otherwise the layout's own text stays.
         if (writeOffView != null) {
            writeOffView.setSelected(presenter.getUser2().getStatus() == 5);
            if (!TextUtils.isEmpty(presenter.getUser2().getStatus_text())) {
                writeOffView.setText(presenter.getUser2().getStatus_text());
            }
        }
    }

    @Override
    public void onCreateContent() {
        // The two layouts must both contain recyclerview, since it is used without a null check
        // below.
        if (presenter.isAuthBlockDistrict()) {
            loadLayout(R.layout.widget_my_setting_cyl_auth);
        } else {
            loadLayout(R.layout.widget_my_setting_cyl);
        }
        writeOffView = (AnsenTextView) findViewById(R.id.tv_write_off);
        switchRecommend = (SwitchButton) findViewById(R.id.sb_close_recommend);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The one-argument LinearLayoutManager gives a vertical, non-reversed list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MySettingAdapter(presenter);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes redraw the whole list so changes made on other pages show up when the user
        // returns.
        if (!firstResume) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        firstResume = false;
    }


    public WeexCallback wechatLoginListener = new WeexCallback() {
        @Override
        public void weexCallback(String s, ResponseData responseData) {
            // The values are read by key but passed to bindWeChat in the order token, appId,
            // openid.
            String access_token = responseData.getString("access_token");
            String openid = responseData.getString("openid");
            String appId = responseData.getString("appid");
            presenter.bindWeChat(access_token, appId, openid);
        }
    };

    public final void showClearCacheDialog() {
        // The "clear_cache" tag is handed back to the listener as dialogTag and to the cancel
        // callback.
        new ConfirmDialog(getContext(), getString(R.string.confirm_clear_cache), "clear_cache", clearCacheListener).show();

    }

    public ConfirmDialog.ConfirmDialogListener clearCacheListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm(String dialogTag, String data) {
            showProgress(R.string.clear_cache, false);
            // All deletion runs off the main thread; progress is hidden only in the posted block
            // at the end.
            ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
                @Override
                public void run() {
                    FileUtil.clearCacheByPath(FileUtil.getImageCachePath());
                    // An exception in any deletion skips the remaining ones in this block, but the
                    // image loader clear and the UI reset below still run.
                    try {
                        final File svgaPkg = new File(FileUtil.getPakageCachePath(), "svgahttp");
                        final File httpPkg = new File(FileUtil.getPakageCachePath(), "http");
                        FileUtil.deleteFilesByDirectory(svgaPkg.getAbsolutePath());
                        FileUtil.deleteFilesByDirectory(httpPkg.getAbsolutePath());

                        final File svga = new File(FileUtil.getCachePath(), "svgahttp");
                        final File http = new File(FileUtil.getCachePath(), "http");
                        FileUtil.deleteFilesByDirectory(svga.getAbsolutePath());
                        FileUtil.deleteFilesByDirectory(http.getAbsolutePath());

						FileUtil.deleteFilesByDirectory(FileUtil.getVideoCachePath());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new ImageLoader().clearCache();
                    ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The label is set to "0" directly instead of measuring the
                            // directories again.
                            setText(R.id.tv_cache_size, "0");
                            hideProgress();
                            showToast(R.string.clear_cache_success);
                        }
                    });
                }
            });
        }

        @Override
        public void onCancel(String s) {
        	// Cancel handling is delegated with this listener and the dialog tag.
        	DialogCallbackHelper.onCancel(this, s);
        }

        @Override
        public void onDismiss(String s) {
        }
    };

}
