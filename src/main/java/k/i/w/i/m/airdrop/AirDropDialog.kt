/*
 * A full-screen dialog that shows an airdrop activity for one of three levels, with the data held
 * by an AirDropPresenter. Call update() before show(): show() reads the activity level from the
 * presenter and passes it to setLevel, which stores the level, asks the presenter for that page
 * and redraws the level tabs. When a list arrives, onAirDropListLoaded resets every slot and then
 * fills one of two views. At progress 100 it shows the winners list; below that it shows the
 * progress bar, up to five reward slots and up to three top-user slots.
 */
package k.i.w.i.m.airdrop

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.airdrop.ui.AirDropAdapter
import app.airdrop.ui.AirDropPresenter
import app.airdrop.ui.AirDropView2
import app.base.BasePresenter2
import base.ImageLoader
import com.ansen.shape.AnsenTextView
import com.app.dialog.BaseDialogK
import com.app.model.protocol.AirDropListP
import com.app.model.protocol.bean.AirDrop
import com.app.model.protocol.bean.AirDropActivities
import com.app.model.protocol.bean.AirDropUser
import com.app.svga.SVGAImageView
import com.app.util.DisplayHelper
import java.util.Locale
import util.NumberUtil
import utils.PresenterUtil
import helper.SvgaHelper

/**
 * 空投活动弹框
 */
