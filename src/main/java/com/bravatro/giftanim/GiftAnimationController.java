/*
 * Drives on-screen gift notices: up to four combo slots in a vertical container, plus one SVGA
 * player with a streamer banner. addGift merges a message into a slot already showing the same
 * gift or queues it, and messages with an SVGA URL also go to their own queue. A Timer ticks every
 * half second off the handler's thread, hiding expired slots and posting message 1001 so
 * processQueue fills one slot and starts the next SVGA. Polling stops once both queues are empty
 * and every slot is hidden, and a 5 s watchdog (message 1002) restarts it if ticks stall.
 * setGiftContainer must run before slots can show, and clearAll tears everything down.
 */
package com.bravatro.giftanim;

import app.svga.SvgaCallback;

import giftdata.ChatApi;
import giftdata.GiftMessage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.app.model.CustomerCallback;
import com.app.svga.SVGAImageView;
import com.app.util.MLog;
import com.app.widget.MagicTextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class GiftAnimationController {
    public LinearLayout giftContainer; // 礼物容器
    public SVGAImageView giftSvga; // 礼物动画
    // 赠送超链接弹出信息
    public GiftStreamerView streamerView;
    public ArrayList<GiftMessage> pendingGifts = new ArrayList<>();  //礼物集合

    /**
     * Messages with an SVGA URL waiting to play, oldest first; playSvga takes the head.
     */
    public ArrayList<GiftMessage> pendingSvgaUrls = new ArrayList<GiftMessage>();
    public Context context;
    /**
     * Non-null while polling runs; checkStopTimer and release set it back to null so addGift can
     * start a new one.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * A monitor separate from this; only the slot exit listener in animateOut locks on it.
     */
    public Object lock = new Object();
    public GiftCallback callback;
    /**
     * Set when an SVGA play starts; processQueue uses it to free a player that has been busy
     * longer than 10 s.
     */
    public long svgaStartTime = 0;
    /**
     * Time of the latest timer run, read by the watchdog; 0 means no run yet, which disables the
     * stall check.
     */
    public long lastTaskTime = 0;
    /**
     * Dispatches 1001 to processQueue and 1002 to the watchdog; it is built without a Looper
     * argument, so it runs on the thread that creates this controller.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1001: {
                    processQueue();
                    break;
                }
                case 1002: {
                    tickAndReschedule();
                }
            }
        }
    };

    public GiftAnimationController(Context context) {
        this.context = context;
    }

    /**
     * Hook called at the start of every processQueue run, before any queue work.
     */
    public interface GiftCallback {
        void onTick();
    }


    /**
     * Stops polling only when both queues are empty and every slot is hidden; a missing container
     * counts as busy, so the timer keeps running. After cancelling, one more sweep hides any slot
     * left without a message.
     */
    public final void checkStopTimer() {
        if (pendingGifts.size() == 0 && pendingSvgaUrls.size() == 0 && isContainerIdle()) {
            if (timer != null) {
                timer.cancel();
                timer = null;
                refreshGiftViews();
            }
        }
    }

    /**
     * 定时任务清空过期的礼物
     * 半秒清空一遍
     */
    public synchronized void refreshGiftViews() {
        // Runs on the timer thread, so visibility changes go through post. Slots with no message
        // are hidden; expired slots get the exit animation and lose their message at once, which
        // frees them for tryShowGiftAt before the animation ends.
        if (giftContainer == null || giftContainer.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < giftContainer.getChildCount(); i++) {
            // The cast assumes the container holds only GiftAnimView children.
            GiftAnimView giftView = (GiftAnimView) giftContainer.getChildAt(i);
            if (giftView.getAnimMessage() == null) {
                giftView.post(new Runnable() {
                    @Override
                    public void run() {
                        giftView.setVisibility(View.INVISIBLE);
                    }
                });
            }
            if (giftView.isExpired()) {
                animateOut(giftView);
                giftView.setAnimMessage(null);
            }
        }
    }


    /**
     * Binds the controller to views inside viewGroup and returns false, with no state changed,
     * when no vertical gift parent is found.
     */
    public synchronized boolean setGiftContainer(ViewGroup viewGroup) {
        final LinearLayout ll_gift_parent = viewGroup.findViewById(R.id.ll_gift_parent);

        SVGAImageView svga_gift = viewGroup.findViewById(R.id.svga_gift);
        GiftStreamerView streamerView = viewGroup.findViewById(R.id.gift_streamer_view);
        if (ll_gift_parent == null || ll_gift_parent.getOrientation() == LinearLayout.HORIZONTAL) return false;
        // A new SVGA player replaces the old one: the old one is stopped, the new one starts idle
        // (tag 0) and hidden, and the watchdog is armed for 5 s.
        if (giftSvga != svga_gift) {
            if (giftSvga != null) {
                giftSvga.stopAnimation(true);
                giftSvga = null;
            }
            MLog.i("setGiftContainer", "svga is not equal");
            giftSvga = svga_gift;
            giftSvga.stopAnimation(true);
            giftSvga.setTag(0);
            giftSvga.setVisibility(View.INVISIBLE);
            handler.sendEmptyMessageDelayed(1002, 5000);

        }

        // Same container as before: the slots stay as they are and the streamer lookup is skipped.
        if (giftContainer == ll_gift_parent) return true;
        if (streamerView != null) {
            this.streamerView = streamerView; //赠送超链接气泡
            this.streamerView.setVisibility(View.INVISIBLE);
        }

        ll_gift_parent.setVisibility(View.VISIBLE);
        giftContainer = ll_gift_parent;
        // 先重置
        if (giftContainer.getChildCount() == 4) {
            // 留四个格子
            for (int i = 0; i < giftContainer.getChildCount(); i++) {
                GiftAnimView giftAnimView = (GiftAnimView) giftContainer.getChildAt(i);
                giftAnimView.setAnimMessage(null); // 清理之前的
                giftAnimView.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // With any other child count, four fresh hidden slots are appended.
        for (int i = 0; i < 4; i++) {
            RelativeLayout giftView = new GiftAnimView(context);
            giftView.setVisibility(View.INVISIBLE);
            giftContainer.addView(giftView);
        }
        return true;
    }


    public void setCallback(GiftCallback callback) {
        this.callback = callback;
    }


    /**
     * Does one step per tick: it merges or places at most one queued gift, then either starts the
     * next SVGA or hides the idle player.
     */
    public synchronized void processQueue() {
        if (callback != null) {
            callback.onTick();
        }
        //1、处理礼物列表逻辑
        if (pendingGifts.size() > 0) {
            GiftMessage currentGift = pendingGifts.get(0);
            // If the head gift now matches a visible slot, it is merged there instead of taking a
            // new slot.
            GiftAnimView activeGiftView = findAvailableView(currentGift);
            if (activeGiftView != null) {
                pendingGifts.remove(0);
                // The queued gift's combo count and latest info are merged into the slot.
                addGiftCount(activeGiftView, currentGift);
            } else {
                if (giftContainer != null) {
                    // Scans from the last slot upward, so the empty slot with the highest index is
                    // filled first; tryShowGiftAt pops the head gift, so the loop stops after one
                    // placement.
                    for (int i = giftContainer.getChildCount() - 1; i >= 0; i--) {
                        if (tryShowGiftAt(i)) {
                            break;
                        }
                    }
                }
            }
        }
        if (giftSvga != null && pendingSvgaUrls.size() > 0) {


            // Tag 1 marks a play in progress; tag 0 and tag 2 both let the next SVGA start.
            int tag = (int) giftSvga.getTag();
            if (tag == 0 || tag ==2) {
                playSvga(giftSvga);
                svgaStartTime = System.currentTimeMillis();

            }else {
                // Frees a player stuck at tag 1. For example, a play started at 1 000 ms and
                // checked at 11 500 ms gives 10 500 > 10 000, so the tag returns to 0 and the next
                // tick starts the next SVGA.
                if (svgaStartTime > 0 && System.currentTimeMillis() - svgaStartTime > 10000) {
                    if (giftSvga != null) {
                        giftSvga.setTag(0);
                    }
                }
            }
        } else if (giftSvga != null && (int) giftSvga.getTag() != 1) {
            giftSvga.setVisibility(View.INVISIBLE);
            if (null != streamerView) {
                streamerView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Stops polling and drops queued combo gifts and all slot views; the SVGA queue is left alone.
     * Nulling the context also keeps addGift from starting a new timer.
     */
    public void release() {
        try {
            if (timer != null) {
                // Failures while stopping the timer are ignored so the rest of the teardown still
                // runs.
                try {
                    timer.purge();
                    timer.cancel();
                } catch (Exception ignored) {
                }
                timer = null;
            }
            pendingGifts.clear();
            if (giftContainer != null) giftContainer.removeAllViews();
            context = null;

        } catch (Exception e) {

        }

    }


    public synchronized void addGift(GiftMessage message) {

        //1、尝试寻找可用的礼物view
        GiftAnimView giftAnimView = findAvailableView(message);
        // An SVGA message is queued for the player even when it also merges into a slot.
        if (!TextUtils.isEmpty(message.getSvgaUrl())) {
            pendingSvgaUrls.add(message);
        }
        if (giftAnimView != null) {
            //找到了，累加礼物数量
            addGiftCount(giftAnimView, message);
        } else {
            // Only non-SVGA messages wait for a slot. A priority message jumps to the front, so
            // queue [A, B] plus priority C gives [C, A, B].
            if(TextUtils.isEmpty(message.getSvgaUrl())){
                if (message.isPriority()) {
                    pendingGifts.add(0, message);
                } else {
                    pendingGifts.add(message);
                }
                // A queue over 100 entries is only logged; it is not capped.
                if (pendingGifts.size() > 100) {
                    MLog.w("gift", "giftList to large:" + pendingGifts.size());
                }
                if (MLog.debug) {
                    MLog.i("gift", "giftList:" + pendingGifts.size());
                }
            }else {
                if (pendingSvgaUrls.size() > 100) {
                    MLog.w("gift", "svgaUrlList to large:" + pendingSvgaUrls.size());
                }
                if (MLog.debug) {
                    MLog.i("gift", "svgaUrlList:" + pendingSvgaUrls.size());
                }
            }

            //没空的，启动定时器，等待空位
            if (timer == null && context != null) { // 启动定时轮询
                // Polling starts only when no slot matched and no timer is running; after release,
                // the null context prevents a restart.
                startTimer();
            }

        }
    }

    /**
     * Watchdog run every 5 s on the handler. If the timer has not ticked for over 10 s, for
     * example last tick at 20 000 ms and now 31 000 ms, a new timer is started. It then rearms
     * itself only if no 1002 message is already pending, and a null handler after clearAll ends
     * the chain.
     */
    public final void tickAndReschedule() {
        long now = System.currentTimeMillis();
        // 比如超过 10 秒没有 task 执行 -> 重新 start
        if (lastTaskTime > 0 && (now - lastTaskTime) > 10000) {
            startTimer();
        }
        if (handler != null && handler.hasMessages(1002) == false) {
            handler.sendEmptyMessageDelayed(1002, 5000);
        }
    }

    // svga 礼物提示
    public synchronized void playSvga(SVGAImageView svga_gift) {
        // Stops any current play and limits the next one to a single loop, so onFinished follows
        // one pass.
        svga_gift.stopAnimation(true);
        svga_gift.setLoops(1);
        svga_gift.setCallback(new SvgaCallback() {
            @Override
            public void onFinished() {
                // Finishing frees the player for the next queued SVGA and sends the banner out.
                svga_gift.setTag(0);
                if (streamerView != null){
                     streamerView.playExitAnimation();
                }

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int ms, double percentage) {

            }

            @Override
            public void onRepeat() {

            }
        });
        // The player is marked busy before loading, so ticks during the load do not start another
        // play.
        svga_gift.setTag(1);
        // The message leaves the queue now, so a failed load drops it rather than retrying it. The
        // queue must be non-empty here, which processQueue checks.
        final GiftMessage gift = pendingSvgaUrls.remove(0);
        String url = ChatApi.getSvgaUrl(gift);
        MLog.d("gift",gift+"");
        if (TextUtils.isEmpty(url)){
            MLog.d("gift"," svga 空值 " + url + " ;framesize=" + ChatApi.getFrameSize(url));
        }
        MLog.i("gift"," svga " + url + " ;framesize=" + ChatApi.getFrameSize(url));
        svga_gift.loadSvga(url, ChatApi.getFrameSize(url), new CustomerCallback() {
            @Override
            public void customerCallback(int status) {
                // Status -1 marks a failed load and only frees the player; any other status shows
                // the banner with this gift and makes the player visible.
                if (status == -1) {
                    svga_gift.setTag(0);
                } else {


                    if (streamerView != null) {
                        streamerView.setVisibility(View.VISIBLE);
                        streamerView.showGift(gift);
                    }
                    svga_gift.setVisibility(View.VISIBLE);
                }
                if (svga_gift.getTag() != null && (int) svga_gift.getTag() == 2) {
                    svga_gift.stopAnimation(true);
                    svga_gift.setTag(0);
                }

            }
        });
    }

    // 设置礼物
    public final synchronized void addGiftCount(GiftAnimView giftView, GiftMessage message) {
        // Merges a new message into the message the slot already shows, rather than replacing it.
        GiftMessage reusedMessage = giftView.getAnimMessage();
        if (reusedMessage == null) {
            //没有动画消息，就不处理
            return;
        }
        // For example, a slot count of 3 and a new combo of 2 give 5. A new combo of 0 or less
        // leaves the count as it is but still copies the latest info, and a null message adds 1.
        if (message != null) {
            //找到了，累加礼物数量
            reusedMessage.setLatestInfo(message.getLatestInfo());
            //把新消息给他，会有增加的动画
            if (message.getComboCount() > 0) {
                reusedMessage.setComboCount(reusedMessage.getComboCount() + message.getComboCount());
            }
        } else {
            //没有消息，就累加一次
            reusedMessage.setComboCount(reusedMessage.getComboCount() + 1);
        }

        // 累加动画
        //更新动画消息时间
        reusedMessage.setUpdateTime(System.currentTimeMillis());
        // When the message reports a changed number, the flag is cleared and the shown text is
        // taken from the number view's tag, not from the combo count, before the bump animation
        // plays.
        if (reusedMessage.isNumChanged()) {
            reusedMessage.setNumChanged(false);
            reusedMessage.setUpdateTime(System.currentTimeMillis());
            MagicTextView tv = giftView.findViewById(R.id.mtv_gift_num);
            tv.setText("x" + tv.getTag());
            giftView.playNumberAnimation(tv);
        }
    }

    /**
     * True only when no slot is VISIBLE; an empty container counts as idle and a missing one as
     * busy.
     */
    public final boolean isContainerIdle() {
        if (giftContainer == null) return false;
        for (int i = 0; i < giftContainer.getChildCount(); i++) {
            if (giftContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * The task first runs at once, then every 500 ms on the Timer's own thread.
     */
    public final synchronized void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                MLog.d("gift_task", "礼物定时任务活着");
                // Recorded so the watchdog can tell the timer is still ticking.
                lastTaskTime = System.currentTimeMillis();
                refreshGiftViews();
                // Queue work is posted as message 1001 so processQueue runs on the handler's
                // thread rather than on the timer thread.
                if (pendingGifts.size() > 0 || pendingSvgaUrls.size() > 0) {
                    if (handler != null) {
                        handler.sendEmptyMessage(1001);
                    }
                }
            }
        };
        try {
            timer.schedule(timerTask, 0, 500); //半秒执行一次
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 尝试寻找可用的礼物view
     */
    public final GiftAnimView findAvailableView(GiftMessage gift) {
        // Returns the first slot whose isSameGift accepts the message, or null when there is no
        // container, no slot or no match.
        if (giftContainer == null || giftContainer.getChildCount() == 0) return null;
        for (int i = 0; i < giftContainer.getChildCount(); i++) {
            GiftAnimView giftView = (GiftAnimView) giftContainer.getChildAt(i);
            if (giftView.isSameGift(gift)) {
                return giftView;
            }
        }
        return null;
    }

    public final synchronized void animateOut(GiftAnimView giftView) {

        if (giftContainer == null) return;
        // The animation starts on the UI thread through post. When it ends, the slot is hidden
        // under lock unless it has been refilled, and polling may stop.
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_gift_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                synchronized (lock) {
                    if (giftView.getAnimMessage() == null) {
                        giftView.setVisibility(View.INVISIBLE);
                    }
                    checkStopTimer();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The message is read now, before refreshGiftViews clears it, so the exiting flag still
        // reaches it when the posted run starts.
        final GiftMessage giftMessage = giftView.getAnimMessage();
        giftContainer.post(new Runnable() {
            @Override
            public void run() {
                giftView.startAnimation(animation);
                if (giftMessage != null) {
                    giftMessage.setExiting(true);
                }
            }

        });
    }


    /**
     * Places the head of pendingGifts in the slot at index only if that slot has no message; the
     * caller must make sure the queue is non-empty and the index is in range.
     */
    public boolean tryShowGiftAt(int index) {
        if (giftContainer == null) return false;
        GiftAnimView giftView = (GiftAnimView) giftContainer.getChildAt(index);
        if (giftView.getAnimMessage() == null) {
            showGiftInView(pendingGifts.remove(0), giftView);
            return true;
        }
        return false;

    }

    public final void showGiftInView(GiftMessage gift, GiftAnimView giftView) {
        // The message is set before the slot is shown, so refresh and lookup treat the slot as
        // taken.
        giftView.setAnimMessage(gift);
        giftView.setVisibility(View.VISIBLE);
        giftView.startShowAnimation();
    }

    /**
     * Full teardown: empties both queues, stops and hides the player and the banner, removes all
     * slots and drops the views, then release stops polling. Removing 1001 and 1002 and nulling
     * the handler ends the watchdog chain and makes any tick still running skip posting.
     */
    public synchronized void clearAll() {
        MLog.i("gift", "clear gifts");
        if (pendingGifts != null) pendingGifts.clear();
        if (pendingSvgaUrls != null) pendingSvgaUrls.clear();
        if (giftSvga != null) {
            giftSvga.setCallback(null);
            giftSvga.stopAnimation(true);
            giftSvga.setTag(0);
            giftSvga.setVisibility(View.GONE);
        }
        if (streamerView != null) {
            streamerView.removeAllViews();
            streamerView.setVisibility(View.GONE);
        }
        if (giftContainer != null) {
            giftContainer.removeAllViews();
            giftContainer.setVisibility(View.GONE);
        }
        giftContainer = null;
        callback = null;
        streamerView = null;
        release();
        if (timerTask != null) {
            try {
                timerTask.cancel();
            } catch (Exception ignored) {
            }
            timerTask = null;
        }

        if (handler != null) {
            handler.removeMessages(1001);
            handler.removeMessages(1002);
            handler = null;
        }


    }


}
