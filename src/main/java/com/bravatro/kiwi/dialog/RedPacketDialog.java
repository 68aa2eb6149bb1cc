/*
 * A dialog for sending or opening a red packet; the constructor picks one of three modes from the
 * packet: a send form, an expired view, or an unopened view with the sender's profile. Opening
 * starts a request through the presenter together with a short press pulse. The pulse hands off to
 * a spinning coin, and the coin's first repeat shows the outcome for whatever this.redPacket holds
 * at that moment. The presenter reports back through the RedPacketView methods, which may replace
 * the packet, update the cached diamond balance, notify the callback or EventBus, and decide
 * whether to close. Shared state includes the current packet, the single animator field, the
 * releaseOnDismiss flag and the handler's message 0, which is the timed auto-close.
 */
package com.bravatro.kiwi.dialog;

import app.api.ServiceProvider;

import ui.callback.RedPacketView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ansen.shape.AnsenTextView;
import com.app.dialog.BaseDialog;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.PopupList;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.views.LevelView;
import com.bravatro.kiwi.R;
import com.bravatro.kiwi.view.PopupListWindow;

import app.base.BasePresenter2;
import base.ImageLoader;

import app.listener.NormalClickListener;

import java.util.ArrayList;
import java.util.List;

import app.util.AudioIconUtil;

import presenter.RedPacketPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包弹窗
 */
public class RedPacketDialog extends BaseDialog implements RedPacketView {
    /**
     * Receives packet updates and gift requests; when it is null, onRedPacketFailed posts the
     * packet on EventBus instead.
     */
    public RedPacketCallback callback;

    public ImageLoader imageLoader;
    public ImageView bgImage;
    public View sendRedPacketLayout;
    public View redPacketNumLayout;
    public AnsenTextView sendButton;
    public EditText diamondNumEdit, redPacketNumEdit, contentEdit;
    public View timeOutLayout;    // 超时弹窗
    public View noOpenLayout;   // 未打开弹窗
    public View openLayout;   // 打开弹窗

    public TextView timeOutContent, timeOutTips;
    public TextView openContent, valueText, openStatusText, seeDetailText, openDescription;
    public TextView getConditionText,joinFamilyTip;
    public AnsenTextView applyJoinView,backGiveGiftView;

    public ImageView closeButton, openButton, avatarBg, avatar, nobleIcon, authIcon;
    public LevelView fortuneLevelView, userLevelView;
    public TextView nickName;
    public View userInfoContainer;    // 包含用户信息
    public View topInfoLayout;

    public RedPacket redPacket;

    public RedPacketPresenter presenter;
    public Context context;

    public View bgView;

    /**
     * Holds whichever animation is running, first the press pulse and then the rotation, so a
     * single cancel() stops either.
     */
    public ObjectAnimator animator;
    public PopupListWindow popupWindow;

    public interface RedPacketCallback {
        void onRedPacketUpdated(RedPacket redPacket);

        void onGiveGift(int userID, String nickName, String avatarUrl);
    }

    /**
     * A RedPacketCallback under the names the chat and room screens use: an update is an opened
     * packet, a gift request a gift to send.
     */
    public interface RedPacketListener extends RedPacketCallback {

        /**
         * Forwards each update to both onRedPacketOpened and onOpen, in that order, so an
         * implementer can override either name.
         */
        @Override
        default void onRedPacketUpdated(RedPacket redPacket) {
            onRedPacketOpened(redPacket);
            onOpen(redPacket);
        }

        @Override
        default void onGiveGift(int userID, String nickName, String avatarUrl) {
            onSendGift(userID, nickName, avatarUrl);
        }

        default void onRedPacketOpened(RedPacket redPacket) {
        }

        default void onOpen(RedPacket redPacket) {
        }

        default void onSendGift(int userId, String nickname, String avatarUrl) {
        }

        default void onOpenFailed(int code, String message, String extra) {
        }

        default void onReceiveResult(int code, String msg, String extra) {
        }

        default void onRedPacketFailed(int code, String message, String extra) {
        }
    }

