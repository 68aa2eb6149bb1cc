/*
 * Shows queued gift announcements one at a time as a banner that slides right to left across the
 * screen. enqueueGift adds gifts to the queue. When the banner is hidden, showGift takes the next
 * gift, fills the avatar, noble, level, nameplate and text views, sizes the banner to its text and
 * starts a ten-second animator that drives X. When the animation ends, the banner hides and the
 * next queued gift is shown, so visibility doubles as the busy flag. Detaching cancels the
 * animator without setting off that chain.
 */
package c.y.l.m.live.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.y.l.m.live.R;

import com.ansen.shape.AnsenImageView;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.views.LevelView;

import base.ImageLoader;

import app.listener.NormalClickListener;

import app.util.AudioIconUtil;

import java.util.LinkedList;

/**
 * 横向滑动展示的礼物条
 */
public class StationGiftViewCyl extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener {

    public AnsenImageView avatarView;
    public TextView nicknameText;
    public LevelView levelView;
    public ImageView nobleIcon;
    public TextView descText;
    public TextView clickText;
    /**
     * Read only when a gift is shown, so a change takes effect from the next gift.
     */
    public boolean showClickButton = false;
    /**
     * The gift shown most recently. It stays set after the banner hides, and it is what the click
     * callback reports.
     */
    public Gift currentGift;
    /**
     * First in, first out: add appends to the tail and pollGift removes from the head, both under
     * the instance lock.
     */
    public LinkedList<Gift> giftQueue = new LinkedList<>();
    public GiftClickListener clickListener = null;
    public ImageLoader imageLoader = null;
    public View rootView;
    public ImageView avatarBg;
    public ImageView nobleBg;
    public SVGAImageView nameplateView;
    private ValueAnimator animator;

    public StationGiftViewCyl(Context context) {
        this(context,null);
    }

    public StationGiftViewCyl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 添加礼物数据
     */
    public synchronized void enqueueGift(Gift gift) {
        giftQueue.add(gift);
    }

    /**
     * 显示礼物
     */
    public synchronized void showGift() {
        // Visible means a gift is still animating. Any queued gift waits until onAnimationEnd
        // calls back into this method.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        Gift gift = pollGift();
        // A polled gift with no sender is dropped. This call then shows nothing and leaves the
        // banner hidden until showGift is called again.
        if (gift != null && gift.getSender() != null) {
            currentGift = gift;
            User user = gift.getSender();
            imageLoader.loadAvatar(user.getAvatar_url(), avatarView);

            if (!TextUtils.isEmpty(user.getNoble_icon_url())){
                nobleIcon.setVisibility(View.VISIBLE);
            imageLoader.loadImage(user.getNoble_icon_url(), nobleIcon);
            }else{
                nobleIcon.setVisibility(View.GONE);
            }
            levelView.setLevel(user.getFortune_level_info());

            AudioIconUtil.loadNameplate(nameplateView, user.getNameplate_url());
            nicknameText.setText(user.getNickname());

            descText.setText(currentGift.getContent());
            if (showClickButton) {
                clickText.setVisibility(VISIBLE);
            } else {
                clickText.setVisibility(INVISIBLE);
            }

            if (currentGift.isRecommendHot()) {
                // Noble levels 8 and above get a separate background image.
                if (user.getNoble_level() >= 8) {
                    avatarBg.setImageResource(R.mipmap.bg_station_recommend_hot_eight);
                } else {
                    avatarBg.setImageResource(R.mipmap.bg_station_recommend_hot);
                }
                nobleBg.setVisibility(VISIBLE);
                imageLoader.loadImage(user.getNoble_frame_url(), nobleBg);
                avatarView.setStrokeColor(0xfffff18d);
            } else {
                avatarBg.setImageResource(R.mipmap.bg_station_gift);
                nobleBg.setVisibility(GONE);
                avatarView.setStrokeColor(0xffcf2de6);
            }

            avatarView.invalidate();
            // Banner width is the measured width of the description text plus the click label,
            // plus a fixed 140dp. The click label is counted even when it is INVISIBLE, since
            // INVISIBLE still keeps its space.
            int width = (int) descText.getPaint().measureText(descText.getText().toString());
            int width1 = (int) clickText.getPaint().measureText(clickText.getText().toString());
            MLog.i("rowan", "descWidth:" + width + " clickWidth:" + width1);
            int viewWidth = width + width1 + DisplayHelper.dp2px(120+20);
            // Requires the view to already have layout params, which means it must sit inside a
            // parent; otherwise params is null here.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = viewWidth;
            setLayoutParams(params);
            // Made visible before the animator starts, so a showGift call arriving in between sees
            // the banner as busy.
            setVisibility(VISIBLE);

            // X runs from the screen width down to minus the banner width, so the banner starts
            // fully off the right edge and ends fully off the left. For example, on a 1080px
            // screen with a 600px banner, X goes from 1080 to -600 over 10 seconds.
            animator = ValueAnimator.ofInt(DisplayHelper.getWidthPixels(), -viewWidth);
            animator.setDuration(10000L);
            animator.addListener(this);
            animator.addUpdateListener(this);
            animator.start();

        }
    }

    /**
     * 获取礼物
     */
    public synchronized Gift pollGift() {
        if (giftQueue.size() > 0) {
            return giftQueue.remove(0);
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Integer value = (Integer) valueAnimator.getAnimatedValue();
        setX( value);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hiding first is required, because showGift returns at once while the banner is visible.
        setVisibility(GONE);
        //如果往队列循环显示礼物
        if (giftQueue.size() > 0) {
            showGift();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nameplateView != null){
            nameplateView.stopAnimation(true);
        }
        if (animator != null) {
            // Listeners are removed before cancel, because cancel also reaches onAnimationEnd,
            // which would otherwise start the next gift on a detached view.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
            // Hidden here so that a stale visible state does not block showGift if the view is
            // attached again.
            setVisibility(GONE);
        }
    }
    public void setCallBack(GiftClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void init(Context context) {
        // The layout is inflated into this view, so the lookups below search its inflated
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_station_gift_cyl, this, true);
        imageLoader = new ImageLoader(-1);

        avatarView = (AnsenImageView) view.findViewById(R.id.iv_avatar);
        nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
        levelView = (LevelView) view.findViewById(R.id.lv_level);
        nobleIcon = view.findViewById(R.id.iv_noble);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        clickText = (TextView) view.findViewById(R.id.tv_click);
        rootView = (View) view.findViewById(R.id.root_view);
        nobleBg = (ImageView) view.findViewById(R.id.iv_noble_bg);
        avatarBg = (ImageView) view.findViewById(R.id.iv_bg);
        nameplateView = view.findViewById(R.id.svga_nameplate_tag);


        clickText.setOnClickListener(normalClickListener);

    }

    /**
     * Field initializers run before the constructor body calls init, so this listener already
     * exists when init attaches it to clickText.
     */
    public NormalClickListener normalClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_click) {
                if (clickListener != null) {
                    clickListener.onGiftClick(currentGift);
                }
            }
        }
    };

    public interface GiftClickListener {
        void onGiftClick(Gift gift);
    }
}
