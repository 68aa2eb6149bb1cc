package app.person;

import android.text.TextUtils;
import android.view.View;

import c.y.l.m.person.R;

import com.app.model.protocol.bean.Menu;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

/**
 * Menus of the "me" tab; topMenu picks the top grid or the list, once, in the constructor.
 */
public class MenuAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public PersonalPresenter presenter;
    public boolean topMenu;
    public List<Menu> menus;

    public MenuAdapter(PersonalPresenter presenter, boolean topMenu) {
        this.presenter = presenter;
        this.topMenu = topMenu;
    }

    @Override
    public int getLayoutId() {
        return topMenu ? R.layout.item_personal_top_menu_cyl : R.layout.item_personal_menu_cyl;
    }

    @Override
    public int getItemCount() {
        menus = presenter.getMenus(topMenu);
        return menus.size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        if (menus == null || position >= menus.size()) {
            return;
        }
        final Menu menu = menus.get(position);
        holder.setText(R.id.menu_title, menu.getTitle());
        holder.setTextOrGone(R.id.tv_description, menu.getSub_title());
        if (menu.getRes_id() != 0) {
            holder.loadImageResource(R.id.menu_icon, menu.getRes_id());
        } else {
            holder.loadImage(R.id.menu_icon, menu.getIcon());
        }
        holder.setVisibility(R.id.tv_unread_count, menu.getTip_num() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                if (!TextUtils.isEmpty(menu.getUrl())) {
                    presenter.openPage(menu.getUrl());
                }
            }
        });
    }
}
