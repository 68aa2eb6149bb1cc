/*
 * Lists the goddess-setting menus held by GoddessSettingPresenter, one row per menu, filling title
 * and sub head through setTextOrGone. Row count and content come from the presenter's list, and a
 * row click is handed back to presenter.onMenuClick.
 */
package app.goddess.setting;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;

import c.y.l.m.goddesssetting.R;

import com.app.model.protocol.bean.TabMenu;

/**
 * 女神设置适配器
 */
public class GoddessMenuAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public GoddessSettingPresenter presenter;

    public GoddessMenuAdapter(GoddessSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goddess_setting_menu_cyl;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final TabMenu menu = presenter.getMenu(position);
        if (menu == null) {
            return;
        }
        holder.setTextOrGone(R.id.tv_title, menu.getTitle());
        holder.setTextOrGone(R.id.tv_state, menu.getSub_head());
        // The divider is hidden only on the last row: with 3 menus, the row at position 2 has no
        // line.
        if (position == getItemCount() - 1) {
            holder.setVisibility(R.id.view_line, View.GONE);
        } else {
            holder.setVisibility(R.id.view_line, View.VISIBLE);
        }
        // A new listener is set on each bind and captures this row's menu, so a recycled view
        // opens the menu it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onMenuClick(menu);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the presenter's list, which grows each time loadMenus succeeds.
        return presenter.getMenuList() != null ? presenter.getMenuList().size() : 0;
    }
}
