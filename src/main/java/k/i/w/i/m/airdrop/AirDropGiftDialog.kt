/*
 * Full-screen, cancelable dialog that shows airdrop rewards in two gift slots. update must be
 * called with an AirDrop before show, because show reads the lateinit field and would throw
 * otherwise. show maps each reward's index to the view ids of one slot and passes those views to
 * bindGiftView, which decides field by field what to display. The close icon dismisses the dialog.
 */
package k.i.w.i.m.airdrop

import app.airdrop.ui.AirDropView2
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ansen.shape.AnsenTextView
import com.app.dialog.BaseDialogK
import com.app.model.protocol.bean.AirDrop
import com.app.svga.SVGAImageView
import base.ImageLoader
import helper.SvgaHelper
import java.util.Locale

class AirDropGiftDialog(context: Context) : BaseDialogK(
    context,
    R.style.base_dialog, Gravity.CENTER,
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT
), AirDropView2 {
    /**
     * Loads reward images that are not SVGA files, with a default gift icon.
     */
    private val imageLoader = ImageLoader(R.mipmap.icon_gift_default)
    private lateinit var airDrop: AirDrop

    init {
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
    }

    override fun contentLayoutId(): Int {
        return R.layout.dialog_air_drop_gift
    }

    override fun initViewAction() {
        super.initViewAction()
        setClickListener(findViewById(R.id.iv_close), closeClickListener)
    }

    override fun show() {
        super.show()
        // Indexes 0 and 1 pick the two slots, and any later reward falls back to the first slot
        // and overwrites what was bound there. With three rewards, slot 1 ends up showing the
        // third.
        for ((i, data) in airDrop.rewards.withIndex()) {
            val giftContainerId: Int
            val giftViewId: Int
            val giftNameId: Int
            val giftTipId: Int
            when (i) {
                0 -> {
                    giftContainerId = R.id.fl_gift_1
                    giftViewId = R.id.iv_gift_1
                    giftNameId = R.id.tv_gift_title_1
                    giftTipId = R.id.tv_tip_1
                }

                1 -> {
                    giftContainerId = R.id.fl_gift_2
                    giftViewId = R.id.iv_gift_2
                    giftNameId = R.id.tv_gift_title_2
                    giftTipId = R.id.tv_tip_2
                }

                else -> {
                    giftContainerId = R.id.fl_gift_1
                    giftViewId = R.id.iv_gift_1
                    giftNameId = R.id.tv_gift_title_1
                    giftTipId = R.id.tv_tip_1
                }
            }
            val giftContainer = findViewById<FrameLayout>(giftContainerId)
            val giftView = findViewById<SVGAImageView>(giftViewId)
            val giftName = findViewById<TextView>(giftNameId)
            val giftTip: AnsenTextView = findViewById(giftTipId)
            bindGiftView(
                giftContainer,
                giftView,
                giftName,
                giftTip,
                data
            )
        }
    }

    /**
     * The image container is shown only for a non-empty image_url. URLs ending in .svga, compared
     * in lowercase, play as an animation, and others load as a still image. An empty or null name
     * hides the name and returns before the tip is touched, so the tip stays as laid out.
     */
    fun bindGiftView(
        giftContainer: FrameLayout, giftView: SVGAImageView, giftName: TextView,
        giftTip: AnsenTextView, airDrop: AirDrop
    ) {
        if (!TextUtils.isEmpty(airDrop.image_url)) {
            SvgaHelper.show(giftContainer)
            if (airDrop.image_url.lowercase(Locale.CHINESE).endsWith(".svga")) {
                giftView.playUrl(airDrop.image_url)
            } else {
                imageLoader.load(airDrop.image_url, giftView)
            }
        } else {
            SvgaHelper.hide(giftContainer)
        }
        if (airDrop.name == null || airDrop.name.isEmpty()) {
            SvgaHelper.hide(giftName)
            return
        } else {
            SvgaHelper.show(giftName)
            giftName.text = airDrop.name
        }
        // The tip is hidden only when both bgcolor and reward_text are empty. With a color but no
        // text it is still shown, and its text is set to reward_text as is.
        if (airDrop.bgcolor == null || airDrop.bgcolor.isEmpty()) {
            if (airDrop.reward_text == null || airDrop.reward_text.isEmpty()) {
                SvgaHelper.hide(giftTip)
                return
            }
        }
        SvgaHelper.show(giftTip)
        if (!TextUtils.isEmpty(airDrop.bgcolor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one that is neither a #RRGGBB form nor a known color name.
            giftTip.setSolidColor(Color.parseColor(airDrop.bgcolor))
        }
        giftTip.text = airDrop.reward_text
        giftTip.resetBackground()
    }

    private val closeClickListener: View.OnClickListener = View.OnClickListener {
        when (it.id) {
            R.id.iv_close -> dismiss()
        }
    }

    /**
     * Must run before show. The dialog keeps this reference and reads its rewards again on every
     * show.
     */
    fun update(airDrop: AirDrop) {
        this.airDrop = airDrop
    }

}
