/*
 * Shows a system red packet in a centred dialog that cannot be cancelled by back press or outside
 * touch, and that closes itself after the packet's show_seconds. The constructor binds the packet
 * and starts the auto-close timer. A tap on the open button sets opening, then calls
 * fetchRedPacketDetail and startBounceAnimation. The spin's first repeat and a delayed post after
 * a successful fetch both switch the view through applyRedPacketStatus. These paths share the
 * handler, the animator field and redPacket, and dismiss also calls releaseRedPacket and notifies
 * the app navigator.
 */
package com.bravatro.kiwi.dialog;

import app.api.ApiFactory;
import app.api.ServiceProvider;
import app.task.ThreadPoolManager;

import app.listener.NormalClickListener;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.dialog.BaseDialog;
import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.bravatro.kiwi.R;
import com.bravatro.kiwi.view.html.HtmlText;

public class SystemRedPacketDialog extends BaseDialog {
    private static final String TAG = "SystemRedPacketDialog";


    // 红包
    public RedPacket redPacket;
    public TextView outsideTitleText;
    public TextView titleText;
    public TextView valueText;
    public TextView unitText;
    public HtmlText statusText;
    public ImageView openButton;
    public ImageView closeButton;
    public View noOpenLayout;
    public View openLayout;
    public ImageView expiredIcon;
    public View valueLayout;
    /**
     * Set on the first tap of the open button, so later taps are dropped. It is reset only when
     * the detail request returns a null bean, and bindRedPacketData reads it to decide whether to
     * credit diamonds.
     */
    public boolean opening;

