/*
 * Shows an airdrop activity widget with a progress bar, an icon, a claim button with a countdown,
 * and an optional full-screen SVGA overlay. refresh stores a per-scene support flag, then posts a
 * Refresh runnable to the main executor. That runnable either hides the container, sizes the
 * progress bar, starts a countdown, or switches to the claim state. setScene must come before
 * refresh, because saveSupport and isSupportAirdrop pick their preference key from the scene text.
 * countingDown and countDownTimer are shared by startCountdown, setCanReceiveAirdrop and
 * clearCountDown, and release tears down timers, dialogs and the overlay.
 */
package k.i.w.i.m.airdropview

import app.objects.ObjectHelper
import helper.SizeHelper
import helper.SvgaHelper
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.ApiFactory
import base.ImageLoader
import app.log.LogSink
import app.task.ThreadPoolManager
import com.app.model.CustomerCallback
import com.app.model.RuntimeData
import com.app.model.protocol.bean.AirDrop
import com.app.model.protocol.bean.AirDropActivities
import com.app.svga.SVGAImageView
import com.app.util.DisplayHelper
import com.app.util.MLog
import com.app.util.SPManager
import com.app.util.Util
import k.i.w.i.m.airdrop.AirDropDialog
import k.i.w.i.m.airdrop.AirDropGiftDialog
import k.i.w.i.m.airdrop.R

/**
 * [活动]
 */
class AirDropView : LinearLayout {

    /**
     * Set only by update() and read by showDialog and checkProgress; refresh does not store its
     * argument here.
     */
    private var activities: AirDropActivities? = null
    /**
     * Null, blank or the literal text "null" counts as no scene, which makes saveSupport a no-op,
     * isSupportAirdrop false and showDialog return early.
     */
    private var scene: String? = ""
    private var airdropId: String? = ""
    private var dialog: AirDropDialog? = null
    private var giftDialog: AirDropGiftDialog? = null
    /**
     * Inflated with attachToRoot true before the findViewById initializers below, which run in
     * declaration order and need the children to exist already.
     */
    val view: View = LayoutInflater.from(context).inflate(R.layout.layout_airdrop_view, this, true)
    private var callback: Listener? = null
    /**
     * Created lazily by showBigIcon and attached to the current activity's content view, not to
     * this layout; it is detached when the animation ends, when loading fails with code -1, and in
     * release.
     */
    private var bigIconView: SVGAImageView? = null
    private val button = findViewById<TextView>(R.id.tv_airdrop_get)
    private val container = findViewById<View>(R.id.ll_airdrop_container)
    private val iconView = findViewById<SVGAImageView>(R.id.iv_airdrop)
    private val imageLoader = ImageLoader()

    private var countDownTimer: CountDownTimer? = null
    /**
     * Keeps startCountdown and setCanReceiveAirdrop from restarting a running timer; it is cleared
     * by clearCountDown and by each timer's onFinish.
     */
    private var countingDown = false

    /**
     * onEnd detaches the overlay from its parent, so the one-loop animation set in showBigIcon
     * disappears once it has played.
     */
    private val svgaCallback = object : LogSink {
        override fun onStart() {
            super.onStart()
        }

        override fun onProgress(i: Int, v: Double) {
            super.onProgress(i, v)
        }

        override fun onPause() {}
        override fun onEnd() {
            bigIconView?.let {
                if (bigIconView?.parent is ViewGroup) {
                    val group = bigIconView?.parent as ViewGroup
                    group.removeView(bigIconView)
                }
            }
        }
    }

