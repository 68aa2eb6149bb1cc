/*
 * Shows the chat-settings rows held by UserInfoPresenter in a RecyclerView and sends taps and
 * switch changes back to the presenter. Each row's ItemBean decides whether the avatar, the switch
 * or the right arrow is shown. A row tap is routed by the item's kind to report, block toggle,
 * profile, remark dialog or real-name invitation. Both shared listeners find their row by reading
 * a position tag keyed by the view's id.
 */
package app.chat.setting;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;
import android.widget.CompoundButton;

import c.y.l.m.chatau.R;

import com.app.model.ItemBean;
import com.kyleduo.switchbutton.SwitchButton;
import com.bravatro.kiwi.dialog.AddUserNameRemarkDialog;

import app.listener.NormalClickListener;

public class ChatSettingAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * The presenter owns the item list; the adapter only reads rows from it and calls its actions.
     */
    public UserInfoPresenter presenter;
    public AddUserNameRemarkDialog remarkDialog;

    public ChatSettingAdapter(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_setting_cyl;
    }


    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // getItem returns null for a position outside the list, so such a row is left unbound.
        ItemBean itemBean = presenter.getItem(position);
        if (itemBean == null) {
            return;
        }
        // Holders are recycled, so every optional view is reset first; without this a row reused
        // from the pin row would keep its switch.
        holder.setVisibility(R.id.iv_avatar, View.GONE);
        holder.setVisibility(R.id.sb_status, View.GONE);
        holder.setVisibility(R.id.iv_right, View.VISIBLE);
        if (itemBean.isInfo()) {
            holder.setVisibility(R.id.iv_avatar, View.VISIBLE);
            holder.loadImage(R.id.iv_avatar, itemBean.getAvatarUrl());
        } else if (itemBean.isMessagePlaceTop()) {
            // The checked state is set without firing an event before the listener is attached, so
            // binding never calls toggleTop; the tag key is the switch's own id, which
            // checkedListener reads back.
            holder.setVisibility(R.id.sb_status, View.VISIBLE);
            holder.setVisibility(R.id.iv_right, View.GONE);
            ((SwitchButton) holder.findView(R.id.sb_status)).setCheckedImmediatelyNoEvent(itemBean.isPlacedTop());
            ((SwitchButton) holder.findView(R.id.sb_status)).setOnCheckedChangeListener(checkedListener);
            ((SwitchButton) holder.findView(R.id.sb_status)).setTag(R.id.sb_status, position);
        }
        holder.setText(R.id.tv_nickname, itemBean.getTitle());
        holder.setItemClickListener(clickListener, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    /**
     * Shared by every switch row: it re-applies the new state silently, then asks the presenter to
     * flip the pin for that row.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((SwitchButton) buttonView).setCheckedImmediatelyNoEvent(isChecked);
            int position = (Integer) buttonView.getTag(buttonView.getId());
            presenter.toggleTop(position);
        }
    };

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View clickView) {
            // A null item means the tag points past the end of the list, and the tap is ignored.
            int position = (Integer) clickView.getTag(clickView.getId());
            ItemBean itemBean = presenter.getItem(position);
            if (itemBean == null) {
                return;
            }

            if (itemBean.isReport()) {
                presenter.getDataModel().openReport(presenter.getUser().getId());
            } else if (itemBean.isShielding()) {
                presenter.toggleBlock();
            } else if (itemBean.isInfo()) {
                presenter.getDataModel().openUserDetail(presenter.getUser().getId());
            } else if (itemBean.isSetRemarkName()) {
                if (presenter.getUser() == null) {
                    return;
                }
                // context comes from the base adapter; the dialog is kept in a field so the
                // confirm callback below can close it.
                remarkDialog = new AddUserNameRemarkDialog(context, presenter.getUser());
                remarkDialog.setListener(remarkDialogListener);
                remarkDialog.show();
            } else if (itemBean.isInvitationRealAuth()) {
                presenter.requestRealAuth();
            }

        }
    };

    public AddUserNameRemarkDialog.RemarkListener remarkDialogListener = new AddUserNameRemarkDialog.RemarkListener() {
        @Override
        public void onConfirm(String remark) {
            // The dialog closes at once, before the request finishes; the presenter skips the
            // request when the text equals the current remark.
            presenter.setRemark2(remark);
            remarkDialog.cancel();
        }

        @Override
        public void cancel() {
        }
    };

}
