/*
 * Binds the top menu entries into a RecyclerView and turns taps into
 * TabMenuPresenter.onMenuClicked calls. Each bind recomputes an entry's matching state from
 * tabType and then shows a loading title instead of the menu title. It then fills in the subtitle,
 * the background and either an SVGA or a plain icon. Because the state is computed during binding,
 * a setTabType change only appears once the items are rebound.
 */
package yuanfen.topmenu;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.yuanfen.R;

import com.ansen.shape.AnsenImageView;
import com.app.model.protocol.bean.TabMenu;
import com.app.svga.SVGAImageView;
import com.bravatro.kiwi.view.LoadingTextView;

import java.util.List;

public class TopMenuAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Matching mode that bindItem compares against audio, video or throw_ball_matchin; any other
     * value, including null, shows every title normally.
     */
    public String tabType;
    public List<TabMenu> menus;
    public TabMenuPresenter presenter;

    public TopMenuAdapter(List<TabMenu> menus, TabMenuPresenter presenter) {
        this.menus = menus;
        this.presenter = presenter;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        // Holders are kept out of the recycle pool, so a loading title or SVGA started for one
        // entry is not carried over to another position.
        holder.setIsRecyclable(false);
        TabMenu data = menus.get(position);
        if (data == null) return;
        SVGAImageView svga = (SVGAImageView) holder.findView(R.id.svga);
        LoadingTextView tvTitle = (LoadingTextView) holder.findView(R.id.tv_title);
        TextView tvSubTitle = (LoadingTextView) holder.findView(R.id.tv_sub_title);
        // The anima flag is written back into each TabMenu on every bind; for example, tabType
        // video marks only entries whose isFastVideo is true and clears it on all the others.
        if ("audio".equals(tabType) && data.isFastAudio()) {
            data.setAnima(true);
        } else if ("video".equals(tabType) && data.isFastVideo()) {
            data.setAnima(true);
        } else if ("throw_ball_matchin".equals(tabType) && "app://dialogs/throw_ball".equals(data.getUrl())) {
            data.setAnima(true);
        } else {
            data.setAnima(false);
        }

        if (data.isAnima()) {
            // 设置为动画
            tvTitle.setText("匹配中");
            tvTitle.startLoading();
        } else {
            tvTitle.setText(data.getTitle());
            if (!TextUtils.isEmpty(data.getTitle_color())) {
                // Color.parseColor throws IllegalArgumentException on a color string it does not
                // recognize.
                tvTitle.setTextColor(Color.parseColor(data.getTitle_color()));
            }
        }
        if (!TextUtils.isEmpty(data.getSub_head())) {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(data.getSub_head());
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        holder.loadImage(R.id.iv_bg, data.getBg_url());
        // Icons ending in .svga play through the SVGA view. Anything else, including an empty URL,
        // hides the SVGA view as INVISIBLE, which keeps its space, and loads the image icon
        // instead.
        if (TextUtils.isEmpty(data.getIcon_url()) || !data.getIcon_url().endsWith(".svga")) {
            svga.setVisibility(View.INVISIBLE);
            ((AnsenImageView) holder.findView(R.id.iv_tab_icon)).setVisibility(View.VISIBLE);
            holder.loadImage(R.id.iv_tab_icon, data.getIcon_url());
        } else {
            svga.loadSvga(data.getIcon_url());
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // Each holder gets one listener, attached to both rl_top_menu and the item view; the
        // position is looked up when the tap happens.
        TopMenuClickListener clickListener = new TopMenuClickListener(holder);
        holder.setClickListenerNoAccess(R.id.rl_top_menu, clickListener);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_square_top_menu_cyl;
    }


    public class TopMenuClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public TopMenuClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            // The position is read at tap time rather than at creation, so it follows the holder's
            // current binding.
            int position = holder.getAdapterPosition();
            TabMenu data = menus.get(position);
            if (data == null) return;
            // Only a view with the id rl_top_menu forwards to the presenter; a tap on the item
            // view does nothing unless it carries that id.
            if (v.getId() == R.id.rl_top_menu) {
                presenter.onMenuClicked(data);
            }
        }
    }

}
