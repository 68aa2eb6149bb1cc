/*
 * Shows one pinned chat message: the sender's framed avatar, noble icon, name, age, role badge,
 * HTML content and time, plus an optional tag image or animation and an optional animated
 * background. setData stores the chat, but update fills the views only while the view is marked
 * attached through onAttached, so the host must call onAttached and onDetached around its
 * lifetime. A long press builds a menu of report, recall or copy entries based on who sent the
 * chat and what kind it is, and shows that menu above the content. The chosen entry's type goes,
 * with the chat, to the TipMenuListener held in TopViewParams. Avatar taps go to the
 * ChatClickCallback.
 */
package com.bravatro.kiwi.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ansen.shape.AnsenTextView;
import com.app.model.CustomerCallback;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.TagInfo;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.EmoticonUtil;
import com.app.util.PopupTipList;
import com.app.views.FrameAvatarView;
import com.app.views.HtmlTextView;
import com.bravatro.kiwi.R;

import app.listener.NormalClickListener;

import java.util.ArrayList;
import java.util.List;

import app.popup.PopupMenuItem;

import base.ImageLoader;

public class TopMessageView extends ConstraintLayout implements View.OnLongClickListener{
    public FrameAvatarView avatarView;
    public HtmlTextView contentText;
    public AnsenTextView nameText;
    public AnsenTextView timeText;
    public AnsenTextView ageText;
    public ConstraintLayout rootLayout;

    public ImageView nobleIconView;
    public SVGAImageView tagSvgaView;

    public ImageLoader imageLoader;

    public Chat chat;
    /**
     * Set by onAttached and cleared by onDetached; setData renders at once only while it is true.
     */
    public boolean isAttached;
    public ChatClickCallback callback;
    public List<PopupMenuItem> tipMenuList;
    public PopupTipList popupTipList;
    public SVGAImageView svgaView;

    public View bgView;
    public TopViewParams topViewParams;
    public CountDownTimer countDownTimer;
    public AnsenTextView roleTagView;

    /**
     * Called by the background animation player. On code 0 the plain background is hidden and the
     * animation shown; any other code leaves both views as they are.
     */
    public CustomerCallback svgaCallback = new CustomerCallback() {
        @Override
        public void customerCallback(int code) {
            if (code == 0) {
                setVisibilityOf(bgView, View.INVISIBLE);
                setVisibilityOf(svgaView, View.VISIBLE);
            }
        }
    };
    public final void setVisibilityOf(View targetView, int visibility) {
        if (targetView != null) {
            targetView.setVisibility(visibility);
        }
    }

