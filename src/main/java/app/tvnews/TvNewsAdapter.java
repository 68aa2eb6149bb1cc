/*
 * Renders a feed of TV news entries in a RecyclerView, reading every item from the
 * TabMenuPresenter rather than keeping its own list. Each entry is drawn in one of three layouts,
 * gift, headline or plain text, chosen in getItemViewType and matched by the same checks in
 * bindItem so layout and binder stay paired. Content is HTML shown by HtmlSpanView, whose link
 * taps come back through linkCallback to onLinkClick, which either asks the presenter to enter a
 * group chat or opens the URL. One NewsClickListener per holder routes taps on the button and
 * avatars to rule pages or user profiles.
 */
package app.tvnews;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.api.ApiFactory;
import base.ImageLoader;
import app.listener.NormalClickListener;
import app.text.ClickableMovement;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import c.y.l.m.yuanfen.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.ClientUrl;
import com.app.model.protocol.bean.Televisions;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.views.FrameAvatarView;
import com.app.views.HtmlSpanView;
import com.cody.view.SpanTextView;

import yuanfen.topmenu.TabMenuPresenter;

public class TvNewsAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public ImageLoader imageLoader;
    public TabMenuPresenter presenter;

    public TvNewsAdapter(TabMenuPresenter presenter) {
        Color.parseColor("#838383");
        this.presenter = presenter;
        imageLoader = new ImageLoader(-1);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return presenter.getTelevisions().size();
    }

    @Override
    public int getItemType(int position) {
        return position;
    }

    /**
     * The view type is the layout resource id itself, and a missing item yields 0. The gift check
     * comes before the headline check, so an item that is both uses the gift layout.
     */
    @Override
    public int getItemViewType(int position) {
        Televisions tv = presenter.getTelevision(position);
        if (tv == null) {
            return 0;
        }
        if (tv.isGiftStyle()) {
            return R.layout.layout_item_headline_normalgift_cyl;
        } else if (tv.isHeadLines()) {
            return R.layout.layout_item_headline_cyl;
        } else {
            return R.layout.layout_item_tv_news_cyl;
        }

    }

    /**
     * One listener is created per holder and kept across rebinds; it looks the item up when
     * clicked, not when bound, so a recycled holder acts on the entry at its current position.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        NewsClickListener clickListener = new NewsClickListener(holder);
        holder.setClickListenerNoAccess(R.id.tv_go_tv, clickListener);
        holder.setClickListenerNoAccess(R.id.iv_news_avatar, clickListener);
        // onNormalClick acts only on the four child ids, so a tap on the row outside them leads to
        // no action unless the row view itself carries one of those ids.
        holder.itemView.setOnClickListener(clickListener);
        holder.setClickListenerNoAccess(R.id.iv_news_sends_avatar, clickListener);
        holder.setClickListenerNoAccess(R.id.iv_news_receiver_avatar, clickListener);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Televisions tv = presenter.getTelevision(position);
        if (tv == null) {
            return;
        }
        if (tv.isGiftStyle()) {
            bindGiftNews(holder, tv);
        } else if (tv.isHeadLines()) {
            bindHeadLines(holder, tv, position);
        } else {
            bindTextNews(holder, tv);
        }
        holder.itemView.setTag(holder);
    }

    /**
     * Renders the item's HTML content and shows tv_go_tv only when the text passes the length test
     * below.
     */
    public void bindTextNews(BaseViewHolder holder, Televisions tv) {
        HtmlSpanView tv_content = (HtmlSpanView) holder.findView(R.id.tv_content);
        int maxWidth = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(45));
        tv_content.setCallback(linkCallback);
        tv_content.setEnableTextHeight(true);
        tv_content.setLineSpacing(DisplayHelper.dp2px(6), 1.0F);
        tv_content.setHtmlText(tv.getContent(), DisplayHelper.dp2px(14), DisplayHelper.dp2px(15), DisplayHelper.dp2px(3));
        tv_content.setMovementMethod(ClickableMovement.getInstance());
        // The text must be set first because this measures the string just rendered. Half of the
        // measured width plus 90 dp is compared to maxWidth; e.g. with maxWidth 900 px, text
        // measuring 1700 px and 90 dp as 200 px, (1700 + 200) / 2 = 950 exceeds 900, so isExpand
        // is true and tv_go_tv is hidden.
        boolean isExpand = ((tv_content.getPaint().measureText(tv_content.getText().toString()) + DisplayHelper.dp2px(90)) / 2) > maxWidth;
        holder.getTextView(R.id.tv_go_tv).setVisibility(isExpand ? View.GONE : View.VISIBLE);
    }

    /**
     * Sizes the animation view, prefixes the content with the sender's name and optional noble
     * icon, shows the lock countdown for short text and loads the noble icon, avatar tag and
     * avatar images.
     */
    public void bindHeadLines(BaseViewHolder holder, Televisions tv, int position) {
        SVGAImageView svgaImageView = (SVGAImageView) holder.findView(R.id.iv_news_svga);
        ViewGroup.LayoutParams lp1 = svgaImageView.getLayoutParams();
        lp1.height = DisplayHelper.dp2px(55);
        lp1.width = DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(30);
        svgaImageView.setLayoutParams(lp1);

        ImageView avatar = holder.getImageView(R.id.iv_news_avatar);
        ImageView avatarType = holder.getImageView(R.id.iv_news_type);
        ImageView nobleIcon = holder.getImageView(R.id.iv_noble);
        HtmlSpanView tv_content = (HtmlSpanView) holder.findView(R.id.tv_content);
        int maxWidth = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(87));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_content.getLayoutParams();
        // Without a noble icon the content gets a 6 dp top margin; with one the margin is dropped.
        if (TextUtils.isEmpty(tv.getNoble_icon_url())) {
            lp.topMargin = DisplayHelper.dp2px(6);
        } else {
            lp.topMargin = 0;
        }
        tv_content.setLayoutParams(lp);
        String name;
        if (tv.isAnonymous()) {
            name = "<font color='#838383'>" + htmlText(tv.getNickname()) + "</font>" + (!TextUtils.isEmpty(tv.getNoble_icon_url()) ?
                    (" <img src='" + tv.getNoble_icon_url() + "'>") : "");
        } else {
            name = "<a href='app://users/profile?user_id=" + tv.getUser_id() + "' color='#9543FE'>" + htmlText(tv.getNickname()) + " </a> " + (!TextUtils.isEmpty(tv.getNoble_icon_url()) ?
                    (" <img src='" + tv.getNoble_icon_url() + "'>") : "");
        }
        tv_content.setEnableTextHeight(true);
        tv_content.setLineSpacing(DisplayHelper.dp2px(6), 1.0F);
        tv_content.setHtmlText(name + tv.getContent(), DisplayHelper.dp2px(21), DisplayHelper.dp2px(17), 0);
        tv_content.setMovementMethod(ClickableMovement.getInstance());
        tv_content.setCallback(linkCallback);
        // Same length test as bindTextNews but against screen width minus 87 dp; long headlines
        // hide the lock countdown.
        boolean isExpand = ((tv_content.getPaint().measureText(tv_content.getText().toString()) + DisplayHelper.dp2px(90)) / 2) > maxWidth;
        AnsenTextView lockTextView = (AnsenTextView) holder.findView(R.id.tv_lock);
        lockTextView.setText(String.format("锁屏中%ds", tv.getSeconds()));
        holder.findView(R.id.ll_lock).setVisibility(isExpand ? View.GONE : View.VISIBLE);
        // Headlines never show tv_go_tv, whatever the text length.
        holder.getTextView(R.id.tv_go_tv).setVisibility(View.GONE);
        imageLoader.load(tv.getNoble_icon_url(), nobleIcon);
        imageLoader.load(tv.getAvatar_tag_url(), avatarType);
        imageLoader.loadWithDefault(tv.getAvatar(), avatar, R.mipmap.icon_default_avatar_woman);
    }

    /**
     * Encodes HTML special characters; null is returned as null.
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Fits the animation strip to 55 dp high and the screen width minus 30 dp, then loads the
     * sender and receiver avatars with their frames, each falling back to a default picked from
     * that user's sex.
     */
    public void bindGiftNews(BaseViewHolder holder, Televisions tv) {
        SVGAImageView svgaImageView = (SVGAImageView) holder.findView(R.id.iv_news_svga);
        ViewGroup.LayoutParams lp1 = svgaImageView.getLayoutParams();
        lp1.height = DisplayHelper.dp2px(55);
        lp1.width = DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(30);
        svgaImageView.setLayoutParams(lp1);

        FrameAvatarView sender = (FrameAvatarView) holder.findView(R.id.iv_news_sends_avatar);
        int senderDefaultAvater = BaseUtil.getDefaultAvatar(tv.getSex());
        sender.loadAvatar(tv.getAvatar(), senderDefaultAvater, tv.getAvatar_frame_url());
        FrameAvatarView receiver = (FrameAvatarView) holder.findView(R.id.iv_news_receiver_avatar);
        int receiverDefaultAvater = BaseUtil.getDefaultAvatar(tv.getOther_sex());
        receiver.loadAvatar(tv.getOther_avatar_url(), receiverDefaultAvater, tv.getOther_avatar_frame_url());
    }

    public class NewsClickListener extends NormalClickListener {

        public BaseViewHolder holder;

        public NewsClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            // The position is read at click time so inserts or removals since binding don't point
            // the listener at the wrong entry.
            int position = holder.getAdapterPosition();
            Televisions tv = presenter.getTelevision(position);
            if (tv == null) {
                return;
            }
            // tv_go_tv opens the rule URL; the headline and sender avatars open the sender's
            // profile and the receiver avatar opens the other user's, each skipped when that user
            // is anonymous.
            if (v.getId() == R.id.tv_go_tv) {
                ApiFactory.commonApi().openUrl(tv.getRule_url());
            } else {
                if (v.getId() == R.id.iv_news_avatar || v.getId() == R.id.iv_news_sends_avatar) {
                    if (!tv.isAnonymous()) {
                        ApiFactory.commonApi().openUserDetail(tv.getUser_id());
                    }
                } else if (v.getId() == R.id.iv_news_receiver_avatar) {
                    if (!tv.isOther_is_anonymous()) {
                        ApiFactory.commonApi().openUserDetail(tv.getOther_user_id());
                    }
                }
            }
        }
    }

    /**
     * Shared by all HtmlSpanView rows; it is assigned during construction, before any row binds,
     * and forwards each tapped link to onLinkClick.
     */
    public SpanTextView.Callback linkCallback = new SpanTextView.Callback() {
        @Override
        public void onLinkClick(View v, String url) {
            TvNewsAdapter.this.onLinkClick(url);
        }
    };

    public void onLinkClick(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("app://groups/enter")) {
            ClientUrl clientUrl = new ClientUrl(url);
            String roomId = clientUrl.getQuery("id");
            String red_packet_id = clientUrl.getQuery("red_packet_id");
            presenter.createGroupChat(roomId, red_packet_id);
        } else {
            ApiFactory.commonApi().openUrl(url);
        }
    }
}
