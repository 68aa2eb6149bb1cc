/*
 * Shows a list of Menu entries as grid cells, each with a title and an icon resource from one
 * shared item layout, and passes user actions to a MenuClickListener. setMenus swaps in a new list
 * and redraws the whole grid. Binding the entry typed pk_entrance also hands its icon view to the
 * listener, and a tap on any cell reports that cell's position and type.
 */
package c.y.l.m.live.dialog;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import c.y.l.m.live.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.Menu;

import app.listener.NormalClickListener;

import java.util.List;

public class MenuAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public List<Menu> menus;
    public MenuClickListener clickListener;

    public MenuAdapter(Context context, @NonNull MenuClickListener listener) {
        clickListener = listener;
    }

    public void setMenus(List<Menu> menus) {
        this.menus = menus;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // getItemCount returns 0 while the list is null, so binding only happens after setMenus
        // has supplied a list.
        Menu menu = menus.get(position);
        ImageView imgIc = holder.getImageView(R.id.menu_icon);
        AnsenTextView tvTitle = (AnsenTextView) holder.getTextView(R.id.menu_title);
        tvTitle.setText(menu.getTitle());
        imgIc.setImageResource(menu.getRes_id());
        holder.itemType = position;
        // Only the pk_entrance entry exposes its icon, so the listener can anchor a guide on it;
        // this runs on every bind of that entry, not just the first.
        if (menu.getType().equals("pk_entrance")) {
            if (clickListener != null) {
                clickListener.onPkEntranceBound(imgIc);
            }
        }
    }

    @Override
    public int getItemCount() {
        return menus == null || menus.isEmpty() ? 0 : menus.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_more_menu_cyl;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // Attached once per holder when it is created, not on each bind; the click reads the
        // holder's current adapter position, so a recycled holder reports the entry it shows now.
        holder.itemView.setOnClickListener(new MenuItemClickListener(holder));

    }


    public class MenuItemClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public MenuItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            Menu menu = menus.get(holder.getAdapterPosition());
            if (clickListener != null) {
                clickListener.onMenuClick(holder.getAdapterPosition(), menu.getType());
            }
        }
    }

    public interface MenuClickListener {
        void onPkEntranceBound(ImageView view);

        void onMenuClick(int pos, String type);
    }
}
