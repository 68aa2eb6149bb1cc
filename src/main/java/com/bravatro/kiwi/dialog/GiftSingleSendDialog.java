/*
 * Shows a dialog for sending one gift in a chosen quantity and reports the count and gift to the
 * sendCallback passed in. initContentView binds the views and puts a vertical list of WishChild
 * quantity options on a NumChooseAdapter. initViewAction wires the clicks, and show asks the
 * GiftSendPresenter to load gifts for the stored source. onReload, the ReloadCallback entry point,
 * fills the list, preselects its last option and paints the gift's image, name, price and confirm
 * button. tvNum's selected state records whether the quantity panel is open, and the panel fades
 * in or out over animDuration.
 */
package com.bravatro.kiwi.dialog;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import util.ObjectUtils;
import util.TextSpanUtils;

import adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.base.BasePresenter;
import base.ImageLoader;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenConstraintLayout;
import com.ansen.shape.AnsenTextView;
import com.app.dialog.BaseDialogK;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.WishChild;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.bravatro.kiwi.R;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import presenter.GiftSendPresenter;

import ui.callback.ReloadCallback;

public final class GiftSingleSendDialog extends BaseDialogK implements ReloadCallback {
    /**
     * Created lazily in getHelper; every other reader throws the uninitialized-property exception
     * while it is still null.
     */
    public GiftSendPresenter presenter;
    /**
     * Quantity options stored by update; onReload shows them and preselects the last one.
     */
    public List<WishChild> children;
    public String source;
    public Function2<? super Integer, ? super Gift, Unit> sendCallback;
    /**
     * Null until onReload or a list tap sets it; while null, the confirm button sends a count of
     * 1.
     */
    public WishChild selectedChild;
    /**
     * Also serves as the panel-state flag: it is selected while the quantity list is shown.
     */
    public AnsenTextView tvNum;
    public SVGAImageView svgaHead;
    public AnsenTextView tvConfirm;
    public TextView tvName;
    /**
     * Gradient colours for the confirm button; onReload switches both to grey when the gift's
     * status is 0.
     */
    public String startColor;
    public String endColor;
    public TextView tvPrice;
    public RecyclerView rv;
    public NumChooseAdapter adapter;
    /**
     * Fade length in milliseconds for showing and hiding the quantity panel, read from resources
     * in initContentView.
     */
    public int animDuration;

    /**
     * Binds each quantity option into a row whose container corners are rounded only at the list's
     * ends, so the rows read as one rounded card.
     */
    public static final class NumChooseAdapter extends BaseAdapter<WishChild, BaseViewHolder> {
        @Override
        public void bindItem(BaseViewHolder holder, WishChild item, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            float radius = DisplayHelper.dp2px(5);
            AnsenConstraintLayout acl = (AnsenConstraintLayout) holder.findView(R.id.acl_container);
            // The last row rounds only its bottom corners and hides its divider (8 is GONE). This
            // check comes first, so a one-row list gets bottom corners only and no divider.
            if ((position == (getItemCount() - 1))) {
                holder.setVisibility(R.id.v_line, 8);
                acl.setTopLeftRadius(0f);
                acl.setTopRightRadius(0f);
                acl.setBottomRightRadius(radius);
                acl.setBottomLeftRadius(radius);
            } else {
                // The first row of a list with two or more rows rounds its top corners, and middle
                // rows stay square; both keep the divider visible (0 is VISIBLE).
                if ((position == 0)) {
                    acl.setTopLeftRadius(radius);
                    acl.setTopRightRadius(radius);
                    acl.setBottomRightRadius(0f);
                    acl.setBottomLeftRadius(0f);
                    holder.setVisibility(R.id.v_line, 0);
                } else {
                    acl.setTopLeftRadius(0f);
                    acl.setTopRightRadius(0f);
                    acl.setBottomRightRadius(0f);
                    acl.setBottomLeftRadius(0f);
                    holder.setVisibility(R.id.v_line, 0);
                }
            }
            acl.resetBackground();
            holder.setText(R.id.tv_num, String.valueOf(item.getNum()));
            String it = item.getTitle();
            if (it != null) {
                holder.setText(R.id.tv_title, it);
            }
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            // Registers the row with the adapter's item click handling, which initViewAction uses
            // to select the quantity.
            this.bindItemClick(itemView);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_single_gift_num_choose;
        }
    }


    /**
     * The open panel closes and the closed panel opens, based on tvNum's selected state.
     */
    public final void toggleNumPanel() {
        AnsenTextView numView = this.tvNum;
        if (numView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNum");
        }
        if (numView.isSelected()) {
            this.hideNumPanel();
        } else {
            this.showNumPanel();
        }
    }