    /**
     * Holds the animation started most recently: the bounce from startBounceAnimation, which the
     * spin then replaces. Cancel calls in the fetch callbacks and in dismiss act on this one
     * reference.
     */
    public ObjectAnimator animator;
    /**
     * Incremented on each spin repeat and never reset by this class.
     */
    public int repeatCount;
    /**
     * Handler() binds to the looper of the thread that builds the dialog. Message 0 is the
     * auto-close timer: bindRedPacketData and applyRedPacketStatus post it, and the close paths
     * remove it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                // 自动取消点红包弹框
                if (redPacket != null) {
                    MLog.i(TAG, "自动关闭红包弹框：" + redPacket.getId() + " status:" + redPacket.getStatus());
                }
                // Clears releaseOnDismiss before dismissing, as every deliberate close path in
                // this class does.
                releaseOnDismiss = false;
                dismiss();
            }
        }
    };

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.iv_open) {
                if (opening){
                    return;
                }
                // Set before the request starts, so a second tap arriving while the first is still
                // being handled returns at once.
                opening = true;
                if (redPacket != null) {
                    MLog.i(TAG, "打开红包弹框：" + redPacket.getId() + " status:" + redPacket.getStatus());
                }
                // 点击红包
                fetchRedPacketDetail();
                // The request and the bounce start together; the spin starts only when the bounce
                // ends without being cancelled.
                startBounceAnimation(openButton);
            } else if (v.getId() == R.id.iv_close) {
                releaseOnDismiss = false;
                if (redPacket != null) {
                    MLog.i(TAG, "手动关闭红包弹框：" + redPacket.getId() + " status:" + redPacket.getStatus());
                }
                releaseRedPacket();
                // Removing message 0 keeps the pending auto-close from calling dismiss again after
                // this manual close.
                handler.removeMessages(0);
                dismiss();
            }
        }
    };

    // 显示状态
    public final void applyRedPacketStatus() {
        // Status 1 reveals the opened layout with the amount. Status 2 reveals it with the amount
        // hidden and the expired icon shown. Any other status leaves the layout as it is. Both
        // branches restart the timer: with show_seconds 5, the pending message 0 is removed and a
        // new one is posted 5000 ms later.
        if (redPacket.getStatus() == 1) {
            noOpenLayout.setVisibility(View.INVISIBLE);
            openLayout.setVisibility(View.VISIBLE);
            if (redPacket.getShow_seconds() > 0) {
                // 重新统计时间
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, redPacket.getShow_seconds() * 1000);
            }
        } else if (redPacket.getStatus() == 2) {
            // 过期
            noOpenLayout.setVisibility(View.INVISIBLE);
            openLayout.setVisibility(View.VISIBLE);
            // 隐藏金额
            valueLayout.setVisibility(View.INVISIBLE);
            // 显示过期
            expiredIcon.setVisibility(View.VISIBLE);
            if (redPacket.getShow_seconds() > 0) {
                // 重新统计时间
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, redPacket.getShow_seconds() * 1000);
            }
        }
    }


    public SystemRedPacketDialog(Context context, RedPacket redP) {
        super(context, R.style.base_dialog);
        // Set before anything else; each deliberate close path in this class clears it before
        // calling dismiss.
        releaseOnDismiss = true;
        setContentView(R.layout.dialog_system_red_packet_layout);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.0f;  // 背景不变暗
        window.setAttributes(params);
        // Back press and outside touches are both disabled, so closing comes from the close
        // button, the timer or the fetch paths.
        setCancelable(false);
        setCanceledOnTouchOutside(false);  // 点外部不消失

        if (redP == null) {
            releaseOnDismiss = false;
            if (context != null) {
                MLog.i("dev_a", "activity: " + context.getClass().getSimpleName());
            }
            MLog.i("dev_a", "SystemRedPacketDialog: redPacket null");
            dismiss();
        }
        redPacket = redP;
        MLog.i(TAG, "创建红包弹框：" + redP.getId() + " status:" + redP.getStatus());

        outsideTitleText = findViewById(R.id.tv_red_packet_outside_title);
        titleText = findViewById(R.id.tv_red_packet_title);
        valueText = findViewById(R.id.tv_red_packet_value);
        unitText = findViewById(R.id.tv_red_packet_unit);
        statusText = findViewById(R.id.tv_red_packet_status);
        TextView tv_outside_status = findViewById(R.id.tv_red_packet_outside_status);
        noOpenLayout = findViewById(R.id.rl_no_open);
        openLayout = findViewById(R.id.rl_open);
        openButton = findViewById(R.id.iv_open);
        closeButton = findViewById(R.id.iv_close);
        expiredIcon = findViewById(R.id.iv_expired);
        valueLayout = findViewById(R.id.rl_value);

        // Both buttons share clickListener, which branches on the view id.
        openButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        // Binding here also starts the first auto-close timer when show_seconds is positive. No
        // diamonds are credited yet, because opening is still false.
        bindRedPacketData();
    }

    @Override
    public synchronized void show() {
        super.show();
        MLog.i(TAG, "dialog显示");
    }

    @Override
    public synchronized void dismiss() {
        // Each dismissal, including those from the timer and the fetch paths, first reports the
        // release. It then cancels any running animation and tells the app navigator that the
        // "red" dialog closed.
        releaseRedPacket();

        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        ServiceProvider.getAppNavigator().notifyDialogClosed("red", 0, null);
        super.dismiss();
    }

    public void fetchRedPacketDetail() {
        // An id of 0 skips the request and closes the dialog at once.
        if (redPacket.getId() == 0) {
            releaseOnDismiss = false;
            releaseRedPacket();
            handler.removeMessages(0);
            dismiss();
            return;
        }

        // The id is sent as its decimal string; the callback receives either the bean or a
        // response code.
        ApiFactory.appConfigApi().loadRedPacketById(String.valueOf(redPacket.getId()), new RequestDataCallback<RedPacket>() {
            @Override
            public void dataCallback(RedPacket resultBean) {
                if (resultBean != null) {
                    // 请求成功
                    if (resultBean.isSuccess()) {
                        // A successful bean replaces the packet, so status, amount and
                        // show_seconds now come from the response.
                        redPacket = resultBean;
                        // Rebinding with opening true credits diamonds when the unit matches. It
                        // also posts another auto-close message 0 for the new show_seconds.
                        bindRedPacketData();
                        // After show_seconds the spin is cancelled and the status is applied. For
                        // example, 3 waits 3000 ms, and 0 gives a delay of 0 ms.
                        ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 停止动画
                                if (animator != null) {
                                    animator.cancel();
                                }
                                applyRedPacketStatus();
                            }
                        }, redPacket.getShow_seconds() * 1000);
                    } else {
                        // 请求失败
                        showToast(resultBean.getError_reason());
                        // After the error reason is shown, the dialog reports the release and
                        // closes with releaseOnDismiss cleared.
                        releaseOnDismiss = false;
                        releaseRedPacket();
                        handler.removeMessages(0);
                        dismiss();
                    }

                } else {
                    // A null bean lets the user tap open again; the running animation is left as
                    // it is.
                    opening = false;
                }
            }

            @Override
            public void dataCallback(int rspCode, RedPacket resultBean) {
                super.dataCallback(rspCode, resultBean);
                // Code -1 is treated as a network failure. Cancelling during the bounce also keeps
                // the spin from starting, because the bounce listener marks itself cancelled.
                if (rspCode == -1) {
                    // 网络出问题
                    if (animator != null) {
                        animator.cancel();
                    }
                    showToast("网络出问题，请重新领取");
                }
            }
        });
    }

    public final void bindRedPacketData() {
        // Fills both title views, the amount, its unit and the HTML status message from the
        // current packet.
        outsideTitleText.setText(redPacket.getName());
        titleText.setText(redPacket.getName());
        valueText.setText(redPacket.getAmount());
        unitText.setText(redPacket.getUnit_text());
        statusText.setHtmlText(redPacket.getMessage());

        if (redPacket.getShow_seconds() > 0) {
            // For example, show_seconds 10 closes the dialog 10000 ms later unless the message is
            // removed or replaced first.
            handler.sendEmptyMessageDelayed(0, redPacket.getShow_seconds() * 1000);
        }

        //更新本地钻石数量
        User user = BaseRuntimeData.getInstance().getUser();
        // Adds the amount to the local diamond balance only once the packet is opened here and the
        // unit text is "钻石". For example, a balance of 100 plus an amount of "20" gives 120.
        // Integer.parseInt throws on a non-numeric amount.
        if (opening && null != user.getDiamond_info() && !TextUtils.isEmpty(redPacket.getAmount()) && TextUtils.equals(redPacket.getUnit_text(), "钻石")) {
            int diamond_amount = Integer.parseInt(redPacket.getAmount());
            int amount = user.getDiamond_info().getAmount();
            amount += diamond_amount;
            user.getDiamond_info().setAmount(amount);
        }
    }

    // 旋转动画
    public void startRotationAnimation() {
        // 创建一个ObjectAnimator，绕Y轴旋转360度
        animator = ObjectAnimator.ofFloat(openButton, "rotationY", 0f, 360f);
        // Allows up to 1000 repeats of 700 ms each, but the first repeat callback cancels it, so
        // about one full turn plays.
        animator.setRepeatCount(1000);
        animator.setDuration(700);

        // 动画开始
        animator.start();

        // 设置动画监听器
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // repeatCount is at least 1 after this increment, so the first repeat cancels the
                // spin and applies the status.
                repeatCount++;
                if (repeatCount > 0) {
                    if (animator != null) {
                        animator.cancel();
                    }
                    applyRedPacketStatus();
                }
            }
        });
    }



    public void startBounceAnimation(View buttonView) {
        // 创建ObjectAnimator并应用到按钮的缩放属性

        // 创建 PropertyValuesHolder 分别表示透明度和缩放属性
        PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofFloat("alpha", 1.0f,0.9f,0.9f,0.91f,0.92f,0.93f, 0.94f,0.95f,0.96f,0.97f,0.98f,0.99f, 1.0f);
        PropertyValuesHolder scaleXProperty = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);
        PropertyValuesHolder scaleYProperty = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1.0f);
        // 使用 ObjectAnimator 同时改变透明度和大小
        animator = ObjectAnimator.ofPropertyValuesHolder(buttonView, alphaProperty, scaleXProperty, scaleYProperty);
        animator.setDuration(200); // 设置动画时长
        animator.start(); // 启动动画
        // 监听动画完成事件
        animator.addListener(new Animator.AnimatorListener() {
            // Needed because Android calls onAnimationEnd after onAnimationCancel as well; this
            // flag keeps a cancelled bounce from starting the spin.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后的处理
                if (!cancelled) {
                    startRotationAnimation();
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


    public void releaseRedPacket() {
        // Skips a missing packet, a packet with status 1 and one with id 0. Otherwise it sends the
        // id to loadRedPacketList and ignores the reply.
        if (redPacket == null) {
            return;
        }
        if (redPacket.getStatus() == 1) {
            return;
        }
        if (redPacket.getId() == 0) {
            return;
        }

        ApiFactory.appConfigApi().loadRedPacketList(String.valueOf(redPacket.getId()), new RequestDataCallback<RedPacket>() {
            @Override
            public void dataCallback(RedPacket resultBean) {

            }
        });
    }

    @Override
    public void onReleased() {
        // Shows a new dialog with the same packet on the current activity, if there is one. Any
        // exception while building or showing it is logged instead of thrown.
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        // 有当前activity时重新显示弹框
        if (null != activity) {
            try {
                SystemRedPacketDialog dialog = new SystemRedPacketDialog(activity, redPacket);
                dialog.show();
            } catch (Exception e) {
                MLog.d("dev_b", "tryOnActivityDestroy  " + e.getMessage());
            }
        }
    }
}