    /**
     * Code -1 from loadSvga is handled as a failed load: the overlay is stopped and detached, as
     * in svgaCallback.onEnd.
     */
    private val customerCallback = object : CustomerCallback {
        override fun customerCallback(code: Int) {
            if (code == -1) {
                bigIconView?.stopAnimation(true)
                bigIconView?.let {
                    if (bigIconView?.parent is ViewGroup) {
                        val group = bigIconView?.parent as ViewGroup
                        group.removeView(bigIconView)
                    }
                }
            }
        }

    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * The support flag is saved before the runnable is posted, so Refresh's isSupportAirdrop check
     * reads the new value; null clears support so the container hides, and when isWs is true the
     * stored flag is left as it was.
     */
    @Synchronized
    fun refresh(activities: AirDropActivities?) {

        if (activities == null) {
            saveSupport(false)
        } else if (!activities.isWs) {
            saveSupport(activities.isIs_support)
        }

        // All view changes happen inside Refresh on the main executor, whatever thread calls
        // refresh.
        ThreadPoolManager.getInstance().getMainExecutor().execute(Refresh(this, activities))
    }

    private fun loadIcon(activities: AirDropActivities?) {

        ThreadPoolManager.getInstance().getMainExecutor().execute {
            imageLoader.load(activities?.level_icon_url, iconView, R.mipmap.icon_airdrop_guide)
        }
    }

    /**
     * Receives the view explicitly and keeps its own activities copy, separate from the field set
     * by update().
     */
    inner class Refresh(private val view: AirDropView, private val activities: AirDropActivities?) : Runnable {
        override fun run() {
            if (activities != null && view.isSupportAirdrop()) {

                SvgaHelper.show(view.container)

                // Only a value of exactly 100 counts as full. If the airdrop is already received,
                // onReceive fires and the claim state plus big overlay are shown; otherwise a
                // countdown starts.
                if (activities.progress_bar == 100) {

                    SvgaHelper.show(view.button)

                    if (activities.isReceive_status) {
                        view.callback?.onReceive(activities.scene, activities.id, activities.level.toString())
                        view.showBigIcon(activities)
                    } else {
                        view.startCountdown(activities)
                    }
                } else {
                    // 进度换算为进度条宽度(dp)
                    val percentToWidth = (activities.progress_bar / 1.73).toInt()

                    // When SizeHelper reports the width as too small, the bar is pinned to 1 dp
                    // instead of the computed width.
                    if (SizeHelper.isTooSmall(percentToWidth)) {
                        val barView = view.findViewById<ImageView>(R.id.atv_airdrop)
                        val layoutParams = barView.layoutParams
                        layoutParams.width = DisplayHelper.dp2px(1)
                        barView.layoutParams = layoutParams
                    } else {
                        val barView = view.findViewById<ImageView>(R.id.atv_airdrop)
                        val layoutParams = barView.layoutParams
                        layoutParams.width = DisplayHelper.dp2px(percentToWidth)
                        barView.layoutParams = layoutParams
                    }

                    // A bar below 100 means any running countdown is stale, so it is cancelled
                    // before the button is reset.
                    if (view.countingDown) {
                        view.clearCountDown()
                    }

                    SvgaHelper.reset(view.button)
                }

                // The detonate animation plays only for a non-empty URL ending in ".svga";
                // otherwise the icon is marked loaded and the static level icon is loaded instead.
                if (!TextUtils.isEmpty(activities.detonate_svga_url) && activities.detonate_svga_url.endsWith(".svga")) {
                    view.iconView.loadSvga(activities.detonate_svga_url, DetonateCallback(refresh = this))
                } else {
                    view.iconView.setLoaded(true)
                    view.loadIcon(activities)
                }
            } else {
                SvgaHelper.hide(view.container)
            }
        }

        /**
         * On code -1 the tag is cleared and the static icon is loaded as a fallback; on any other
         * code the icon is made visible. A tag of 2 is then turned into a loaded state and reset
         * to 0.
         */
        inner class DetonateCallback(private val refresh: Refresh) : CustomerCallback {
            override fun customerCallback(code: Int) {
                if (code == -1) {
                    refresh.view.iconView.tag = 0
                    refresh.view.loadIcon(refresh.activities)
                } else {
                    refresh.view.iconView.visibility = View.VISIBLE
                }

                if (ObjectHelper.isNotNull(refresh.view.iconView.tag) && refresh.view.iconView.tag == 2) {
                    refresh.view.iconView.setLoaded(true)
                    refresh.view.iconView.tag = 0
                }
            }
        }
    }

    /**
     * 显示大图
     *
     * @param activities
     */
    private fun showBigIcon(activities: AirDropActivities) {
        // Runs before the early returns, so the button switches to its claim state even when no
        // overlay is shown.
        setCanReceiveAirdrop(activities)

        if (TextUtils.isEmpty(activities.level_big_icon_svga_url) || !activities.isShow_big_icon) {
            return
        }

        // The overlay goes into the current activity's android.R.id.content rather than this view,
        // so it is skipped when that activity is not usable.
        val appCompatActivity = RuntimeData.getInstance().currentActivity
        if (!Util.isActivityUseable(appCompatActivity)) {
            return
        }

        val content = appCompatActivity.findViewById<ViewGroup>(android.R.id.content)

        val group = content
        // The instance is reused; it is re-added only when an earlier end or failure detached it
        // and left its parent null.
        if (bigIconView == null) {
            bigIconView = SVGAImageView(appCompatActivity)
            group.addView(bigIconView)
        } else if (ObjectHelper.isNull(bigIconView!!.parent)) {
            group.addView(bigIconView)
        }

        //展示中央动画
        if (bigIconView != null) {
            //恢复监听
            bigIconView!!.setCallback(svgaCallback)
            // A single loop, so svgaCallback.onEnd removes the overlay after one playback.
            bigIconView!!.loops = 1
            bigIconView!!.loadSvga(activities.level_big_icon_svga_url, customerCallback)
        }
    }

    /**
     * 显示空投开奖结果
     *
     * @param obj
     */
    fun showAirDropResult(obj: AirDrop) {
        // The gift dialog is built once and reused. A failed result shows error_reason as a toast
        // instead, and in both cases the countdown is cleared and onFinish2 fires.
        if (obj.isSuccess) {
            if (giftDialog == null) {
                if (context == null) {
                    return
                }
                giftDialog = AirDropGiftDialog(context)
            }
            giftDialog!!.update(obj)
            giftDialog!!.show()
        } else {
            ApiFactory.commonApi().showToast(obj.error_reason)
        }

        clearCountDown()
        callback?.onFinish2()
    }

    /**
     * Puts the button in its unselected claim state. If a timer is already running it is kept;
     * otherwise a silent timer of timeout seconds starts, which only fires onFinish2 when it ends.
     */
    private fun setCanReceiveAirdrop(activities: AirDropActivities) {
        button.isSelected = false
        button.text = "立即领取"

        // 检查是否允许开始倒计时
        if (countingDown) {
            return
        }
        countingDown = false
        clearCountDown()
        if (activities.timeout > 0) {
            countingDown = true
            // The timeout is in seconds with a one-second tick, for example timeout 30 gives a
            // 30000 ms timer.
            countDownTimer = object : CountDownTimer(activities.timeout * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    countingDown = false
                    callback?.onFinish2()
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown(activities: AirDropActivities) {
        // A positive timeout selects the button and shows the remaining time on each tick; a
        // timeout of zero or less goes straight to the claim state and resets the button.
        if (countingDown) {
            return
        }
        clearCountDown()
        if (activities.timeout > 0) {
            countingDown = true
            button.isSelected = true
            SvgaHelper.show(button)

            countDownTimer = object : CountDownTimer(activities.timeout * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // For example, 125400 ms left gives 125 seconds, shown as "02:05".
                    button.text = formatCountdown(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    SvgaHelper.reset(button)
                    countingDown = false
                    callback?.onFinish2()
                }
            }
            countDownTimer?.start()

        } else {
            setCanReceiveAirdrop(activities)
            SvgaHelper.reset(button)
        }
    }

    /**
     * 清除倒计时
     */
    fun clearCountDown() {
        // Also works when no timer exists: cancel is skipped through ?. and the flag is still
        // cleared.
        MLog.d("jdoe", "clearCountDown")
        countingDown = false
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 隐藏空投
     */
    public fun hideContainer() {
        SvgaHelper.hide(container)
    }

    /**
     * 显示参与弹框
     */
    fun showDialog() {
        // The dialog is built once. The call returns without showing anything when scene or
        // airdropId is blank or "null", or when update() has not supplied activities.
        if (context == null) {
            return
        }

        if (ObjectHelper.isNull(dialog)) {
            dialog = AirDropDialog(context)
        }

        if (dialog != null) {
            val scene = this.scene
            if (scene == null || scene.trim().equals("null", ignoreCase = true) || scene.trim().length <= 0) {

                return
            }

            val airdropId = this.airdropId
            if (airdropId == null || airdropId.trim().equals("null", ignoreCase = true) || airdropId.trim().length <= 0 || !ObjectHelper.isNotNull(activities)) {
                return
            }

            // The listener is reassigned on every call, so onSendGift always forwards to the
            // callback set at that moment.
            dialog!!.sendGiftListener = object : AirDropDialog.OnSendGiftListener {
                override fun onSendGift() {
                    callback?.onClick()
                }

            }

            dialog!!.update(scene, airdropId, activities!!)
            dialog!!.show()
        }
    }

    /**
     * 支持空投
     */
    fun saveSupport(supported: Boolean) {
        // Stored per user via SPManager. A scene containing "room" writes the live key and is
        // checked before "family"; any other scene stores nothing.
        val scene = this.scene

        if (scene == null || scene.trim().equals("null", ignoreCase = true) || scene.trim().length <= 0) {
            return
        }

        if (scene.contains("room")) {
            SPManager.getInstance().putUserIdBoolean("is_support_airdrop_live", supported)
        } else if (scene.contains("family")) {
            SPManager.getInstance().putUserIdBoolean("is_support_airdrop_family", supported)
        }
    }

    /*
     * 是否支持空投
     */
    fun isSupportAirdrop(): Boolean {
        // Reads the same keys saveSupport writes, with "room" checked first, and defaults to false
        // when nothing is stored or the scene matches neither.
        val scene = this.scene
        if (scene == null || scene.trim().equals("null", ignoreCase = true) || scene.trim().length <= 0) {
            return false
        }

        if (scene.contains("room")) {
            return SPManager.getInstance().getUserIdBoolean("is_support_airdrop_live",false)

        } else if (scene.contains("family")) {
            return SPManager.getInstance().getUserIdBoolean("is_support_airdrop_family",false)
        }
        return false
    }

    fun update(activities: AirDropActivities?) {
        this.activities = activities
    }

    /**
     * Adds a leading zero to single-digit values: 7 becomes "07" and 12 stays "12".
     */
    fun padTwo(v: Long): String {
        return if (v.toString().length < 2) "0$v" else "" + v
    }

    /**
     * Under 60 s gives "00:ss", under an hour "mm:ss", under a day "hh:mm:ss", and otherwise days
     * followed by 天 and "hh:mm:ss". For example, 3725 gives "01:02:05" and 90061 gives
     * "01天01:01:01".
     */
    fun formatCountdown(seconds: Long): String {
        val sb = StringBuilder()

        if (seconds < 60) {
            sb.append(padTwo(0))
            sb.append(":")
            sb.append(padTwo(seconds))
        } else if (seconds < (60 * 60)) {
            sb.append(padTwo(seconds / 60))
            sb.append(":")
            sb.append(padTwo(seconds % 60))
        } else if (seconds < (60 * 60 * 24)) {
            val min = seconds / 60
            sb.append(padTwo(min / 60))
            sb.append(":")
            sb.append(padTwo(min % 60))
            sb.append(":")
            sb.append(padTwo(seconds % 60))
        } else if (seconds >= (60 * 60 * 24)) {
            val min = seconds / 60
            val hour = min / 60
            sb.append(padTwo(hour / 24))
            sb.append("天")
            sb.append(padTwo(hour % 24))
            sb.append(":")
            sb.append(padTwo(min % 60))
            sb.append(":")
            sb.append(padTwo(seconds % 60))
        } else {
            sb.append("--")
        }
        return sb.toString()
    }

    /**
     * Nulls bigIconView so the next showBigIcon creates a fresh overlay; any exception during
     * teardown is logged and not rethrown.
     */
    fun release() {
        MLog.d("jdoe", "release")
        try {
            clearCountDown()
            dialog?.cancel()
            giftDialog?.cancel()
            callback = null
            bigIconView?.stopAnimation(true)
            if (bigIconView?.parent is ViewGroup) {
                val group = bigIconView?.parent as ViewGroup
                group.removeView(bigIconView)
            }
            bigIconView = null
        } catch (e: Exception) {
            MLog.w(e.toString())
        }
    }

    /**
     * Must be set before refresh, because the support flag's preference key is chosen from this
     * value.
     */
    fun setScene(scene: String?) {
        this.scene = scene
    }

    /**
     * Read only by showDialog, which returns early while it is blank or "null".
     */
    fun setAirdropId(airdropId: String?) {
        this.airdropId = airdropId
    }

    /**
     * Acts on the activities from update(). A full bar with a positive timeout goes to
     * onActivities; every other case opens the participation dialog.
     */
    fun checkProgress() {
        activities?.let {
            if (it.progress_bar == 100) {
                // 进度条满后判断倒计时
                if (it.timeout > 0) {
                    callback?.onActivities(it)
                } else {
                    // 显示选择交互
                    showDialog()
                }
            } else {
                showDialog()
            }
        }
    }

    fun setCallback(callback: Listener) {
        this.callback = callback
    }

    /**
     * onReceive comes from Refresh for a received airdrop, and onFinish2 from timer ends and
     * showAirDropResult. onClick comes from the dialog's send action, and onActivities from
     * checkProgress.
     */
    interface Listener {

        fun onClick()

        fun onFinish2()

        fun onActivities(activities: AirDropActivities)

        fun onReceive(scene: String, airdropId: String, level: String)
    }
}
