/*
 * Renders the chat settings rows held by UserInfoPresenter and sends taps back to it. bindItem
 * reads each row from the presenter and shows an avatar for the user row or a pin switch for the
 * top row. It then attaches shared listeners that find the row again by its position. A click is
 * dispatched on the row kind to the presenter, to its data model, or to a remark dialog whose
 * confirmation goes back to the presenter.
 */
package app.chat.setting2;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import c.y.l.m.chat.R;

import com.app.model.ItemBean;
import com.kyleduo.switchbutton.SwitchButton;
import com.bravatro.kiwi.dialog.AddUserNameRemarkDialog;

import app.listener.NormalClickListener;

public class UserInfoAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public UserInfoPresenter presenter;
    public AddUserNameRemarkDialog remarkDialog;

    public UserInfoAdapter(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // getItem returns null for any index outside the list, so a stale position leaves the row
        // unbound.
        ItemBean item = presenter.getItem(position);
        if (item == null) {
            return;
        }

        // Views are recycled, so the avatar, switch and arrow are reset first; otherwise a row
        // could keep the switch shown by its previous binding.
        holder.setVisibility(R.id.iv_avatar, View.GONE);
        holder.setVisibility(R.id.sb_status, View.GONE);
        holder.setVisibility(R.id.iv_right, View.VISIBLE);
        if (item.isInfo()) {
            holder.setVisibility(R.id.iv_avatar, View.VISIBLE);
            holder.loadImage(R.id.iv_avatar, item.getAvatarUrl());
        } else if (item.isMessagePlaceTop()) {
            // The checked state is set without firing an event before the listener is attached.
            // The position is stored under the switch's own id, which topCheckListener reads back.
            holder.setVisibility(R.id.sb_status, View.VISIBLE);
            holder.setVisibility(R.id.iv_right, View.GONE);

            ((SwitchButton)holder.findView(R.id.sb_status)).setCheckedImmediatelyNoEvent(item.isPlacedTop());
            ((SwitchButton)holder.findView(R.id.sb_status)).setOnCheckedChangeListener(topCheckListener);
            ((SwitchButton)holder.findView(R.id.sb_status)).setTag(R.id.sb_status, position);
        }
        holder.setText(R.id.tv_nickname, item.getTitle());
        // clickListener reads the position back from the clicked view's tag, keyed by that view's
        // id.
        holder.setItemClickListener(clickListener, position);
    }

    /**
     * Shared by every pin switch. The new pin state is decided by the presenter from its chat
     * entry, so isChecked only sets the switch face without re-triggering this listener.
     */
    public CompoundButton.OnCheckedChangeListener topCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((SwitchButton) buttonView).setCheckedImmediatelyNoEvent(isChecked);
            int index = (int) buttonView.getTag(buttonView.getId());
            presenter.toggleTop(index);
        }
    };
    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int position = (int) v.getTag(v.getId());
            ItemBean item = presenter.getItem(position);
            if (item == null) {
                return;
            }
            // The first matching row kind runs its action and returns, so each tap triggers at
            // most one action.
            if (item.isReport()) {
                presenter.getDataModel().openReport(presenter.getUser2().getId());
                return;
            }
            if (item.isShielding()) {
               presenter.toggleBlacking();
                return;
            }
            if (item.isInfo()) {
                presenter.getDataModel().openUserDetail(presenter.getUser2().getId());
                return;
            }
            if (item.isSetRemarkName()) {
                if (presenter.getUser2() == null) {
                    return;
                }
                // The dialog is kept in a field so remarkListener can close it after confirming.
                remarkDialog = new AddUserNameRemarkDialog(context, presenter.getUser2());
                remarkDialog.setListener(remarkListener);
                remarkDialog.show();
                return;
            }

            if (item.isInvitationRealAuth()) {
                presenter.sendRealAuthInvitation();
                return;
            }

            // The feed row's object is its current status, 1 or 0, and the request asks for the
            // opposite value; for example, status 1 sends 0.
            if (TextUtils.equals("feed_forbidden", item.getType())) {
                int status = (int) item.getObject();
                int value = (status == 1) ? 0 : 1;
                presenter.changeFeedForbidden(value);
                return;
            }
        }
    };
    /**
     * The dialog is closed after every confirm, even when updateRemark skips the request because
     * the remark is unchanged.
     */
    public AddUserNameRemarkDialog.RemarkListener remarkListener = new AddUserNameRemarkDialog.RemarkListener() {
        @Override
        public void onConfirm(String remark) {
            presenter.updateRemark(remark);
            remarkDialog.cancel();
        }

        @Override
        public void cancel() {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_setting_cyl;
    }
}