class AirDropDialog(context: Context) : BaseDialogK(context, R.style.bottom_dialog, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
    AirDropView2 {
    /**
     * Set only in getHelper(). initContentView, the click handler, resetViews and show() all read
     * it, so getHelper() must run before any of them or the lateinit read throws.
     */
    private lateinit var presenter: AirDropPresenter
    /**
     * The level last asked for. It starts at 1, and onAirDropListLoaded reuses it to highlight the
     * matching tab.
     */
    private var level: Int = 1
    /**
     * Copied from each loaded list. The private setter means only onAirDropListLoaded writes it.
     */
    var ruleUrl: String? = null
        private set
    /**
     * Called by the send-gift button, after the dialog has been dismissed.
     */
    var sendGiftListener: OnSendGiftListener? = null

    /**
     * Its default drawable is the gift icon, and it loads reward images, avatars and the title
     * icon. loadAvatar passes its own avatar placeholder instead.
     */
    private val imageLoader: ImageLoader = ImageLoader(R.mipmap.icon_default_gift_airdrop)

    /**
     * These are TextViews despite their iv_ ids. They take a background and styled level text in
     * resetViews.
     */
    lateinit var levelO1: TextView
    lateinit var levelO2: TextView
    lateinit var levelO3: TextView

    lateinit var ivTop1Avatar: ImageView
    lateinit var ivTop2Avatar: ImageView
    lateinit var ivTop3Avatar: ImageView

    lateinit var tvTop1Name: TextView
    lateinit var tvTop2Name: TextView
    lateinit var tvTop3Name: TextView

    lateinit var ivTitle: ImageView
    /**
     * Nullable because the layout lookup may not find it. Every use is null-safe.
     */
    var rvUsers: RecyclerView? = null
    var adapter: AirDropAdapter? = null

    /**
     * Neither the back key nor a touch outside closes the dialog, so tapping root_container or the
     * send-gift button is the only way out.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun contentLayoutId(): Int {
        return R.layout.dialog_air_drop
    }

    override fun getHelper(): BasePresenter2 {
        // 首次使用或原有 presenter 不可再用时重新创建
        if (!this::presenter.isInitialized || PresenterUtil.needsRecreate(presenter)) {
            // Built with this dialog, which implements AirDropView2.
            presenter = AirDropPresenter(this)
        }
        return presenter
    }

    override fun initContentView() {
        super.initContentView()
        levelO1 = findViewById(R.id.iv_level_01)
        levelO2 = findViewById(R.id.iv_level_02)
        levelO3 = findViewById(R.id.iv_level_03)
        ivTop1Avatar = findViewById(R.id.iv_top_1_avatar)
        ivTop2Avatar = findViewById(R.id.iv_top_2_avatar)
        ivTop3Avatar = findViewById(R.id.iv_top_3_avatar)
        tvTop1Name = findViewById(R.id.tv_top_1_name)
        tvTop2Name = findViewById(R.id.tv_top_2_name)
        tvTop3Name = findViewById(R.id.tv_top_3_name)
        ivTitle = findViewById(R.id.iv_title)
        rvUsers = findViewById(R.id.rv_users)
        if (rvUsers != null) {
            // A vertical, non-reversed linear list, set only when the view was found.
            rvUsers?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // The adapter gets the presenter, not a list. obj.users is never passed to it here, so
        // onAirDropListLoaded only calls notifyDataSetChanged.
        adapter = AirDropAdapter(presenter)
        rvUsers?.adapter = adapter
    }
    /** 点击事件 */
    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        // iv_bg is registered with this listener but matches no branch, so a tap on it does
        // nothing.
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.root_container -> {
                    // 点击空白区域 关闭弹框
                    dismiss()
                }
                R.id.iv_help -> {
                    // 活动规则
                    val url = ruleUrl
                    // The URL is used only if it is non-null, not blank after trimming and not the
                    // literal word null in any case. For example, " NULL " is skipped.
                    if (url != null && !url.trim().equals("null", ignoreCase = true) && url.trim().length > 0) {
                        presenter.openRuleUrl(ruleUrl)
                    }
                }
                R.id.tv_send_gift -> {
                    // 送空投礼物
                    dismiss()
                    sendGiftListener?.onSendGift()
                }
                R.id.iv_level_01 -> {
                    // Each tab calls setLevel, which requests that level's page again even if it
                    // is already selected.
                    setLevel(1)
                }
                R.id.iv_level_02 -> {
                    setLevel(2)
                }
                R.id.iv_level_03 -> {
                    setLevel(3)
                }
            }
        }
    }

    /**
     * Runs after initContentView, because the level TextViews are lateinit fields assigned there.
     */
    override fun initViewAction() {
        super.initViewAction()
        setClickListener(levelO1, clickListener)
        setClickListener(levelO2, clickListener)
        setClickListener(levelO3, clickListener)
        setClickListener(findViewById<View>(R.id.root_container), clickListener)
        setClickListener(findViewById<View>(R.id.iv_bg), clickListener)
        setClickListener(findViewById<View>(R.id.iv_help), clickListener)
        setClickListener(findViewById<View>(R.id.tv_send_gift), clickListener)
    }

    /** 送空投礼物的接口 */
    interface OnSendGiftListener {
        fun onSendGift()
    }

    private fun setLevel(level: Int) {
        // The level is stored before the request, so the later load callback highlights the right
        // tab. resetViews gives the tab feedback at once, before any data comes back.
        this.level = level
        presenter.requestPage(level)
        resetViews(level)
    }

    override fun onAirDropListLoaded(obj: AirDropListP) {
        // 重置界面
        resetViews(level)
        // 规则使用记录
        ruleUrl = obj.rule_url
        // Only exactly 100 counts as detonated. Every other value, including anything above 100,
        // takes the progress-bar branch.
        if (obj.progress_bar == 100) {
            // 已引爆
            SvgaHelper.hide(findViewById<ViewGroup>(R.id.rl_pb_schedule))
            SvgaHelper.show(findViewById<ViewGroup>(R.id.cl_uses_container))
            val list = obj.users
            if ((list?.isNotEmpty() == true)) {
                SvgaHelper.hide(findViewById<View>(R.id.tv_user_empty))
            } else {
                SvgaHelper.show(findViewById<View>(R.id.tv_user_empty))
            }
            // The list views change visibility here, but the rows come from whatever the adapter
            // reads.
            adapter?.notifyDataSetChanged()
        } else {
            // 未引爆 - 根据进度更新进度条
            SvgaHelper.show(findViewById<ViewGroup>(R.id.rl_pb_schedule))
            val ivPb = findViewById<ImageView>(R.id.iv_pb)
            // The bar is progress × 3.27 dp, truncated. For example, 50 gives 163.5, which becomes
            // 163 dp. When the converted width is zero, as with progress 0, a 1 dp sliver is used
            // instead.
            val width = if (NumberUtil.isZero(
                    DisplayHelper.dp2px(
                        (obj.progress_bar * 3.27).toInt()
                    )
                )
            ) {
                DisplayHelper.dp2px(1)
            } else {
                DisplayHelper.dp2px(
                    (obj.progress_bar * 3.27).toInt(),
                )
            }
            val params = ivPb.layoutParams
            params.width = width
            // The width is written back through setLayoutParams so the view lays out again with
            // it.
            ivPb.layoutParams = params
            val rewards = obj.reward_list
            var index: Int = 0
            // Index 0 is the big gift and indices 1 to 3 are small gifts 1 to 3. Any index from 4
            // upward lands in bindRewardItem's else branch, so each one overwrites small-gift slot
            // 4.
            for (reward in rewards) {
                bindRewardItem(index, reward)
                index++
            }
            index = 0
            val users = obj.top_users
            // Index 0 goes to top 1, index 1 to top 2 and index 2 to top 3. Index 3 and above fall
            // into bindTopUser's else branch and rebind the top-1 slot.
            for (user in users) {
                bindTopUser(index, user)
                index++
            }
            SvgaHelper.hide(findViewById<ViewGroup>(R.id.cl_uses_container))
        }
    }

    /** 重置界面的逻辑 */
    private fun resetViews(level: Int) {
        // Every tab starts unhighlighted; the when at the end then marks one. A level outside 1 to
        // 3 leaves all three tabs plain.
        levelO1.setBackgroundResource(R.mipmap.icon_airdrop_unboom)
        levelO2.setBackgroundResource(R.mipmap.icon_airdrop_unboom)
        levelO3.setBackgroundResource(R.mipmap.icon_airdrop_unboom)

        ivTop1Avatar.setImageResource(R.mipmap.icon_default_top_user_avatar)
        ivTop2Avatar.setImageResource(R.mipmap.icon_default_top_user_avatar)
        ivTop3Avatar.setImageResource(R.mipmap.icon_default_top_user_avatar)

        // The tip, title and mark of all four small gifts are hidden, along with the frames of
        // small gifts 3 and 4. bindRewardItem shows them again only for rewards that exist.
        setViewVisibilityById(R.id.tv_iv_small_gift_01_tip, View.INVISIBLE)
        setViewVisibilityById(R.id.tv_iv_small_gift_02_tip, View.INVISIBLE)
        setViewVisibilityById(R.id.tv_iv_small_gift_03_tip, View.INVISIBLE)
        setViewVisibilityById(R.id.tv_iv_small_gift_04_tip, View.INVISIBLE)

        setViewVisibilityById(R.id.tv_iv_small_gift_01_title, View.INVISIBLE)
        setViewVisibilityById(R.id.tv_iv_small_gift_02_title, View.INVISIBLE)
        setViewVisibilityById(R.id.tv_iv_small_gift_03_title, View.INVISIBLE)
        setViewVisibilityById(R.id.tv_iv_small_gift_04_title, View.INVISIBLE)

        setViewVisibilityById(R.id.tv_small_gift_mark_01, View.INVISIBLE)
        setViewVisibilityById(R.id.tv_small_gift_mark_02, View.INVISIBLE)
        setViewVisibilityById(R.id.tv_small_gift_mark_03, View.INVISIBLE)
        setViewVisibilityById(R.id.tv_small_gift_mark_04, View.INVISIBLE)
        setViewVisibilityById(R.id.fl_small_gift_03, View.INVISIBLE)
        setViewVisibilityById(R.id.fl_small_gift_04, View.INVISIBLE)

        levelO1.text = buildLevelText("Lv1")
        levelO2.text = buildLevelText("Lv2")
        levelO3.text = buildLevelText("Lv3")

        // These are placeholder names until bindTopUser writes a real nickname.
        tvTop1Name.text = "- - -"
        tvTop2Name.text = "- -"
        tvTop3Name.text = "- -"
        val levelIconUrl = presenter.listData.level_icon_url
        // The same validity check as the rule URL: the value must be non-null, non-blank and not
        // the word null.
        if (levelIconUrl != null && !levelIconUrl.trim().equals("null", ignoreCase = true) && levelIconUrl.trim().length > 0) {
            imageLoader.load(presenter.listData.level_icon_url, ivTitle)
        }

        when (level) {
            1 -> {
                levelO1.setBackgroundResource(R.mipmap.icon_airdrop_boom)
                // The suffix is added to the selected tab only while presenter.hasMorePages() is
                // true. The other two tabs always show the bare label.
                if(presenter.hasMorePages()){
                    levelO1.text = buildLevelText("Lv1(未引爆)")
                }else{
                    levelO1.text = buildLevelText("Lv1")
                }
            }
            2 -> {
                levelO2.setBackgroundResource(R.mipmap.icon_airdrop_boom)
                if(presenter.hasMorePages()){
                    levelO2.text = buildLevelText("Lv2(未引爆)")
                }else{
                    levelO2.text = buildLevelText("Lv2")
                }
            }

            3 -> {
                levelO3.setBackgroundResource(R.mipmap.icon_airdrop_boom)
                if(presenter.hasMorePages()){
                    levelO3.text = buildLevelText("Lv3(未引爆)")
                }else{
                    levelO3.text = buildLevelText("Lv3")
                }
            }
        }
    }

    fun bindNickname(tvName: TextView, user: AirDropUser) {
        // The text is set directly, so a null nickname leaves the view empty.
        tvName.text = user.nickname
    }

    fun bindRewardImage(ivImage: SVGAImageView, reward: AirDrop) {
        // The view is shown even when image_url is empty, in which case nothing is loaded into it.
        SvgaHelper.show(ivImage)
        if (!TextUtils.isEmpty(reward.image_url)) {
            // 判断 是否是 svga
            if (reward.image_url.lowercase(Locale.getDefault()).contains(".svga")) {
                ivImage.loadSvgaUrl(reward.image_url)
            } else {
                imageLoader.load(reward.image_url, ivImage)
            }
        }
    }

    fun bindRewardName(tvName: TextView, reward: AirDrop) {
        // A missing name hides the title view rather than leaving it empty.
        if (reward.name.isNullOrEmpty()) {
            SvgaHelper.hide(tvName)
            return
        }
        tvName.text = reward.name
        SvgaHelper.show(tvName)
    }

    fun bindRewardText(tvReward: AnsenTextView, reward: AirDrop) {
        // The view is hidden only when both the colour and the text are missing. If only one is
        // present, the view stays visible.
        if (reward.bgcolor.isNullOrEmpty() && reward.reward_text.isNullOrEmpty()) {
            SvgaHelper.hide(tvReward)
            return
        }
        SvgaHelper.show(tvReward)
        // When bgcolor is present, it must be a colour string Color.parseColor accepts, because
        // it throws on a malformed value.
        if (!reward.bgcolor.isNullOrEmpty()) {
            tvReward.setSolidColor(Color.parseColor(reward.bgcolor))
        }
        tvReward.setText(reward.reward_text)
        // Called after setSolidColor so the new fill takes effect on the background.
        tvReward.resetBackground()
    }

    fun bindRewardMark(tvRewardMark: AnsenTextView, reward: AirDrop) {
        // This follows the same rules as bindRewardText, and the mark colour must also parse with
        // Color.parseColor or the call throws.
        if (reward.reward_mark_bgcolor.isNullOrEmpty() && reward.reward_mark.isNullOrEmpty()) {
            SvgaHelper.hide(tvRewardMark)
            return
        }
        SvgaHelper.show(tvRewardMark)
        if (!reward.reward_mark_bgcolor.isNullOrEmpty()) {
            tvRewardMark.setSolidColor(Color.parseColor(reward.reward_mark_bgcolor))
        }
        tvRewardMark.setText(reward.reward_mark)
        tvRewardMark.resetBackground()
    }

    fun bindTopUser(position: Int, user: AirDropUser) {
        // Positions 1 and 2 map to the second and third podium slots. Every other position, 0
        // included, maps to the first slot.
        when (position) {
            1 -> {
                run {
                    loadAvatar(findViewById(R.id.iv_top_2_avatar), user)
                    bindNickname(findViewById(R.id.tv_top_2_name), user)
                }
            }
            2 -> {
                run {
                    loadAvatar(findViewById(R.id.iv_top_3_avatar), user)
                    bindNickname(findViewById(R.id.tv_top_3_name), user)
                }
            }
            else -> {
                run {
                    loadAvatar(findViewById(R.id.iv_top_1_avatar), user)
                    bindNickname(findViewById(R.id.tv_top_1_name), user)
                }
            }
        }
    }

    fun bindRewardItem(position: Int, reward: AirDrop) {
        // Positions 0 to 3 each have a fixed slot. Every other position goes to small gift 4. Only
        // slots 3 and 4 re-show their frame, since resetViews hides those two frames.
        when (position) {
            0 -> { // 大礼物image
                run {
                    val svgaImageView = findViewById<SVGAImageView>(R.id.iv_big_gift)
                    bindRewardImage(svgaImageView, reward)
                    val tvName = findViewById<TextView>(R.id.tv_iv_big_gift_title)
                    bindRewardName(tvName, reward)
                    val tvReward = findViewById<AnsenTextView>(R.id.tv_iv_big_gift_tip)
                    bindRewardText(tvReward, reward)
                    val tvMark = findViewById<AnsenTextView>(R.id.tv_big_gift_mark)
                    bindRewardMark(tvMark, reward)
                }
            }
            1 -> {
                run {
                    // 小礼物1
                    val svgaImageView = findViewById<SVGAImageView>(R.id.iv_small_gift_01)
                    bindRewardImage(svgaImageView, reward)
                    val tvName = findViewById<TextView>(R.id.tv_iv_small_gift_01_title)
                    bindRewardName(tvName, reward)
                    val tvReward = findViewById<AnsenTextView>(R.id.tv_iv_small_gift_01_tip)
                    bindRewardText(tvReward, reward)
                    val tvMark = findViewById<AnsenTextView>(R.id.tv_small_gift_mark_01)
                    bindRewardMark(tvMark, reward)
                }
            }
            2 -> {
                run {
                    // 小礼物 2
                    val svgaImageView = findViewById<SVGAImageView>(R.id.iv_small_gift_02)
                    bindRewardImage(svgaImageView, reward)
                    val tvName = findViewById<TextView>(R.id.tv_iv_small_gift_02_title)
                    bindRewardName(tvName, reward)
                    val tvReward = findViewById<AnsenTextView>(R.id.tv_iv_small_gift_02_tip)
                    bindRewardText(tvReward, reward)
                    val tvMark = findViewById<AnsenTextView>(R.id.tv_small_gift_mark_02)
                    bindRewardMark(tvMark, reward)
                }
            }
            3 -> {
                run {
                    // 小礼物 3
                    setViewVisibilityById(R.id.fl_small_gift_03, View.VISIBLE)
                    val svgaImageView = findViewById<SVGAImageView>(R.id.iv_small_gift_03)
                    bindRewardImage(svgaImageView, reward)
                    val tvName = findViewById<TextView>(R.id.tv_iv_small_gift_03_title)
                    bindRewardName(tvName, reward)
                    val tvReward = findViewById<AnsenTextView>(R.id.tv_iv_small_gift_03_tip)
                    bindRewardText(tvReward, reward)
                    val tvMark = findViewById<AnsenTextView>(R.id.tv_small_gift_mark_03)
                    bindRewardMark(tvMark, reward)
                }
            }
            else -> {
                run {
                    // 小礼物 4
                    setViewVisibilityById(R.id.fl_small_gift_04, View.VISIBLE)
                    val svgaImageView = findViewById<SVGAImageView>(R.id.iv_small_gift_04)
                    bindRewardImage(svgaImageView, reward)
                    val tvName = findViewById<TextView>(R.id.tv_iv_small_gift_04_title)
                    bindRewardName(tvName, reward)
                    val tvReward = findViewById<AnsenTextView>(R.id.tv_iv_small_gift_04_tip)
                    bindRewardText(tvReward, reward)
                    val tvMark = findViewById<AnsenTextView>(R.id.tv_small_gift_mark_04)
                    bindRewardMark(tvMark, reward)
                }
            }
        }
    }

    fun loadAvatar(imageView: ImageView, user: AirDropUser) {
        // A null or failed avatar URL falls back to the default top-user avatar, the same drawable
        // resetViews puts in.
        imageLoader.loadWithPlaceholder(
            user.avatar_url,
            imageView,
            R.mipmap.icon_default_top_user_avatar,
        )
    }

    /** 显示UI 的时候 更新数据 */
    override fun show() {
        // The dialog is shown first, then the level stored in the presenter's activities is
        // loaded. update() must therefore have been called earlier, or those activities are not
        // set yet.
        super.show()
        val activities = presenter.activities
        setLevel(activities.level)
    }

    /** 传递参数 */
    fun update(scene: String, sceneId: String, airDropActivities: AirDropActivities) {
        // The scene becomes the presenter's keyword and the scene id becomes its filter. Both are
        // in place before show() triggers the first request.
        presenter.setKeyword(scene)
        presenter.setFilter(sceneId)
        presenter.setActivities(airDropActivities)
    }

    fun buildLevelText(text: String): SpannableStringBuilder {
        val levelBuilder = SpannableStringBuilder(text)
        // The styling covers everything after the first three characters. For "Lv1(未引爆)" the
        // suffix turns white at 10 dp. For "Lv1" the range 3..3 is empty, so nothing changes. The
        // text must be at least three characters long, or setSpan rejects the range.
        levelBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        levelBuilder.setSpan(AbsoluteSizeSpan(10, true), 3, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return levelBuilder
    }
}
