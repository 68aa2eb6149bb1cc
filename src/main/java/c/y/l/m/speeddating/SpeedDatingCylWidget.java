/*
 * Drives a speed-matching screen for an "audio" or "video" mode. It reads the mode, restores or
 * requests the dating config through the presenter, shows first-run tip dialogs, and then asks the
 * presenter to match while a looping sound and an avatar animation play. Presenter callbacks
 * report load, success, match and error results. A call handler registered with VideoCallManager
 * picks up incoming dialogs. A "fast" dialog stops the animation, and a later EventBus event 42
 * shows a "continue" panel whose countdown restarts matching. The presenter and imageLoader are
 * created lazily in getPresenter, so it must run before onAfterCreate or any avatar method. The
 * shared state is batchIndex, countDown, fastDialogMatched and paused.
 */
package c.y.l.m.speeddating;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.SpeedDating;
import com.app.model.protocol.bean.TipPopup;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.StatusBarHelper;
import com.cody.view.SpanTextView;
import com.bravatro.kiwi.dialog.FastDialogLimitDialog;
import com.bravatro.kiwi.dialog.TipPopupDialog;
import com.bravatro.kiwi.view.VerticalScrollTextView;

import app.api.ApiFactory;
import app.api.ServiceProvider;

import audio.AudioFacade;

import app.audio.player.PluginAudioHelper;

import applycore.DialogCallback;

import helper.GiftHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listener.NormalClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.base.BasePresenter2;
import base.ImageLoader;

import speedmatch.SpeedView;
import speedmatch.SpeedPresenter;
import speedmatch.ViewHelper;

import app.log.LogSink;

import app.callback.UrlHandler;

import videocall.VideoCallManager;

