/*
 * Builds a settings list whose rows take one of several layouts, chosen from each menu's type and
 * key. Each row binds a switch or a two-option selector to the presenter's menu at that position.
 * User actions go straight to the presenter, which updates the menu and sends the change, and rows
 * are rebuilt from presenter data on every bind.
 */
package app.setting.general;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import c.y.l.m.mysetting.R;

import com.app.model.protocol.bean.GeneralMenu;
import com.kyleduo.switchbutton.SwitchButton;

public class GeneralSettingAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public GeneralSettingPresenter presenter;

    public GeneralSettingAdapter(GeneralSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * The view type is itself a layout resource id, so the value from getItemViewType doubles as
     * the layout to inflate.
     */
    @Override
    public int getLayoutIdFor(int viewType) {
        return viewType;
    }

    @Override
    public int getItemViewType(int position) {
        GeneralMenu menu = presenter.getMenu(position);
        // Type 0 is a header: the hidden_chat_profit key gets the bottom variant, and every other
        // key gets the top one. Types 1 to 4 map to their own layouts, and any other type falls
        // back to the content layout.
        if (menu.getType() == 0) {
            if (TextUtils.equals(menu.getKey(),"hidden_chat_profit")){
                return R.layout.item_general_setting_top_container_bottom;
            }else {
                return R.layout.item_general_setting_top_container_top;
            }
        }
        if (menu.getType() == 1) {
            return R.layout.item_general_setting_content;
        }
        if (menu.getType() == 2) {
            return R.layout.item_general_setting_change_special;
        }
        if (menu.getType() == 3) {
            return R.layout.item_general_setting_cupid;
        }
        if (menu.getType() == 4) {
            return R.layout.item_general_setting_today_fate;
        }
        return R.layout.item_general_setting_content;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        final GeneralMenu menu = presenter.getMenu(position);
        holder.setText(R.id.tv_title, menu.getTitle());
        if (menu.getType() == 3) {
            // The cupid row shows this line only when the current user is not a man.
            holder.setVisibleOrGone(R.id.view_line_top_bg1, !presenter.getUser2().isMan());
        }
        // Only layouts that contain the switch get one. Status 0 means on, and the state is set
        // without firing an event before the new listener is attached, so rebinding a recycled row
        // sends no request.
        if (holder.findView(R.id.sb_status) != null) {
            ((SwitchButton) holder.findView(R.id.sb_status)).setCheckedImmediatelyNoEvent(menu.getStatus() == 0);
            ((SwitchButton) holder.findView(R.id.sb_status)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads the menu again at click time in case the list no longer has this
                    // position.
                    if(presenter.getMenu(position)==null){
                        return;
                    }
                    presenter.toggleMenu(position,isChecked);
                }
            });
        }
        // Status 0 selects the HD option, and any other value selects the smooth one.
        holder.setSelected(R.id.tv_smooth_mode, menu.getStatus() != 0);
        holder.setSelected(R.id.tv_hd_mode, menu.getStatus() == 0);
        holder.setTagClickListener(R.id.tv_smooth_mode, clickListener, position);
        holder.setTagClickListener(R.id.tv_hd_mode, clickListener, position);
    }

    public NormalClickListener clickListener = new NormalClickListener() {

        @Override
        public void onNormalClick(View v) {
            int index = (int) v.getTag(v.getId());
            if (v.getId() == R.id.tv_hd_mode) {
                presenter.setSpecialEffect(index, "vivid");
            } else if (v.getId() == R.id.tv_smooth_mode) {
                // HD sends vivid and smooth sends dim; both use the row index stored as the tag.
                presenter.setSpecialEffect(index, "dim");
            }
        }
    };


    @Override
    public int getItemCount() {
        return presenter.getMenuCount();
    }

}
