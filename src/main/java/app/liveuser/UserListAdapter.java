/*
 * Shows the presenter's user list for a live room, one row per user, and drives two actions chosen
 * by operationType: revoking a manager in "manger" mode or restoring a muted user in "banned"
 * mode. Rows and their operation button share one click listener, which reads the row position
 * from the view tag. Tapping the operation button opens a confirm dialog that carries the position
 * as a string; on confirm that string is parsed back and sent to the presenter. Tapping elsewhere
 * on a row opens a reused user details dialog.
 */
package app.liveuser;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;
import app.listener.NormalClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import c.y.l.m.live.R;
import c.y.l.m.live.userdetail.LiveUserDetailsDialogCyl;

import com.ansen.shape.AnsenTextView;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.DialogCallbackHelper;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

public class UserListAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public UserListPresenter presenter;
    public Context context;
    public ImageLoader imageLoader;
    public ConfirmDialog operationDialog;//确认框
    /**
     * Created on first use and then reused, so the User passed to its constructor comes from the
     * first row opened; later rows only update the noble background and the follow panel.
     */
    public LiveUserDetailsDialogCyl userDetailsDialog;
    /**
     * Null until setRoomInfo runs; only "manger" and "banned" enable an operation, and any other
     * value leaves the button label empty and its tap ignored.
     */
    public String operationType;
    public boolean allowDetails;
    public String roomIdValue;


    /**
     * Room id and operation type stay null here; setRoomInfo must be called before the operation
     * column works.
     */
    public UserListAdapter(Context context, UserListPresenter presenter, boolean allowDetails) {
        this.presenter = presenter;
        this.context = context;
        imageLoader = new ImageLoader();
        this.allowDetails = allowDetails;
    }


    public void setRoomInfo(String roomId, String operationType, boolean allowDetails) {
        this.operationType = operationType;
        this.roomIdValue = roomId;
        this.allowDetails = allowDetails;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_mab_cyl;
    }


    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // getUser returns null for positions outside the list, and the row is then left unbound.
        User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        imageLoader.loadAvatar(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.setText(R.id.tv_nickname, user.getNickname());
        // Banned mode is checked first; with neither mode the operation label is blank.
        holder.setText(R.id.atv_operation, checkBannedMode() ? "解除" : checkManagerMode() ? "撤销" : "");
        AnsenTextView ageView = (AnsenTextView) holder.findView(R.id.tv_age);
        holder.setText(R.id.tv_age, user.getAge());
        holder.setVisibleOrInvisible(R.id.tv_age, !TextUtils.isEmpty(String.valueOf(user.getAge())));
        ageView.setSelected(user.isMan(), true);
        holder.getLevelView(R.id.lv_fortune_level).setLevel(user.getFortune_level_info());
        holder.getLevelView(R.id.lv_live_level).setLevel(user.getLive_level_info());
        holder.getLevelView(R.id.lv_noble).setLevel(user.getNoble_icon_url());
        holder.setItemClickListener(itemClickListener, position);
        // The listener reads the position back with view.getTag(view.getId()), so both
        // registrations must store it keyed by the clicked view's own id.
        holder.setTagClickListener(R.id.atv_operation, itemClickListener, position);
    }


    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }


    public NormalClickListener itemClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            int viewId = view.getId();
            int position = (int) view.getTag(viewId);
            // item may be null if the list shrank after binding; each branch below handles that.
            User item = presenter.getUser(position);
            if (viewId == R.id.atv_operation) {
                if (checkManagerMode()) {
                    String titleText = "";
                    String  msgText = "您确定要撤销该场控吗？";
                    showOperationDialog(titleText, msgText, position);
                } else if (checkBannedMode()) {
                    String titleText = "";
                    String msgText = "";
                    if (item == null) {
                        titleText = "您确定恢复此用户发言吗？";
                        msgText = "恢复后，此用户可以继续在房间发言";
                    } else {
                        titleText = "您确定将" + item.getNickname() + "恢复发言吗？";
                        msgText = "恢复后，此用户可以继续在房间发言";
                    }
                    showOperationDialog(titleText, msgText, position);
                }
            } else {
                if (item != null) {
                    showUserDetailsDialog(item.getId(), roomIdValue, allowDetails, item.getNoble_level(), item);
                }
            }
        }
    };


    public final void showOperationDialog(String titleText, String msg, int position) {
        // An empty title, as in manager mode, selects the constructor without a title. The
        // position travels as the dialog's params string: row 3 becomes "3", and onConfirm parses
        // it back.
        if (TextUtils.isEmpty(titleText)) {
            operationDialog = new ConfirmDialog(context, msg, String.valueOf(position), dialogCallback);
        } else {
            operationDialog = new ConfirmDialog(context, titleText, msg, String.valueOf(position), dialogCallback);
        }
        operationDialog.setMessage(msg);
        operationDialog.setCancelText("再想想");
        operationDialog.show();
    }


    public final void showUserDetailsDialog(int uid, String roomId, boolean allowDetails, int nobleLevel, User chatUser) {
        if (userDetailsDialog == null) {
            userDetailsDialog = new LiveUserDetailsDialogCyl(context, chatUser);
        }
        userDetailsDialog.loadNobleBg(nobleLevel);
        userDetailsDialog.showFollowPanel(uid, roomId, allowDetails);
        userDetailsDialog.show();
    }


    public ConfirmDialog.ConfirmDialogListener dialogCallback = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm(String params, String type) {
            // -1 marks a parse failure, such as null or non-numeric params; real rows start at 0,
            // so the sentinel cannot clash with them.
            int position = -1;
            try {
                position = Integer.parseInt(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (position == -1) {
                return;
            }
            // The mode is read again at confirm time, so a setRoomInfo call while the dialog is
            // open decides which presenter action runs.
            if (checkManagerMode()) {
                presenter.removeManager(position);
            } else if (checkBannedMode()) {
                presenter.banUser(position);
            }
        }


        @Override
        public void onDismiss(String type) {
        }


        @Override
        public void onCancel(String type) {
            DialogCallbackHelper.dispatchCancel(this, type);
        }
    };


    public final boolean checkManagerMode() {
        return TextUtils.equals(operationType, "manger");
    }


    public final boolean checkBannedMode() {
        return TextUtils.equals(operationType, "banned");
    }
}