public class SpeedDatingCylWidget extends BaseWidget implements SpeedView {
    /**
     * Filled from getParamStr in onAfterCreate. "audio" and "video" pick the icons and animation
     * assets; an empty value closes the page.
     */
    public String speedType;
    public VerticalScrollTextView tvSomeoneCalling;
    public SpanTextView tvPriceTip;
    public ImageView ivSpeedDatingTextDrawable;
    public ImageView ivUserAvatar;
    public SVGAImageView svgaSpeedDating;
    public SVGAImageView svgaSpeedDatingText;
    public AnsenTextView tvRule, tvCountDown, tvGoOnSpeed;
    public SpeedDatingTipDialog tipDialog;
    public GotoBeautyTipDialog beautyTipDialog;
    /**
     * Set in onPause and never cleared here, so every onResume after the first pause may restart
     * matching.
     */
    public boolean paused;
    /**
     * True when the last live incoming dialog had fr "fast". Event 42 then shows the continue
     * panel instead of matching at once, onResume skips its restart, and the flag goes back to
     * false after event 42.
     */
    public boolean fastDialogMatched;
    public ImageLoader imageLoader;
    public SpeedPresenter presenter;
    /**
     * Seconds left before the continue panel starts matching by itself. Reset in showContinueMatch
     * from the config, or to 5.
     */
    public int countDown = 5;
    /**
     * Avatars split into groups of five by onSpeedDatingSuccess. It stays null until then, so
     * showNextAvatarBatch does nothing before a success.
     */
    public List<List<User>> userBatches;
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // The top-left view leaves the screen: it tells the outside matching has ended, then
            // finishes.
            if (v.getId() == R.id.view_top_left) {
                closePage();
            } else if (v.getId() == R.id.tv_backend) {
                // When tryStartCall returns true the tap is used up, and the matching state and
                // page are left unchanged.
                if(VideoCallManager.getInstance().tryStartCall()){
                    return;
                }
                // Going to the background sets state "wait" and posts 8 so matching goes on
                // outside this page.
                presenter.setState("wait");
                EventBus.getDefault().post(8);//通知外部匹配
                finish();
            } else if (v.getId() == R.id.tv_rule) {
                if (presenter.getSpeedDating() != null && !TextUtils.isEmpty(presenter.getSpeedDating().getRule_url())) {
                    ServiceProvider.getAppNavigator().getRouter().openUrl(presenter.getSpeedDating().getRule_url());
                }
            } else if (v.getId() == R.id.ll_go_on_view) {
                // The countdown is cancelled first, so the pending message cannot call startMatch
                // a second time.
                countDownHandler.removeMessages(0);
                tvCountDown.setText("");
                startMatch();
            }
        }
    };

    public SpeedDatingCylWidget(Context context) {
        super(context);
    }

    public SpeedDatingCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedDatingCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 当前用户头像指针
     */
    public int batchIndex = 0;

    /**
     * 自动匹配倒计时
     */
    public Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each message shows the current value, schedules the next one a second later, then
            // decrements. With countDown 3 the text reads 3, 2, 1 at 0, 1 and 2 seconds, and at 3
            // seconds the value is 0, so matching starts. Removing messages with what 0 cancels
            // the loop.
            if (msg.what == 0) {
                if (countDown > 0) {
                    tvCountDown.setText(String.format("%ss后自动参与匹配", countDown));
                    sendEmptyMessageDelayed(0, 1000);
                    countDown--;
                } else {
                    removeMessages(0);
                    tvCountDown.setText("");
                    startMatch();
                }

            }
        }
    };

    /**
     * Handles both tip dialogs; the tag passed to setContent comes back as buttonTap and picks the
     * branch.
     */
    public SpeedDatingTipDialog.SpeedDatingTipDialogListener tipDialogListener = new SpeedDatingTipDialog.SpeedDatingTipDialogListener() {
        @Override
        public void onExit(String buttonTap) {
            //关闭
            exitMatching();
            finish();
        }

        @Override
        public void onAction(String buttonTap) {
            // After the permission tip, the shown flag is stored and a loading view covers the
            // system permission prompt. Half a second later the intro dialog opens, so a female
            // first-time user sees permission, then intro, then matching.
            if (TextUtils.equals("request_permission", buttonTap)) {
                SPManager.getInstance().putUserIdBoolean("request_permission", true);
                showProgress(true);//显示loading，等待权限弹框处理完毕
                GiftHelper.postDelayed(tvRule,()->{startAfterPermission();},500);
            } else {
                // The flag is stored per mode, e.g. "start_speed_video", so the intro is skipped
                // on later visits to that mode only.
                SPManager.getInstance().putUserIdBoolean("start_speed_" + presenter.getSpeedType(), true);
                startMatch();
            }

        }

        // Replaces tipDialog with a fresh dialog tagged "start_speed_". It reads getSpeedDating,
        // so the config must already be loaded.
        private void startAfterPermission(){
            hideProgress();
            tipDialog = new SpeedDatingTipDialog(getActivity());
            tipDialog.setContent(presenter.getSpeedDating().getPermission_info(), "start_speed_");
            tipDialog.setListener(tipDialogListener);
            tipDialog.show();
        }
    };

    /**
     * Only onFinished acts: each finished playthrough loads the next avatar batch, which keeps the
     * avatars rotating.
     */
    public LogSink svgaCallback = new LogSink() {
        @Override
        public void onStep(int currentFrame, double percentage) {

        }

        @Override
        public void onFinished() {
            showNextAvatarBatch();
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onRepeat() {

        }
    };

    public DialogCallback dialogCallback = new DialogCallback() {
        @Override
        public void onDialogChanged(AgoraDialog dialog) {
            // Null dialogs and ended ones (rejected, closed, timed out or cancelled) are ignored.
            if (dialog != null && (!dialog.isReject() && !dialog.isClose() && !dialog.isTimeout() && !dialog.isCancel())) {
                AudioFacade.getInstance().stopPlayback();
                // The handler is cleared so later dialog changes no longer reach this widget;
                // event 42 or addViewAction registers it again.
                VideoCallManager.getInstance().setCallHandler(null);
                VideoCallManager.getInstance().showDialog(dialog);
                fastDialogMatched = TextUtils.equals(dialog.getFr(), "fast");
                if (fastDialogMatched) {
                    stopMatchingAnimation();
                }

            }
        }
    };

    /**
     * Shared by both popups. The url must be a String or null, because other types throw
     * ClassCastException on the casts.
     */
    public UrlHandler urlHandler = new UrlHandler() {
        @Override
        public boolean handleUrl(Object url) {
            MLog.d("snn", "onRealAuthDialogConfirm : url ：  " + url);
            // The order matters: a url containing "api/dialogs/fast/finish" matches both checks,
            // and this first branch wins, so it exits rather than rematches.
            if (url != null && ((String) url).contains("dialogs/fast/finish")) {
                exitMatching();
                finish();
            } else if (url != null && ((String) url).contains("api/dialogs/fast")) {
                MLog.d("snn", " : url ：  " + url);
                startMatch();
            } else {
                // Any other non-empty url is opened and matching is not resumed; a null or empty
                // url rematches instead.
                if (url != null && !TextUtils.isEmpty((String) url)) {
                    ApiFactory.commonApi().openUrl((String) url);
                    return true;
                }
                startMatch();
            }
            return true;
        }

        @Override
        public void onUrlDone(Object result) {

        }
    };

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();

        speedType = getParamStr();
        // The cached config is read before the mode check. When present, it skips the network
        // request and is handled straight away as if it had just loaded.
        SpeedDating dating = (SpeedDating) presenter.getStorage().getObject("speed_dating_obj", true);
        if (TextUtils.isEmpty(speedType)) {
            finish();
            return;
        }

        //初始化view效果
        resetAvatarView();

        // The presenter must be given the mode before any request or save, because its
        // getSpeedType feeds the per-mode tip flags.
        presenter.init(speedType);
        if (dating == null) {
            presenter.requestSpeedDating();
        } else {
            presenter.saveSpeedDating(dating);
            onSpeedDatingLoaded(dating);
        }

    }

    @Override
    public void onCreateContent() {
        // Views are bound here, so the field-based methods assume this ran. The EventBus
        // registration is undone in onDestroy.
        loadLayout(R.layout.widget_speed_dating_cyl);
        svgaSpeedDatingText = (SVGAImageView) findViewById(R.id.svga_speed_dating_text);
        ivSpeedDatingTextDrawable = (ImageView) findViewById(R.id.iv_speed_dating_text_drawable);
        svgaSpeedDating = (SVGAImageView) findViewById(R.id.svga_speed_dating);
        tvSomeoneCalling = (VerticalScrollTextView) findViewById(R.id.tv_someone_calling);
        tvPriceTip = (SpanTextView) findViewById(R.id.tv_price_tip);
        tvRule = (AnsenTextView) findViewById(R.id.tv_rule);
        tvGoOnSpeed = (AnsenTextView) findViewById(R.id.tv_go_on_speed);
        ivUserAvatar = (ImageView) findViewById(R.id.iv_speed_user_ava);
        tvCountDown = (AnsenTextView) findViewById(R.id.tv_go_on_speed_count_down);
        StatusBarHelper.fullScreen(mActivity);//状态栏沉浸式
        EventBus.getDefault().register(this);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Both objects are created on the first call and reused after that; resetAvatarView needs
        // imageLoader as well as the presenter.
        if (presenter == null) {
            presenter = new SpeedPresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(-1);
        }
        return presenter;
    }

    @Override
    public void addViewAction() {
        // The same listener serves all four views and tells them apart by id.
        setViewOnClick(R.id.view_top_left, clickListener);
        setViewOnClick(R.id.tv_backend, clickListener);
        setViewOnClick(R.id.tv_rule, clickListener);
        setViewOnClick(R.id.ll_go_on_view, clickListener);
        if (svgaSpeedDating != null) {
            svgaSpeedDating.setCallback(svgaCallback);
        }
        // Registers the call handler so incoming dialogs reach dialogCallback.
        VideoCallManager.getInstance().setCallHandler(dialogCallback);
    }

    @Override
    public void onDataResult(Object data) {
        // Data results are passed on to ViewHelper.
        ViewHelper.onDataResult(this, data);
    }


    /**
     * Shared exit path: cancels the countdown, notifies the outside, then finishes.
     */
    private void closePage() {
        exitMatching();
        finish();
    }

    /**
     * 展示提示view
     */
    public void handleDatingInfo(SpeedDating datingInfo) {
        //第一次进来提示
        if (checkAndShowTipDialog(datingInfo)) {
            // While a tip dialog is open, matching waits; the dialog's listener starts it later.
            return;
        } else {
            startMatch();
        }
    }

    /**
     * 按需弹出权限或玩法介绍提示，弹出时返回 true
     */
    public final boolean checkAndShowTipDialog(SpeedDating datingInfo) {
        // The dialog instance is reused and its listener reset on each check. The permission tip
        // comes first for users who are not men and have not seen it. The intro for the current
        // mode comes second. A male first-time user sees only the intro, and a returning user sees
        // nothing, so the method returns false.
        if (tipDialog == null) {
            tipDialog = new SpeedDatingTipDialog(getActivity());
        }
        tipDialog.setListener(tipDialogListener);
        if (!presenter.getSelfUser().isMan() && !SPManager.getInstance().getUserIdBoolean("request_permission", false)) {
            tipDialog.setContent(datingInfo.getPermission_application_info(), "request_permission");
            tipDialog.show();
            return true;
        }
        if (!SPManager.getInstance().getUserIdBoolean("start_speed_" + presenter.getSpeedType(), false)) {
            tipDialog.setContent(datingInfo.getIntroduce_info(), "start_speed_");
            tipDialog.show();
            return true;
        }
        return false;
    }

    public void startMatchingAnimation(SpeedDating datingInfo) {
        // The status panel replaces the continue panel, and the animated avatar takes over from
        // the static one.
        setVisibility(R.id.rl_speed_status, View.VISIBLE);
        setVisibility(R.id.ll_go_on_view, View.GONE);
        if (svgaSpeedDating != null) {
            svgaSpeedDating.setAsset(getSpeedTypeSvga());
            ivUserAvatar.setVisibility(View.INVISIBLE);
        }
        // 展示收入view
        showDatingInfo(datingInfo);

        // Both branches stop other playback and loop the same sound; only the text animation asset
        // depends on the mode.
        if (!TextUtils.isEmpty(speedType) && speedType.equals("video")) {
            AudioFacade.getInstance().stopPlayback();
            PluginAudioHelper.playPluginAudio("speed_dating.mp3", true, 2);
            if (svgaSpeedDatingText != null) {
                svgaSpeedDatingText.setAsset("speed_dating_video_text.svga");
            }

        } else {
            AudioFacade.getInstance().stopPlayback();
            PluginAudioHelper.playPluginAudio("speed_dating.mp3", true, 2);
            if (svgaSpeedDatingText != null) {
                svgaSpeedDatingText.setAsset("speed_dating_audio_text.svga");
            }
        }
        setVisibility(R.id.iv_speed_dating_text_drawable, View.VISIBLE);
    }

    /**
     * 获取头像展示svga name
     */
    private String getSpeedTypeSvga() {
        // Any mode other than audio or video gets null. Sex values other than 1 select the women's
        // asset.
        if (TextUtils.equals(speedType, "audio") || TextUtils.equals(speedType, "video")) {
            return isNotMale() ? "speed_dating_audio_women.svga" : "speed_dating_audio_man.svga";
        }
        return null;
    }


    public final boolean isNotMale() {
        return presenter.getSelfUser().getSex() != 1;
    }

    /**
     * svga 头部特效
     */
    public final void resetAvatarView() {
        // The static self avatar and the stop image are restored. After onDestroy the view is null
        // and nothing happens.
        if (svgaSpeedDating != null) {
            imageLoader.display(presenter.getSelfUser().getAvatar_url(), ivUserAvatar);
            svgaSpeedDating.stopAnimation(true);
            ivUserAvatar.setVisibility(View.VISIBLE);
            svgaSpeedDating.setImageResource(R.mipmap.speed_dating_stop_audio);
        }
    }

    /**
     * 匹配成功，收益文案的set
     */
    public void showDatingInfo(SpeedDating datingInfo) {
        // A null config is ignored. Otherwise the status panel is shown, with the audio icon for
        // "audio" and the video icon for anything else.
        if (datingInfo == null) {
            return;
        }
        setVisibility(R.id.rl_speed_status, View.VISIBLE);
        setVisibility(R.id.ll_go_on_view, View.GONE);
        if (TextUtils.equals(speedType, "audio")) {
            ivSpeedDatingTextDrawable.setImageResource(R.mipmap.icon_speed_audio_yellow);
        } else {
            ivSpeedDatingTextDrawable.setImageResource(R.mipmap.icon_speed_video_yellow);
        }
        // An empty profit text hides the line rather than leaving old text in place.
        if (!TextUtils.isEmpty(datingInfo.getProfit_text())) {
            tvPriceTip.setHtmlText(datingInfo.getProfit_text());
            tvPriceTip.setVisibility(View.VISIBLE);
        } else {
            tvPriceTip.setVisibility(View.GONE);
        }
        // The scroller is reset and cleared before new contents are set, so entries from an
        // earlier config do not mix in.
        tvSomeoneCalling.reset();
        tvSomeoneCalling.clear();
        tvSomeoneCalling.setTextList(datingInfo.getContents());
        tvSomeoneCalling.start();
    }

    /**
     * Cancels any pending auto-match, posts 6 so the outside stops, and marks the state "close".
     * It does not finish the page; callers do that.
     */
    public void exitMatching() {
        if (countDownHandler != null) {
            countDownHandler.removeMessages(0);
        }
        EventBus.getDefault().post(6);//通知外部退出
        presenter.setState("close");
    }

    @Override
    public void onSpeedDatingMatched(SpeedDating datingInfo) {
        // On a match, the animation is stopped and the avatar is reset.
        stopMatchingAnimation();
    }

    public void stopMatchingAnimation() {
        // The countdown is cancelled and the text animation stopped. The status panel stays
        // visible and the continue panel stays hidden.
        if (countDownHandler != null) {
            countDownHandler.removeMessages(0);
        }
        if (svgaSpeedDatingText != null) {
            svgaSpeedDatingText.stopAnimation();
        }
        setVisibility(R.id.iv_speed_dating_text_drawable, View.GONE);
        setVisibility(R.id.rl_speed_status, View.VISIBLE);
        setVisibility(R.id.ll_go_on_view, View.GONE);
        resetAvatarView();
    }

    @Override
    public void onSpeedDatingLoaded(SpeedDating datingInfo) {
        // handleDatingInfo may start matching or open a tip before showDatingInfo fills the text,
        // so both run for each loaded config.
        if (datingInfo == null) {
            return;
        }
        handleDatingInfo(datingInfo);
        showDatingInfo(datingInfo);
    }

    /**
     * 开始svga 匹配成功
     */
    @Override
    public void onSpeedDatingSuccess(SpeedDating datingInfo) {
        // A null result is only logged, and the screen keeps its current state.
        if (datingInfo == null) {
            MLog.i("SpeedDatingCylWidgetNullPointerException:--->", "getSpeedDatingSuccess: speedDating is null");
            return;
        }
        //后台继续
        if (datingInfo.getBackend_wait() == 1) {
            setVisibility(R.id.tv_backend, true);
            setText(R.id.tv_backend, datingInfo.getBackend_wait_tip());
        }
        startMatchingAnimation(datingInfo);

        //处理svga多头像列表
        if(datingInfo.getUsers()!=null&&datingInfo.getUsers().size()!=0){
            userBatches = splitUsersIntoBatches(datingInfo.getUsers(), 5);
            showNextAvatarBatch();
        }
    }

    /**
     * svga 多头像设置
     */
    public final void showNextAvatarBatch() {
        if (svgaSpeedDating != null && userBatches != null && !userBatches.isEmpty()) {
            // Reads the batch at batchIndex, then advances with wrap-around: with three batches
            // the order is 0, 1, 2, 0 and so on.
            List<User> userList = userBatches.get(batchIndex);
            batchIndex++;
            if (batchIndex >= userBatches.size())//循环轮播投放头像
            {
                batchIndex = 0;
            }
            if (userList != null && !userList.isEmpty()) {
                HashMap<String, String> images = new HashMap<>();

                // Slots 2 to 6 take up to five other users and slot 1 always takes the current
                // user. In a batch of two, only slots 2 and 3 are filled, and null users leave
                // their slot empty.
                String[] imgsName = new String[]{"img_tx_2", "img_tx_3", "img_tx_4", "img_tx_5", "img_tx_6"};

                // The cap of five matches the five slot names, so larger lists cannot index past
                // the array.
                if (userList.size() >= 5) {
                    for (int i = 0; i < 5; i++) {
                        if (userList.get(i) != null) {
                            images.put(imgsName[i], userList.get(i).getAvatar_url());
                        }
                    }
                } else {
                    for (int i = 0; i < userList.size(); i++) {
                        if (userList.get(i) != null) {
                            images.put(imgsName[i], userList.get(i).getAvatar_url());
                        }
                    }
                }
                images.put("img_tx_1", presenter.getSelfUser().getAvatar_url());
                if (svgaSpeedDating != null) {
                    // The images are set before the asset is loaded again, so the new avatars
                    // appear in the restarted animation.
                    svgaSpeedDating.setImages(images,true);
                    svgaSpeedDating.setAsset(getSpeedTypeSvga());
                    ivUserAvatar.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 显示继续匹配
     */
    public void showContinueMatch() {
        // Swaps the status panel for the continue panel, with an icon for the presenter's mode,
        // then starts the auto-match countdown.
        setVisibility(R.id.rl_speed_status, View.GONE);
        setVisibility(R.id.ll_go_on_view, View.VISIBLE);

        //views 设置
        resetAvatarView();
        Drawable drawable;
        Resources resources = getResources();
        if (TextUtils.equals(presenter.getSpeedType(), "audio")) {
            drawable = resources.getDrawable(R.mipmap.icon_speed_audio);
        } else {
            drawable = resources.getDrawable(R.mipmap.icon_speed_video);
        }
        tvGoOnSpeed.setText("继续匹配");
        tvGoOnSpeed.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        //多少秒后自动进入视频语音匹配
        if (presenter.getSpeedDating().getNext_wait_time() > 1) {
            countDown = presenter.getSpeedDating().getNext_wait_time();
        } else {
            countDown = 5;
        }
        countDownHandler.sendEmptyMessage(0);
    }

    /**
     * 请求匹配
     */
    public final void startMatch() {
        // Only women in video mode without beauty info are stopped here. Every other case goes
        // straight to the presenter's match request.
        if (presenter.getSelfUser().isWomen() && TextUtils.equals(speedType, "video") && !presenter.hasBeautyInfo()) {
            if (beautyTipDialog == null) {
                beautyTipDialog = new GotoBeautyTipDialog(getContext());
            }
            // The listener is set again on each call. Closing dismisses the tip and tries
            // startMatch again; confirming dismisses it and opens beautify without matching.
            beautyTipDialog.setListener(new GotoBeautyTipDialog.GotoBeautyTipDialogListener() {
                @Override
                public void onClose() {
                    presenter.dismissBeautyTip();
                    startMatch();
                }

                @Override
                public void onConfirm() {
                    presenter.dismissBeautyTip();
                    presenter.goBeautify();
                }
            });
            beautyTipDialog.show();
        } else {
            presenter.matchUser();
        }
    }

    /**
     * 数据按指定个数一组拆分
     *
     * @param users     用户数据
     * @param splitSize 几个一组
     * @return 切割之后的数据
     */
    public List<List<User>> splitUsersIntoBatches(List<User> users, int splitSize) {
        // The batch count is the ceiling of size over splitSize: 12 users in fives give 3, namely
        // [0,5), [5,10) and [10,12). Only the last batch may be shorter. An empty list, or a
        // splitSize of 0 or less, returns a single batch holding the input itself.
        List<List<User>> lists = new ArrayList<>();
        int listSize = users.size();

        if (listSize > 0 && splitSize > 0) {
            // 计算列表的切割次数
            int iteratorCount = (int) Math.ceil((double) listSize / splitSize);

            for (int index = 0; index < iteratorCount; index++) {
                List<User> subList;
                if (index == iteratorCount - 1) {//正好最后一次
                    subList = users.subList(index * splitSize, listSize);
                } else {
                    subList = users.subList(index * splitSize, (index + 1) * splitSize);
                }
                lists.add(subList);
            }
        } else {
            lists.add(users);
        }

        return lists;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback, the EventBus registration and the call handler are released first. The
        // countdown is then cancelled so no message touches destroyed views.
        AudioFacade.getInstance().releasePlayer();
        EventBus.getDefault().unregister(this);
        VideoCallManager.getInstance().setCallHandler(null);
        tvSomeoneCalling.reset();
        if (countDownHandler != null) {
            countDownHandler.removeMessages(0);
        }
        // Both animations are released and nulled, so the null checks elsewhere skip them after
        // destruction.
        if (svgaSpeedDating != null) {
            svgaSpeedDating.stopAnimation(true);
            svgaSpeedDating.release();
            svgaSpeedDating = null;
        }
        if (svgaSpeedDatingText != null) {
            svgaSpeedDatingText.stopAnimation(true);
            svgaSpeedDatingText.release();
            svgaSpeedDatingText = null;
        }

    }

    @Subscribe
    public void onEventMainThread(Integer event) {
        // Event 42 is ignored while a tip dialog is open. Otherwise the call handler cleared by
        // dialogCallback is registered again, and a preceding fast dialog leads to the continue
        // panel instead of an immediate match.
        if (event == 42) {//通知开始匹配
            if (this.tipDialog != null && this.tipDialog.isShowing()) {
                return;
            }
            VideoCallManager.getInstance().setCallHandler(dialogCallback);
            if (fastDialogMatched) {
                this.showContinueMatch();
            } else {
                startMatch();
            }
            fastDialogMatched = false;
        } else if (event == 62) {//标记退出当前页面
            exitMatching();
            finish();
        }
    }

    @Override
    public void onReady() {
        ViewHelper.onReady(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back notifies the outside before the default handling, which may close the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitMatching();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the screen was backgrounded, so onResume restarts matching.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matching restarts on return unless a fast dialog is pending or a tip dialog is on
        // screen.
        if (this.paused && !fastDialogMatched) {
            if (tipDialog == null || !tipDialog.isShowing()) {
                startMatch();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The looping match sound stops whenever the screen is no longer visible.
        AudioFacade.getInstance().stopPlayback();
    }

    @Override
    public void showFastLimitPopup(TipPopup data) {
        // Both popups report their chosen url through urlHandler.
        FastDialogLimitDialog dialog = new FastDialogLimitDialog(getActivity(), data);
        dialog.setListener(urlHandler);
        dialog.show();
    }

    @Override
    public void showTipPopup(TipPopup data) {
        TipPopupDialog dialog = new TipPopupDialog(getActivity(), data);
        dialog.setListener(urlHandler);
        dialog.show();
    }

    @Override
    public void onUrlResult(Object result) {
        // Same rules as urlHandler: a finish url exits, a fast url rematches, another non-empty
        // url is opened, and a null or empty url rematches.
        if (result != null && ((String) result).contains("dialogs/fast/finish")) {
            exitMatching();
            finish();
        } else if (result != null && ((String) result).contains("api/dialogs/fast")) {
            startMatch();
        } else {
            if (result != null && !TextUtils.isEmpty((String) result)) {
                ApiFactory.commonApi().openUrl((String) result);
                return;
            }
            startMatch();
        }
    }

    @Override
    public void onSpeedDatingError(SpeedDating datingInfo) {
        // The error reason is shown, and the page closes a second later through a post on the
        // close view.
        showToast(datingInfo.getError_reason());
        GiftHelper.postDelayed(findViewById(R.id.iv_close),()->{closePage();},1000);
    }
}