    /**
     * Only stores the callback and the default yellow button colours; views are bound later in
     * initContentView and the presenter is created in getHelper.
     */
    public GiftSingleSendDialog(Context context, Function2<? super Integer, ? super Gift, Unit> sendCallback) {
        super(context, 0, 0, -1, -1, 6, null);
        this.sendCallback = sendCallback;
        this.startColor = "#FFDF5A";
        this.endColor = "#FFDF5A";
    }

    // Accessors used by the click listeners
    public static final void switchNumPanel(GiftSingleSendDialog dialog) {
        dialog.toggleNumPanel();
    }

    public static final GiftSendPresenter getPresenter(GiftSingleSendDialog dialog) {
        GiftSendPresenter giftPresenter = dialog.presenter;
        if (giftPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return giftPresenter;
    }

    public static final WishChild getSelectedChild(GiftSingleSendDialog dialog) {
        return dialog.selectedChild;
    }

    public static final void collapseNumPanel(GiftSingleSendDialog dialog) {
        dialog.hideNumPanel();
    }

    public static final AnsenTextView getTvNum(GiftSingleSendDialog dialog) {
        AnsenTextView numView = dialog.tvNum;
        if (numView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNum");
        }
        return numView;
    }

    /**
     * Routes a list tap to updateSelectedChild, which ignores empty items.
     */
    public static final void onChildClicked(GiftSingleSendDialog dialog, WishChild child) {
        dialog.updateSelectedChild(child);
    }

    @Override
    public int contentLayoutId() {
        return R.layout.dialog_single_send_gift;
    }

    @Override
    public BasePresenter getHelper() {
        // Creates the presenter on the first call, or when ObjectUtils reports it empty, and
        // returns the same instance afterwards. show, onReload and the confirm click all read this
        // field and throw while it is still null.
        if (((this.presenter == null) || ObjectUtils.isEmpty(this.presenter))) {
            this.presenter = new GiftSendPresenter(this);
        }
        GiftSendPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return currentPresenter;
    }

    /**
     * Casts the stored wildcard callback to concrete Integer and Gift parameters so it can be
     * invoked with a count and a gift.
     */
    public final Function2<Integer, Gift, Unit> getSendCallback() {
        return (Function2<Integer, Gift, Unit>) sendCallback;
    }

    @Override
    public void initViewAction() {
        // tvNum must already be bound by initContentView, or the check below throws.
        super.initViewAction();
        AnsenTextView numView = this.tvNum;
        if (numView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNum");
        }
        final class NumClickListener extends Lambda implements Function1 {
            NumClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GiftSingleSendDialog.this.toggleNumPanel();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        setSafeClickListener(numView, new NumClickListener());
        final class ContentClickListener extends Lambda implements Function1 {
            ContentClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AnsenTextView selectedNumView = GiftSingleSendDialog.this.tvNum;
                if (selectedNumView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNum");
                }
                if (selectedNumView.isSelected()) {
                    GiftSingleSendDialog.this.hideNumPanel();
                }
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        // A tap on the content area only closes an open quantity panel; while the panel is closed
        // it does nothing.
        setSafeClickListenerById(R.id.acl_content_contaienr, new ContentClickListener());
        final class ConfirmClickListener extends Lambda implements Function1 {
            ConfirmClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GiftSendPresenter giftPresenter = GiftSingleSendDialog.this.presenter;
                if (giftPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                // With no gift loaded nothing is sent, but the dialog still dismisses below.
                Gift gift = giftPresenter.getGift();
                if (gift != null) {
                    // For status 0, a toast says the gift can't currently be given and the
                    // callback is not invoked.
                    if ((gift.getStatus() == 0)) {
                        GiftSingleSendDialog.this.showToast("该礼物当前不能赠送哦~");
                    } else if ((GiftSingleSendDialog.getSelectedChild(GiftSingleSendDialog.this) == null)) {
                        Function2<Integer, Gift, Unit> sendCallback = GiftSingleSendDialog.this.getSendCallback();
                        if (sendCallback != null) {
                            sendCallback.invoke(1, gift);
                        }
                    } else {
                        Function2<Integer, Gift, Unit> sendCallback = GiftSingleSendDialog.this.getSendCallback();
                        if (sendCallback != null) {
                            WishChild child = GiftSingleSendDialog.getSelectedChild(GiftSingleSendDialog.this);
                            Intrinsics.checkNotNull(child);
                            sendCallback.invoke(child.getNum(), gift);
                        }
                    }
                }
                // Dismisses in every case, including after the status-0 toast or when no gift is
                // loaded.
                GiftSingleSendDialog.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        setSafeClickListenerById(R.id.tv_confirm, new ConfirmClickListener());
        final class CloseClickListener extends Lambda implements Function1 {
            CloseClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GiftSingleSendDialog.this.dismiss();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        setSafeClickListenerById(R.id.iv_close, new CloseClickListener());
        // The adapter exists only after initContentView has run; if it is null, no row click
        // handler is attached.
        NumChooseAdapter numAdapter = this.adapter;
        if (numAdapter != null) {
            final class NumItemClickListener extends Lambda implements Function4 {
                NumItemClickListener() {
                    super(4);
                }

                public final void onItemClick(BaseViewHolder holder, WishChild item, int position, View view) {
                    Intrinsics.checkNotNullParameter(holder, "holder");
                    Intrinsics.checkNotNullParameter(item, "item");
                    Intrinsics.checkNotNullParameter(view, "view");
                    // Selecting a row updates the label and price first, then closes the panel if
                    // it is open.
                    GiftSingleSendDialog.onChildClicked(GiftSingleSendDialog.this, item);
                    AnsenTextView selectedNumView = GiftSingleSendDialog.getTvNum(GiftSingleSendDialog.this);
                    if (selectedNumView.isSelected()) {
                        GiftSingleSendDialog.collapseNumPanel(GiftSingleSendDialog.this);
                    }
                }

                @Override
                public Object invoke(Object holder, Object item, Object position, Object view) {
                    onItemClick((BaseViewHolder) holder, (WishChild) item, ((Number) position).intValue(), (View) view);
                    return Unit.INSTANCE;
                }
            }
            numAdapter.setOnItemClickListener(new NumItemClickListener());
        }
    }


    /**
     * Starts the container fully transparent and visible, then fades it to opaque.
     */
    public final void showNumPanel() {
        AnsenTextView numView = this.tvNum;
        if (numView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNum");
        }
        numView.setSelected(true);
        ViewGroup container = (ViewGroup) this.findViewById(R.id.rv_container);
        container.setAlpha(0f);
        container.setVisibility(0);
        // The null listener replaces any HideViewOnAnimationEnd that an earlier hide left on the
        // same animator, so this fade-in does not end by hiding the panel.
        container.animate().alpha(1f).setDuration(animDuration).setListener(null);
    }

    /**
     * Marks tvNum unselected and starts a fade-out of the visible panel. HideViewOnAnimationEnd
     * sets it GONE when the fade ends.
     */
    public final void hideNumPanel() {
        AnsenTextView numView = this.tvNum;
        if (numView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNum");
        }
        numView.setSelected(false);
        ViewGroup container = (ViewGroup) this.findViewById(R.id.rv_container);
        // Resets alpha to 1 before fading, so a hide always starts from fully opaque, even in the
        // middle of a fade-in.
        container.setAlpha(1f);
        container.setVisibility(0);
        container.animate().alpha(0f).setDuration(animDuration).setListener(new HideViewOnAnimationEnd(container));
    }

    /**
     * Returns early for an empty item, so a null selection keeps the previous label, price and
     * selectedChild.
     */
    public final void updateSelectedChild(WishChild item) {
        if (ObjectUtils.isEmpty(item)) {
            return;
        }
        selectedChild = item;
        AnsenTextView numView = this.tvNum;
        if (numView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNum");
        }
        // Builds the label from three colour spans: a grey 送, the count in pink padded with
        // spaces, and a grey 个. For num 5 this gives "送 5 个".
        TextSpanUtils.setSpanText(numView, new String[] { "送", " " + item.getNum() + " ", "个" }, new int[] {
                Color.parseColor("#555555")
                , Color.parseColor("#FF61A7")
                , Color.parseColor("#555555")
        });
        GiftSendPresenter giftPresenter = this.presenter;
        if (giftPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The price needs the loaded gift; before the presenter has one, only the label changes.
        Gift gift = giftPresenter.getGift();
        if ((gift != null)) {
            TextView priceView = this.tvPrice;
            if (priceView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvPrice");
            }
            // The cost is price × num in 钻石, and the intimacy gain is num × intimacy. For price
            // 10, intimacy 2 and num 5 this shows "50钻石" and "(亲密度+10°C)".
            TextSpanUtils.setSpanText(priceView, new String[] { gift.getPrice() * item.getNum() + "钻石", "(亲密度+" + item.getNum() * gift.getIntimacy() + "°C)" }, new int[] {
                    Color.parseColor("#FF8E31")
                    , Color.parseColor("#999999")
            });
        }
    }

    /**
     * Only stores the values; show passes source to the presenter, and onReload reads children.
     */
    public final void update(List<WishChild> children, String source) {
        this.children = children;
        this.source = source;
    }

    /**
     * Binds the views by id and installs a vertical list on a new NumChooseAdapter.
     * initViewAction, the panel methods and onReload all rely on these fields.
     */
    @Override
    public void initContentView() {
        super.initContentView();
        View numView = this.findViewById(R.id.tv_num);
        Intrinsics.checkNotNullExpressionValue(numView, "findViewById(R.id.tv_num)");
        this.tvNum = (AnsenTextView) numView;
        View nameView = this.findViewById(R.id.tv_name);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(R.id.tv_name)");
        this.tvName = (TextView) nameView;
        View confirmView = this.findViewById(R.id.tv_confirm);
        Intrinsics.checkNotNullExpressionValue(confirmView, "findViewById(R.id.tv_confirm)");
        this.tvConfirm = (AnsenTextView) confirmView;
        View headView = this.findViewById(R.id.svga_head);
        Intrinsics.checkNotNullExpressionValue(headView, "findViewById(R.id.svga_head)");
        this.svgaHead = (SVGAImageView) headView;
        View priceView = this.findViewById(R.id.tv_price);
        Intrinsics.checkNotNullExpressionValue(priceView, "findViewById(R.id.tv_price)");
        this.tvPrice = (TextView) priceView;
        View listView = this.findViewById(R.id.rv);
        Intrinsics.checkNotNullExpressionValue(listView, "findViewById(R.id.rv)");
        this.rv = (RecyclerView) listView;
        RecyclerView recyclerView = this.rv;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv");
        }
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager((Context) this.getContext(), 1, false)));
        this.adapter = new NumChooseAdapter();
        recyclerView = this.rv;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv");
        }
        recyclerView.setAdapter(this.adapter);
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // android.R.integer.config_shortAnimTime
        this.animDuration = context.getResources().getInteger(17694720);
    }

    /**
     * Each show asks the presenter to load gifts for source; the presenter must already exist from
     * getHelper, or this throws.
     */
    @Override
    public void show() {
        super.show();
        GiftSendPresenter giftPresenter = this.presenter;
        if (giftPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        giftPresenter.loadGifts(this.source);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * With a non-empty children list, the last option becomes the selection and the adapter is
     * refilled. With an empty list, the existing selection is kept.
     */
    @Override
    public void onReload() {
        List<WishChild> list = this.children;
        if (list != null) {
            if (!list.isEmpty()) {
                // Preselects the last option; for options 1, 10 and 99, the dialog opens with 99.
                selectedChild = list.get(list.size() - 1);
                NumChooseAdapter numAdapter = this.adapter;
                if (numAdapter != null) {
                    numAdapter.setData(list);
                }
                NumChooseAdapter refreshAdapter = this.adapter;
                if (refreshAdapter != null) {
                    refreshAdapter.notifyDataSetChanged();
                }
            }

            // Redraws the label and price; returns early when the selection is still null.
            this.updateSelectedChild(selectedChild);
        }

        GiftSendPresenter giftPresenter = this.presenter;
        if (giftPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Gift-dependent views are painted only once the presenter holds a gift.
        Gift gift = giftPresenter.getGift();
        if (gift != null) {
            if ((gift.getImage_url() != null)) {
                ImageLoader imageLoader = new ImageLoader(R.mipmap.icon_gift_default);
                String imageUrl = gift.getImage_url();
                SVGAImageView headView = this.svgaHead;
                if (headView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("svgaHead");
                }
                imageLoader.load(imageUrl, headView);
            }
            TextView nameView = this.tvName;
            if (nameView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvName");
            }
            nameView.setText(gift.getName());
            // Status 0 greys both gradient ends of the confirm button, and the confirm handler
            // refuses to send such a gift.
            if ((gift.getStatus() == 0)) {
                this.startColor = "#D8D8D8";
                this.endColor = "#D8D8D8";
            } else {
                this.startColor = "#FFDF5A";
                this.endColor = "#FFDF5A";
            }

            AnsenTextView confirmView = this.tvConfirm;
            if (confirmView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvConfirm");
            }

            confirmView.setStartColor(Color.parseColor(this.startColor));
            AnsenTextView endColorView = this.tvConfirm;
            if (endColorView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvConfirm");
            }
            endColorView.setEndColor(Color.parseColor(this.endColor));
            AnsenTextView refreshView = this.tvConfirm;
            if (refreshView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvConfirm");
            }
            refreshView.resetBackground();
        }
    }
}