    public NormalClickListener avatarClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (chat != null && callback != null) {
                callback.onChatClick(v, chat);
            }
        }
    };

    public TopMessageView(Context context) {
        super(context);
        initView();
    }

    public TopMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Cancels the timer and stops both animations. Because svgaView is then null, any later update
     * hides this whole view.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (svgaView != null){
            svgaView.stopAnimation(true);
            svgaView.stopAnimation(true);
            svgaView = null;
        }
        if (tagSvgaView != null){
            tagSvgaView.stopAnimation(true);
            tagSvgaView.stopAnimation(true);
            tagSvgaView = null;
        }
    }

    public final void initView() {
        // Attaches the layout to this view; each id looked up below must exist in it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_top_message, this, true);
        imageLoader = new ImageLoader();
        avatarView = view.findViewById(R.id.aiv_avatar);
        contentText = view.findViewById(R.id.htv_content);
        nameText = view.findViewById(R.id.atv_name);
        timeText = view.findViewById(R.id.atv_time);
        ageText = view.findViewById(R.id.atv_age);

        avatarView.setOnClickListener(avatarClickListener);
        contentText.setEmoticonMap(EmoticonUtil.getEmoticonMap(getContext()));

        nobleIconView = view.findViewById(R.id.iv_noble);
        tagSvgaView= view.findViewById(R.id.svga_tag);
        rootLayout = view.findViewById(R.id.cl_root);
        svgaView = view.findViewById(R.id.svga);
        bgView = view.findViewById(R.id.view_bg);

        roleTagView = view.findViewById(R.id.tv_role_tag);

        rootLayout.setOnLongClickListener(this);
    }



    @Override
    public boolean onLongClick(View v) {
        showTipMenu(TopMessageView.this, chat);
        return false;
    }

    /**
     * Reads the stored chat and ignores the arguments. Nothing is shown until setData and
     * setTopViewParams have supplied a chat with a sender and the params.
     */
    public void showTipMenu(View v, Chat chat) {
        if (this.chat != null && this.chat.getSender() != null && topViewParams != null) {
            setTipMenuLists(this.chat);
            showPopup();
        }
    }

    private void setTipMenuLists(Chat chat) {
        if (this.tipMenuList == null) {
            this.tipMenuList = new ArrayList<>();
        }
        this.tipMenuList.clear();
        // Other users' text, image and audio messages get Report, one's own messages of any kind
        // get Recall, and text messages also get Copy. For example, one's own text gives Recall
        // then Copy, and another user's audio gives Report only. Another user's message of any
        // other kind gives an empty list, which showPopup ignores.
        if (!chat.isSelfSend()) {
            if (chat.isText() || chat.isImage() || chat.isAudio()) {
                this.tipMenuList.add(new PopupMenuItem(TYPE_REPORT, getContext().getResources().getString(R.string.report)));
            }
        } else {
            this.tipMenuList.add(new PopupMenuItem(TYPE_RECALL, getContext().getResources().getString(R.string.recall)));
        }
        if (chat.isText()) {
            this.tipMenuList.add(new PopupMenuItem(TYPE_TEXT_COPY, getContext().getResources().getString(R.string.copy)));
        }
    }

    public void setRoleTag(User user) {
        // Checks run in priority order, so a user who is both patriarch and elder gets only the
        // first badge. Each badge has its own gradient colors and a fixed label, and users with
        // none of these roles get no badge.
        if (user.isPatriarch()){
            roleTagView.setVisibility(VISIBLE);
            styleRoleTag(roleTagView, 0xFFFF3F3F, 0xFFFF3F9A, "族长");
        } else {
            if (user.isElder()){
                roleTagView.setVisibility(VISIBLE);
                styleRoleTag(roleTagView, 0xFFAC2DFF, 0xFFDC6DFC, "长老");
            } else {
                if (user.isVisitor()){
                    roleTagView.setVisibility(VISIBLE);
                    styleRoleTag(roleTagView, 0xFF7A8EB2, 0xFF97A6C3, "游客");
                } else {
                    roleTagView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Type strings passed to onTipMenuClick to say which menu entry was chosen.
     */
    private static final String TYPE_REPORT = "report";
    private static final String TYPE_RECALL = "recall";
    private static final String TYPE_TEXT_COPY = "copy";

    public final void showPopup() {

        int[] location = new int[2];
        this.getLocationOnScreen(location);
        if (this.tipMenuList == null || this.tipMenuList.isEmpty()) {
            return;
        }
        // The popup helper is created on the first long press and reused for later ones.
        if (this.popupTipList == null) {
            this.popupTipList = new PopupTipList(getContext());
        }
        // The x position is the middle of the content on screen. The y position is the screen y
        // plus the content's offset.
        this.popupTipList.showPopupListWindow(this, location[0] + contentText.getX() + contentText.getWidth() / 2, location[1] + contentText.getY(), new PopupTipList.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                return true;
            }

            @Override
            public List<PopupMenuItem> getTipMenuList() {
                return tipMenuList;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position, String type) {
                // The chat passed on is the field at click time, which setData may have replaced
                // after the menu was built.
                if (topViewParams != null && topViewParams.getListener() != null) {
                    topViewParams.getListener().onTipMenuClick(type, chat);
                }
            }
        });
    }

    public void setCallback(ChatClickCallback callback) {
        this.callback = callback;
    }

    /**
     * When not attached the chat is only stored, and onAttached renders it later.
     */
    public void setData(Chat chat) {
        this.chat = chat;
        if (isAttached) {
            update();
        }
    }

    public void setTopViewParams(TopViewParams topViewParams) {
        this.topViewParams = topViewParams;
    }

    private void update() {
        // Hides the whole view when the chat, its sender or its raw content is missing, or when a
        // required view is gone; svgaView is null after release.
        if (chat == null || chat.getSender() == null || TextUtils.isEmpty(chat.getContent())
                || imageLoader == null || ageText == null || contentText == null
                ||svgaView == null){

            setVisibility(GONE);
            return;
        }

        // Only a GONE view is made visible again, so an INVISIBLE state set by the host is kept.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }

        User user = chat.getSender();

        avatarView.loadAvatar(user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()),
                user.getAvatar_frame_url(), false);

        if (TextUtils.isEmpty(user.getNoble_icon_url())) {
            nobleIconView.setVisibility(GONE);
        } else {
            nobleIconView.setVisibility(VISIBLE);
            imageLoader.display(user.getNoble_icon_url(), nobleIconView);
        }

        setTextOrHide(nameText, user.getNickname());

        setTextOrHide(ageText, user.getAge());

        setRoleTag(user);

        // The visible text comes from the content object, not from the getContent value checked
        // above; without that object the text is cleared.
        if (chat.getContentObject() == null) {
            contentText.setText("");
        } else {
            String content = chat.getContentObject().getContent();
            contentText.setHtmlText(content);
        }

        setTextOrHide(timeText, BaseUtil.getP2PChatTime(chat.getCreated_at() , getContext()));

        ageText.setSelected(user.isMan(), true);

        // The tag holds the URL of the last background animation, so rendering the same chat again
        // does not restart it. A new URL clears the old frame, stops playback and loads the new
        // animation, and the callback swaps the views once it reports code 0.
        if (svgaView.getTag() == null || !TextUtils.equals((String) svgaView.getTag(), chat.getTop_svga_url())) {
            if (!TextUtils.isEmpty(chat.getTop_svga_url())) {
                svgaView.setTag(chat.getTop_svga_url());

                svgaView.setImageDrawable(null);
                svgaView.stopAnimation(true);
                svgaView.playUrlWithCallback(chat.getTop_svga_url(), svgaCallback);
            } else {
                // Without an animation, the tag is cleared and the plain background is shown in
                // its place.
                svgaView.setTag(null);
                if (bgView != null) {
                    bgView.setVisibility(VISIBLE);
                }
                svgaView.setVisibility(INVISIBLE);
            }
        }


        TagInfo tag = chat.getTag();
        if (tag != null) {
            tagSvgaView.setVisibility(VISIBLE);
            // A tag of type svga plays as an animation; any other type is loaded as a still image
            // into the same view.
            if (TextUtils.equals("svga", tag.getTag_type())) {
                tagSvgaView.stopAnimation(true);
                tagSvgaView.playUrl(tag.getTag_url());
            } else {
                imageLoader.display(tag.getTag_url(), tagSvgaView);
            }
        } else {
            tagSvgaView.setVisibility(GONE);
            tagSvgaView.stopAnimation(true);
        }
        // The cast requires ageText's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ageText.getLayoutParams();
        // isShown also requires every ancestor to be visible, so a hidden parent counts as no tag.
        // With a tag, the name is cut to one line of at most 4 ems with an ellipsis and the age
        // has no gap before it; without a tag, the age gets a 5 dp left margin.
        if (tagSvgaView.isShown()){
            nameText.setEllipsize(TextUtils.TruncateAt.END);
            nameText.setMaxEms(4);
            nameText.setMaxLines(1);
            layoutParams.leftMargin = DisplayHelper.dp2px(0);
        } else {
            layoutParams.leftMargin = DisplayHelper.dp2px(5);
        }
        ageText.setLayoutParams(layoutParams);

    }

    public final void styleRoleTag(AnsenTextView roleTagView, @ColorInt int startColor, @ColorInt int endColor, String text) {
        if (roleTagView == null) {
            return;
        }
        roleTagView.setStartColor(startColor);
        roleTagView.setEndColor(endColor);
        roleTagView.setText(text);
        roleTagView.resetBackground();
    }

    /**
     * A null or empty value hides the view and clears its text, so no text from an earlier chat is
     * left behind.
     */
    public final void setTextOrHide(AnsenTextView view, String value) {
        if (view == null) {
            return;
        }
        boolean hasValue = !TextUtils.isEmpty(value);
        view.setVisibility(hasValue ? VISIBLE : GONE);
        view.setText(hasValue ? value : "");
    }

    public void onAttached() {
        isAttached = true;
        update();
    }

    /**
     * Clears the attached flag so that later setData calls only store the chat. Unlike release,
     * this leaves both animations as they are.
     */
    public void onDetached() {
        isAttached = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Keeps only the menu listener from its constructor arguments, and getListener returns it.
     */
    public static class TopViewParams {
        public TipMenuListener listener;

        public TopViewParams(String topTipText, int deleteDelay, TipMenuListener listener) {
            this.listener = listener;
        }

        public TipMenuListener getListener() {
            return listener;
        }
    }

    public interface TipMenuListener {
        void onTipMenuClick(String type, Chat chat);
    }

    public interface ChatClickCallback {
        void onChatClick(View v, Chat chat);
    }
}