    public RedPacketDialog(Context context, RedPacket redPacket) {
        super(context, R.style.base_dialog);
        // Set true only here; each deliberate close below sets it to false before dismissing.
        // onReleased reopens a fresh dialog with the same packet.
        releaseOnDismiss = true;
        setContentView(R.layout.dialog_red_packet_layout);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT; // 高度
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        lp.dimAmount = 0.0f;  // 0.0-1.0
        dialogWindow.setAttributes(lp);

        this.context = context;

        imageLoader = new ImageLoader();
        bgImage = (ImageView) findViewById(R.id.iv_bg);
        sendRedPacketLayout = (View) findViewById(R.id.rl_send_redpacket);
        redPacketNumLayout = (View) findViewById(R.id.rl_redpacket_num);
        sendButton = (AnsenTextView) findViewById(R.id.tv_send_redpacket);
        sendButton.setSelected(true, true);
        sendButton.setEnabled(true);
        diamondNumEdit = (EditText) findViewById(R.id.et_diamond_num);
        redPacketNumEdit = (EditText) findViewById(R.id.et_redpacket_num);
        contentEdit = (EditText) findViewById(R.id.et_redpacket_content);
        timeOutLayout = (View) findViewById(R.id.rl_time_out);

        topInfoLayout = (View) findViewById(R.id.fl_top_info);
        userInfoContainer = (View) findViewById(R.id.ll_user_info_container);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        noOpenLayout = (View) findViewById(R.id.rl_no_open);
        openButton = (ImageView) findViewById(R.id.iv_open);

        bgView = (View) findViewById(R.id.view_bg);
        noOpenContent = (TextView) findViewById(R.id.tv_red_packet_no_open_content);
        timeOutContent = (TextView) findViewById(R.id.tv_red_packet_time_out_content);
        timeOutTips = (TextView) findViewById(R.id.tv_red_packet_time_out_tips);

        openLayout = (View) findViewById(R.id.rl_open);
        openContent = (TextView) findViewById(R.id.tv_red_packet_open_content);
        valueText = (TextView) findViewById(R.id.tv_red_packet_value);
        openStatusText = (TextView) findViewById(R.id.tv_red_packet_open_status);
        seeDetailText = (TextView) findViewById(R.id.tv_red_packet_see_open_detail);
        openDescription = (TextView) findViewById(R.id.tv_red_packet_open_description);

        avatarBg = (ImageView) findViewById(R.id.iv_avatar_bg);
        avatar = (ImageView) findViewById(R.id.iv_avatar);
        authIcon = (ImageView) findViewById(R.id.iv_auth);
        nickName = (TextView) findViewById(R.id.tv_nick_name);
        fortuneLevelView = (LevelView) findViewById(R.id.lv_fortune_level);
        userLevelView = (LevelView) findViewById(R.id.lv_user_level);
        nobleIcon = (ImageView) findViewById(R.id.iv_noble);

        bgImage.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        bgView.setOnClickListener(clickListener);
        openButton.setOnClickListener(clickListener);

        applyJoinView = (AnsenTextView) findViewById(R.id.atv_apply_join);
        applyJoinView.setOnClickListener(clickListener);
        getConditionText = (TextView) findViewById(R.id.tv_get_condition);
        getConditionText.setOnClickListener(clickListener);
        joinFamilyTip = (TextView) findViewById(R.id.tv_join_family_tip);

        backGiveGiftView = (AnsenTextView) findViewById(R.id.tv_back_give_gift);
        backGiveGiftView.setOnClickListener(clickListener);

        // A null packet closes the dialog at once and returns before any presenter binding or view
        // setup that reads the packet.
        if (redPacket == null) {
            releaseOnDismiss = false;
            dismiss();
            return;
        } else {
            this.redPacket = redPacket;
            // The presenter is the instance that getHelper creates lazily.
            presenter.bindRedPacket(redPacket);
        }


        if (redPacket.isSendRedPacket()) { // 发送红包UI
            showSendView(redPacket);
            setViewVisibility(closeButton, View.GONE);
        } else if ((redPacket.getStatus() == 2 || redPacket.getStatus() == 3)) { // 已失效返回数据
            showTimeOutView();
            showUserInfo();
        } else {    // 未打开
            showNoOpenView(redPacket);
            showUserInfo();
        }
        updateSeeDetailVisibility(redPacket);
        // The bottom tip row shows only when the packet carries text for it.
        if (TextUtils.isEmpty(redPacket.getBottom_tip())) {
            joinFamilyTip.setVisibility(View.GONE);
        } else {
            joinFamilyTip.setVisibility(View.VISIBLE);
            joinFamilyTip.setText(redPacket.getBottom_tip());
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void startRotation() {
        // 创建一个ObjectAnimator，它是ValueAnimator的直接子类
        animator = ObjectAnimator.ofFloat(openButton, "rotationY", 0f, 360f);
        // The repeat count is large, but animatorListener cancels the animator on its first
        // repeat. The coin therefore makes one 700 ms turn before the result appears.
        animator.setRepeatCount(1000);
        // 将Animator的持续时间设置为700ms。
        animator.setDuration(700);
        // 开始播放
        animator.start();

        animator.addListener(animatorListener);
    }

    /**
     * 发送红包
     */
    public void sendRedPacket() {
        // An empty field counts as 0, so it fails the minimum checks below. Text that is not a
        // plain int, e.g. more than ten digits, also counts as 0.
        int diamondNum = 0;
        // Example: with min_amount 100, typing "50" shows the toast "至少需100钻石". Typing
        // "12345678901" overflows int, throws NumberFormatException, becomes 0 and also fails the
        // check.
        if (!TextUtils.isEmpty(diamondNumEdit.getText().toString())) {
            try {
                diamondNum = Integer.parseInt(diamondNumEdit.getText().toString());
            } catch (NumberFormatException e) {
                diamondNum = 0;
            }
        }
        if (diamondNum < redPacket.getMin_amount()) {
            showToast("至少需" + redPacket.getMin_amount() + "钻石");
            return;
        }
        int redPacketNum = 0;
        if (!TextUtils.isEmpty(redPacketNumEdit.getText().toString())) {
            try {
                redPacketNum = Integer.parseInt(redPacketNumEdit.getText().toString());
            } catch (NumberFormatException e) {
                redPacketNum = 0;
            }
        }
        // Private-chat packets always go out as a single packet, so the typed count and its
        // min/max range check are skipped for them.
        if (redPacket.isFromChat()) { // 私聊普通红包
            redPacketNum = 1;
        }
        // Example: with min_number 1 and max_number 10, a count of 0 or 11 shows the toast; a
        // count from 1 to 10 passes.
        if (!redPacket.isFromChat() && (redPacketNum > redPacket.getMax_number() || redPacketNum < redPacket.getMin_number())) {
            showToast("红包个数不符合");
            return;
        }
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) { //  红包留言为空，则使用默认文案
            // The hint may be the default title that onRedPacketOpened installed from the send
            // configuration.
            content = contentEdit.getHint().toString();
        }
        // The button stays disabled until onRedPacketEmpty selects and enables it again, so a
        // second tap cannot send twice while a request is pending.
        sendButton.setEnabled(false);
        sendButton.setSelected(false, true);
        presenter.sendRedPacket(diamondNum, redPacketNum, content);
    }

    @Override
    public BasePresenter2 getHelper() {
        // Creates the presenter on first call and returns the same instance afterwards.
        if (presenter == null) {
            presenter = new RedPacketPresenter(this);
        }
        return presenter;
    }

    public void showOpenedView() {
        setViewVisibility(openLayout, View.VISIBLE);
        setViewVisibility(noOpenLayout, View.GONE);
        valueText.setVisibility(View.VISIBLE);
        bgImage.setImageResource(R.mipmap.icon_red_packet_open_bg);
        // The amount line hides unless both the amount and its unit are present. Otherwise the
        // amount, followed by a tab, is styled at size 48 and the unit at size 14, each in its own
        // colour.
        if (TextUtils.isEmpty(redPacket.getAmount()) || TextUtils.isEmpty(redPacket.getUnit_text())) {
            valueText.setVisibility(View.GONE);
        } else {
            String amountNum = redPacket.getAmount() + "\t";
            valueText.setText(AudioIconUtil.buildStyledText(amountNum, redPacket.getUnit_text(), "#C06700", "#B36D28", 48, 14));
        }

        nickName.setTextColor(Color.parseColor("#333333"));
        openContent.setText(redPacket.getTitle());
        openStatusText.setText(redPacket.getDescription());

        // The return-gift button shows only for a successful open (status 1) of a family or
        // LantaRen packet by someone other than its sender.
        boolean isSelf = redPacket.getSender_id() == presenter.getCurrentUser().getId();
        if (redPacket.getStatus() == 1 && (redPacket.isFromFamily() || redPacket.isFromLantaRen()) && !isSelf) {
            backGiveGiftView.setVisibility(View.VISIBLE);
        } else {
            backGiveGiftView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRedPacketEmpty() {
        // Re-enables the send button that sendRedPacket disabled.
        if (null != sendButton) {
            sendButton.setSelected(true, true);
            sendButton.setEnabled(true);
        }
    }

    /**
     * Makes an unopened packet modal: neither back nor an outside tap cancels it, so the user must
     * open or close it explicitly. A null packet logs the host context's class name and dismisses.
     */
    public final void showNoOpenView(RedPacket redPacket) {
        if (redPacket == null) {
            releaseOnDismiss = false;
            if (context != null) {
                MLog.i("snn", "activity: " + context.getClass().getSimpleName());
            }
            MLog.i("snn", "RedPacketDialog: redPacket null");
            dismiss();
        }

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setViewVisibility(noOpenLayout, View.VISIBLE);
        bgImage.setImageResource(R.mipmap.icon_red_packet_bg);
        noOpenContent.setText(redPacket.getTitle());
    }

    public TextView noOpenContent;

    // 当呼叫释放时，尝试重新显示弹窗
    @Override
    public void onReleased() {
        // Reopens the same packet in whichever activity is current. Construction errors, such as a
        // finishing activity, are caught and logged rather than thrown.
        AppCompatActivity appCompatActivity = RuntimeData.getInstance().getCurrentActivity();
        if (appCompatActivity != null) {
            try {
                RedPacketDialog dialog = new RedPacketDialog(appCompatActivity, redPacket);
                dialog.show();
            } catch (Exception e) {
                MLog.d("cody", "tryOnActivityDestroy  " + e.getMessage());
            }
        }
    }

    /**
     * Counts rotation repeats; animatorListener reads it to act on the first repeat.
     */
    public int count;

    public void startOpenAnimation(View ansenTextView) {
        // 创建一个PropertyValuesHolder
        // 0.9到1之间的一系列动画弹跳效果
        PropertyValuesHolder valuesHolderAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);
        PropertyValuesHolder valuesHolderX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);
        PropertyValuesHolder valuesHolderY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);
        // 然后通过动画让一个按钮呈现这些属性
        animator = ObjectAnimator.ofPropertyValuesHolder(ansenTextView, valuesHolderAlpha, valuesHolderX, valuesHolderY).setDuration(200);
        animator.start();

        animator.addListener(new Animator.AnimatorListener() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancel also triggers onAnimationEnd, so the flag keeps a cancelled pulse from
                // starting the rotation.
                if (!cancelled) {
                    startRotation();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void showRedPacket(RedPacket redPacket) {
        // Stops any open animation first, so the coin does not go on to show a result view after
        // this error.
        if (animator != null) {
            animator.cancel();
        }
        if (redPacket == null) {
            return;
        }
        releaseOnDismiss = false;
        // Shows the server's error text, then closes after 100 ms, posted through the open
        // button's view queue.
        showToast(redPacket.getError_reason());
        openButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            // Opening sends the request and starts the press pulse together, so the result view
            // depends on the packet state when the rotation first repeats.
            if (view.getId() == R.id.iv_open) {
                joinFamilyTip.setVisibility(View.GONE);
                releaseOnDismiss = false;
                presenter.openRedPacket();
                startOpenAnimation(openButton);
            } else if (view.getId() == R.id.iv_close) {
                releaseOnDismiss = false;
                // A packet already opened successfully (status 1) is not reported to the presenter
                // when the dialog closes. Any pending auto-close message is removed, so it cannot
                // fire after this dismiss.
                if (redPacket != null && redPacket.getStatus() != 1) {
                    presenter.closeRedPacket();
                }
                handler.removeMessages(0);
                dismiss();
            } else if (view.getId() == R.id.view_bg) { //未打开点击背景不关闭弹窗
                // A tap outside an unopened received packet (status 0) is ignored; send forms and
                // packets in any other status close.
                if (redPacket.getStatus() != 0 || redPacket.isSendRedPacket()) {
                    releaseOnDismiss = false;
                    dismiss();
                }
            } else if (view.getId() == R.id.tv_red_packet_see_open_detail) {    //查看红包详情
                releaseOnDismiss = false;
                ServiceProvider.getInstance().getRouter().openUrl(redPacket.getClient_url());
                dismiss();
            } else if (view.getId() == R.id.tv_send_redpacket) {    //  发送红包
                sendRedPacket();
            } else if (view.getId() == R.id.atv_apply_join) {   //  申请加入
                // Uses the presenter's current packet, not this.redPacket, and does nothing unless
                // that packet has a client URL. The dialog posts the integer 41 on EventBus and
                // closes before navigating.
                RedPacket currentRedPacket = presenter.getCurrentRedPacket();
                if (null == currentRedPacket || TextUtils.isEmpty(currentRedPacket.getClient_url())) {
                    return;
                }
                EventBus.getDefault().post(41);
                dismiss();
                presenter.getNavigator().openUrl(currentRedPacket.getClient_url());
            } else if (view.getId() == R.id.tv_get_condition) {    //  可领取条件
                showGetConditionPopup(view);
            } else if (view.getId() == R.id.tv_back_give_gift) {    //  返回抽礼物
                // Closes first, then passes the sender's id, nickname and avatar to the callback,
                // if one is set, so the caller can open gift sending.
                dismiss();
                if (null == callback) {
                    return;
                }
                callback.onGiveGift(redPacket.getSender_id(), redPacket.getNickname(), redPacket.getAvatar_url());
            }
        }
    };

    public RedPacketDialog setCallback(RedPacketCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public synchronized void dismiss() {
        // Hides the soft keyboard using the amount field's window token before closing, then
        // reports the closure to ServiceProvider under the "red" key.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(diamondNumEdit.getWindowToken(), 0);
        super.dismiss();
        ServiceProvider.getInstance().notifyDialogClosed("red", 0, null);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 0 is the timed auto-close scheduled by animatorListener, and the close
            // button cancels it.
            if (msg.what == 0) {
                MLog.i("ansen", "关闭弹窗");
                releaseOnDismiss = false;
                dismiss();
            }
        }
    };

    @Override
    public void onRedPacketOpened(RedPacket redPacket) {
        // Copies the send limits into the current packet so the checks in sendRedPacket use them,
        // and shows them as hints. For example, min_number 1 and max_number 10 give the hint
        // "1-10个".
        this.redPacket.setMin_amount(redPacket.getMin_amount());
        this.redPacket.setMin_number(redPacket.getMin_number());
        this.redPacket.setMax_amount(redPacket.getMax_amount());
        this.redPacket.setMax_number(redPacket.getMax_number());
        diamondNumEdit.setHint(redPacket.getMin_amount() + "钻石起");
        redPacketNumEdit.setHint(redPacket.getMin_number() + "-" + redPacket.getMax_number() + "个");
        if (!TextUtils.isEmpty(redPacket.getDefault_title())) {
            contentEdit.setHint(redPacket.getDefault_title());
        }
    }

    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animation) {
            MLog.i("ansen", "onAnimationCancel animation:" + animation);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

            count++;
            // After the cancel, the view shown follows the packet status: 1 shows the opened view,
            // 2 or 3 the timeout view, and 4 the opened view reworked to show the condition text
            // and the apply button.
            if (count > 0) {
                if (animator != null) {
                    animator.cancel();
                }
                if (redPacket.getStatus() == 1) {
                    showOpenedView();
                } else if (redPacket.getStatus() == 2 || redPacket.getStatus() == 3) { // 红包失效
                    showTimeOutView();
                } else if (redPacket.getStatus() == 4) { // 领取条件不足
                    showOpenedView();
                    openDescription.setText(redPacket.getDescription());
                    openDescription.setVisibility(View.VISIBLE);
                    valueText.setVisibility(View.GONE);
                    openStatusText.setVisibility(View.GONE);

                    applyJoinView.setVisibility(View.VISIBLE);
                    applyJoinView.setVisibility(View.VISIBLE);
                    applyJoinView.setText(redPacket.getButton_content());
                }
            }

            // Example: show_seconds 3 schedules message 0 after 3000 ms, and the handler then
            // dismisses. Any earlier pending message is removed first, so only one timer is
            // active.
            if (redPacket.getShow_seconds() > 0) {
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, redPacket.getShow_seconds() * 1000);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }
    };

