/*
 * Shows a list of on/off switch rows, one per presenter menu, each with a title. A switch is
 * checked when its menu status is 0. Flipping a switch passes the row position and the new state
 * to the presenter's toggleMenu.
 */
package welsadex;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.widget.CompoundButton;

import c.y.l.m.live.R;

import com.app.model.protocol.bean.GeneralMenu;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 描述:PK二级菜单管理
 */
public class WelsaDexAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public WelsaDexPresenter presenter;
    public WelsaDexAdapter(WelsaDexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_whether_open_pk_settings;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, final int position) {
        // The menu is used without a null check, so the presenter must hold a menu for each
        // position below getCount.
        GeneralMenu menu = presenter.getMenu(position);
        viewHolder.setText(R.id.tv_title, menu.getTitle());
        // The checked state is set without firing an event, so rebinding a row does not send a
        // request. The listener is attached only after the state is set.
        if (viewHolder.findView(R.id.sb_status) != null) {
            ((SwitchButton) viewHolder.findView(R.id.sb_status)).setCheckedImmediatelyNoEvent(menu.getStatus() == 0);
            ((SwitchButton) viewHolder.findView(R.id.sb_status))
                    .setOnCheckedChangeListener(
                            (compoundButton, isChecked) -> onSwitchChanged(position, compoundButton, isChecked));
        }
    }

    private void onSwitchChanged(int position, CompoundButton compoundButton,
                                 boolean isChecked) {
        // The position is captured at bind time, so if the list shrank the toggle is dropped.
        if (presenter.getMenu(position) == null) {
            return;
        }
        presenter.toggleMenu(position,isChecked);
    }


    @Override
    public int getItemCount() {
        return presenter.getCount();
    }
}