    /**
     * 超时UI
     */
    public void showTimeOutView() {
        // Swaps the unopened layout for the expired one and sets the expired background image.
        setViewVisibility(timeOutLayout, View.VISIBLE);
        setViewVisibility(noOpenLayout, View.GONE);
        timeOutContent.setText(redPacket.getTitle());
        timeOutTips.setText(redPacket.getDescription());
        bgImage.setImageResource(R.mipmap.icon_red_packet_timeout_bg);
    }

    /**
     * 发送红包UI
     */

    public final void showSendView(RedPacket redPacket) {
        // A send form may be cancelled by back or an outside tap, unlike an unopened packet.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        presenter.loadSendConfig();
        if (!redPacket.isFromChat()) {
            setViewVisibility(redPacketNumLayout, View.VISIBLE);
        }
        // Family and LantaRen packets also get the claim-condition row and a different background
        // image.
        if (redPacket.isFromFamily() || redPacket.isFromLantaRen()) {
            setViewVisibilityById(R.id.ll_get_condition, View.VISIBLE);
        }
        setViewVisibility(sendRedPacketLayout, View.VISIBLE);
        if (redPacket.isFromFamily() || redPacket.isFromLantaRen()) {
            bgImage.setImageResource(R.mipmap.icon_red_packet_bg_two);
        } else {
            bgImage.setImageResource(R.mipmap.icon_send_redpacket);
        }
        // The amount field takes focus and raises the keyboard 300 ms later.
        diamondNumEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                diamondNumEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(diamondNumEdit, InputMethodManager.SHOW_IMPLICIT);

            }
        }, 300);

        contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // The keyboard's send action on the message field submits the form, just as the
                // send button does.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendRedPacket();
                    result = true;
                }
                return result;
            }
        });
    }

    /**
     * 更新个人信息
     */
    public void showUserInfo() {
        setViewVisibility(topInfoLayout, View.VISIBLE);
        setViewVisibility(userInfoContainer, View.VISIBLE);
        imageLoader.loadImage(redPacket.getAvatar_url(), avatar);

        // The noble frame, noble icon and verified badge appear only when the packet supplies
        // them; otherwise they keep their layout state.
        if (!TextUtils.isEmpty(redPacket.getNoble_frame_url())) {
            imageLoader.loadImage(redPacket.getNoble_frame_url(), avatarBg);
        }
        if (!TextUtils.isEmpty(redPacket.getNoble_icon_url())) {
            imageLoader.loadImage(redPacket.getNoble_icon_url(), nobleIcon);
            setViewVisibility(nobleIcon, View.VISIBLE);
        }

        // The fortune level falls back to the charm level when the packet has no fortune level
        // info.
        fortuneLevelView.setLevel(redPacket.getFortune_level_info() == null ? redPacket.getCharm_level_info() : redPacket.getFortune_level_info());
        userLevelView.setLevel(redPacket.getLive_level_info());
        nickName.setText(redPacket.getNickname());
        nickName.setTextColor(Color.parseColor("#FFD5BD"));
        if (redPacket.isRealAuthPerson()) {
            setViewVisibility(authIcon, View.VISIBLE);
        }
    }

    @Override
    public void onRedPacketFinished() {
        // Closes one second later, giving the user time to read the finished state.
        releaseOnDismiss = false;
        openButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 1000);
    }

    @Override
    public void onRedPacketReceived(RedPacket redPacket) {
        releaseOnDismiss = false;
        // Shows the server's message, copies the returned diamond amount into the cached user's
        // balance, and closes at once.
        showToast(redPacket.getError_reason());
        User user = presenter.getCurrentUser();
        if (user.getDiamond_info() != null) {
            user.getDiamond_info().setAmount(redPacket.getDiamond_amount());
        }
        dismiss();
    }

    @Override
    public void onRedPacketFailed(RedPacket redPacket) {
        // Makes the dialog cancellable again and re-enables the open button, then adopts the
        // server's packet as the current one. The rotation listener reads this packet when it
        // picks the result view.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        openButton.setEnabled(true);

        this.redPacket = redPacket;
        if (callback != null) {
            // With a callback, a family or LantaRen packet in status 4 is not reported, because
            // the dialog itself shows the join prompt. Without a callback, an id of 0 is filled
            // from red_id before the packet is posted on EventBus.
            if ((this.redPacket.isFromFamily() || this.redPacket.isFromLantaRen()) && redPacket.getStatus() == 4) {

            } else {
                callback.onRedPacketUpdated(this.redPacket);
            }
        } else {
            if (redPacket.getId() == 0) {
                redPacket.setId(redPacket.getRed_id());
            }
            EventBus.getDefault().post(redPacket);
        }
        User user = presenter.getCurrentUser();
        if (user.getDiamond_info() != null) {
            user.getDiamond_info().setAmount(redPacket.getDiamond_amount());
        }

        // 红包状态变化更新
        // 只有加入家族和房间的红包弹窗不消失
        if (redPacket.isFromFamily() || redPacket.isFromLantaRen() || redPacket.isFromGroup()) {
            updateSeeDetailVisibility(redPacket);
        } else if (TextUtils.equals(redPacket.getScene(), "live")) { // 直播间普通红包不消失

        } else if (redPacket.getStatus() == 1) {    //  领取成功跳转私聊页，领取失败不消失，
            releaseOnDismiss = false;
            ServiceProvider.getInstance().getRouter().openUrl(redPacket.getClient_url());
            dismiss();
        }

    }

    /**
     * 红包状态变化 更新查看详情文本状态并实现点击事件
     */
    public final void updateSeeDetailVisibility(RedPacket redPacket){
        // Group, family and LantaRen packets show the detail link on status 1 or 3; other packets
        // show it only on status 3 and not for live-room packets. The click listener is attached
        // only when the link is shown.
        if ((redPacket.isFromGroup() || redPacket.isFromFamily() || redPacket.isFromLantaRen())){
            if (redPacket.getStatus() == 1 ||redPacket.getStatus() == 3){ // 领取成功或失效
                seeDetailText.setOnClickListener(clickListener);
                setViewVisibility(seeDetailText, View.VISIBLE);
            } else {
                setViewVisibility(seeDetailText, View.GONE);
            }
        }else {
            if (redPacket.getStatus() == 3 && !redPacket.isFromLive()){
                seeDetailText.setOnClickListener(clickListener);
                setViewVisibility(seeDetailText, View.VISIBLE);
            } else {
                setViewVisibility(seeDetailText, View.GONE);
            }
        }
    }

    /**
     * Hides the keyboard so it does not cover the popup, then anchors the popup 10 dp right of and
     * below the tapped text.
     */
    public void showGetConditionPopup(View view) {
        hideKeyboard(view);

        List<PopupList> popupList = new ArrayList<>();
        popupList.add(new PopupList("加入家族可抢"));
        popupList.add(new PopupList("所有人可抢"));

        popupWindow = new PopupListWindow(getContext(), popupList, itemClickListener);
        int mOff = DisplayHelper.dp2px(10);
        popupWindow.showAsDropDown(view, mOff, mOff);
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The popup is dismissed and the reference cleared before the choice is applied.
            // Position 0 means family members only and position 1 means everyone; the same index
            // goes to the presenter.
            if (null != popupWindow) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            if (position == 0) {
                getConditionText.setText("加入家族可抢");
            } else if (position == 1) {
                getConditionText.setText("所有人可抢");
            }
            presenter.setJoinCondition(position);
        }
    };


}
