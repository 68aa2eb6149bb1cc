/*
 * Lists the members of one family tab in a single-column list with pull-to-refresh and load-more,
 * leaving the data and member actions to FamilyPresenter. loadMembers must be called before the
 * view is created, because the adapter is built from the presenter and the presenter must already
 * know its tab and family. The presenter calls back into updateItem, which refreshes rows and, on
 * the tab carrying the TAB argument, reports the member count to the host activity. A tap stores
 * selectedPosition and then does one of three things: opens the member's data, asks to confirm a
 * patriarch transfer, or shows an action menu built from the viewer's and member's roles. The menu
 * and confirm-dialog listeners both act on that stored position.
 */
package c.y.l.m.family.members.list;

import category.CategoryItem;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.family2.FamilyMemberAdapter;
import app.family2.FamilyMemberView;
import app.family2.FamilyPresenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.family.R;

import com.app.activity.BaseActivity;
import com.app.activity.BaseFragment;
import com.app.dialog.SelectCategoryDialog;
import com.app.dialog.ConfirmDialog;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.User;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.base.BasePresenter2;

public class FamilyMemberListClyFragment extends BaseFragment implements FamilyMemberView {

    public RecyclerView recyclerView;
    public FamilyPresenter presenter;
    public FamilyMemberAdapter adapter;
    public Bundle arguments;
    /**
     * Picks an action by comparing the chosen item's title with string resources; the position
     * argument is ignored, and the member comes from selectedPosition.
     */
    public SelectCategoryDialog.OnItemClickListener categoryListener = new SelectCategoryDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position, CategoryItem item) {
            if (selectedPosition == -1) {
                return;
            }
            if (presenter.getMember(selectedPosition) == null) {
                return;
            }
            if (TextUtils.equals(item.getTitle(), getString(R.string.forbidden))) {
                presenter.forbidMember(selectedPosition);
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.cancel_forbidden))) {
                presenter.unforbidMember(selectedPosition);
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.family_kickout))) {
                // Removing a member first needs confirmation; type "0" routes the confirm to
                // removeMember in dialogListener.
                showDialog("", "您确定将<font color='#FFDF5A'>" + presenter.getMember(selectedPosition).getNickname() + "</font>踢出家族吗？", "0");
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.permit_manger))) {
                // Role code 0 goes with the revoke item, shown when the member is already an
                // elder; code 1 goes with the add item.
                presenter.changeRole(selectedPosition, 0);
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.add_manger))) {
                presenter.changeRole(selectedPosition, 1);
            } else if (TextUtils.equals(item.getTitle(), getString(R.string.find_data))) {
                presenter.getDataModel().setFamilyData(presenter.getMember(selectedPosition).getId());
            }
        }
    };
    public ConfirmDialog confirmDialog;
    /**
     * Shared by onItemClicked and both listeners; -1 means no member has been tapped yet.
     */
    public int selectedPosition = -1;

    @Override
    public void addViewAction() {
        super.addViewAction();
    }

    /**
     * 上报成员数量
     */
    public final void reportMemberCount() {
        // Falls back to total_entries when user_num is zero or less; for example, user_num 0 and
        // total_entries 25 reports 25. The host activity must be a BaseActivity for the cast
        // below.
        if (getActivity() == null) {
            return;
        }
        if (presenter.getFamilyData() == null) return;
        int num = presenter.getFamilyData().getUser_num();
        if (num <= 0) num = presenter.getFamilyData().getTotal_entries();
        CustomBus customBus = new CustomBus(num);
        ((BaseActivity) getActivity()).customBus(customBus);
    }

    /**
     * The type string is handed to the dialog and selects the action in onConfirm; the content is
     * also applied as the title in both branches.
     */
    public final void showDialog(String title, String content, String type) {
        if (TextUtils.isEmpty(title)) {
            confirmDialog = new ConfirmDialog(activity, content, type, dialogListener);
        } else {
            confirmDialog = new ConfirmDialog(activity, title, content, type, dialogListener);
        }
        confirmDialog.setTitle(content);
        confirmDialog.setCancelText("再想想");
        confirmDialog.show();
    }

    public ConfirmDialog.ConfirmDialogListener dialogListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm(String confirm, String type) {
            // Matched against the codes this class passes as the dialog type: "0" for kick-out and
            // "transfer" for a patriarch transfer.
            if (TextUtils.equals(confirm, "1")) {
                presenter.forbidMember(selectedPosition);
            } else if (TextUtils.equals(confirm, "0")) {
                presenter.removeMember(selectedPosition);
            } else if (TextUtils.equals(confirm, "transfer")) {
                presenter.revokeManager(selectedPosition);
            }
        }
    };

    @Override
    public BasePresenter2 getPresenter() {
        if (this.presenter == null) {
            this.presenter = new FamilyPresenter(this);
        }
        return this.presenter;
    }

    @Override
    public void updateItem(int position, boolean isRefresh) {
        // The presenter must already hold family data here. A position of -1 redraws the whole
        // list; any other value redraws just that row.
        requestDataFinish(presenter.getFamilyData().isLastPaged());
        if (adapter != null) {
            if (position != -1) {
                adapter.notifyItemChanged(position);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // Only the tab created with a TAB argument reports the count, which keeps the visitors tab
        // from overwriting the members title.
        if (arguments != null) {
            if (!TextUtils.isEmpty(arguments.getString("TAB"))) {
                reportMemberCount();
            }
        }
        setVisibility(R.id.tv_empty, isRefresh);
    }

    public void loadMembers(int tabPosition, Family family) {
        // Creates the presenter if needed, since this runs before the fragment's view exists.
        getPresenter();
        presenter.setFamily(tabPosition, family);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_family_member_list_cly);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        arguments = getArguments();
        recyclerView = findViewById(R.id.recyclerview);

        // With no item animator, notifyItemChanged redraws a row in place instead of playing the
        // default change animation.
        recyclerView.setItemAnimator(null);
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1), 0, 0));
        recyclerView.setAdapter(adapter = new FamilyMemberAdapter(presenter));
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        showProgress();
        presenter.reloadFamily();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (presenter != null) {
            // Reloads only when the presenter reports its data expired and the tab becomes
            // visible, scrolling to the top first if rows exist.
            if (presenter.isExpired() && isVisible) {
                if (recyclerView != null) {
                    if (adapter != null) {
                        if (presenter.getMemberList().size() > 0) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                }
                presenter.reloadFamily();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        presenter.reloadFamily();
    }

    @Override
    public void onOperationSucceeded() {
        // Sets the cached family role to 3 and closes the current activity, ignoring any failure
        // there. It then posts the integer 49 on the default EventBus.
        presenter.getFamily().setRole(3);
        try {
            getCurrentActivity().finish();
        } catch (Exception ex) {
        }
        EventBus.getDefault().post(49);
    }

    @Override
    public void onItemClicked(int position) {
        selectedPosition = position;
        User user = presenter.getMember(position);
        if (user == null) return;
        Family family = presenter.getFamily();
        if (family == null) return;
        List<CategoryItem> items = new ArrayList<>();
        // Tapping your own entry, or any entry when you are not a manager, just requests that
        // member's data.
        if (presenter.getUser2().getId() == user.getId()) {
            presenter.getDataModel().setFamilyData(presenter.getMember(position).getId());
            return;
        } else if (!family.isManager()) {
            presenter.getDataModel().setFamilyData(user.getId());
            return;
        } else if ((family.isPatriarch()) && !TextUtils.isEmpty(family.getAction()) && TextUtils.equals("transfer", family.getAction())) {
            showDialog("确定转让族长？", "确认将新族长身份让给\"" + user.getNickname() + "\"？确定后你将失去族长身份", "transfer");
            return;
        } else {
            items.add(new CategoryItem(getString(R.string.find_data)));
            // Only a patriarch viewing a non-visitor gets the manager toggle: add when the member
            // is not an elder, revoke when they are.
            if (!user.isVisitor() && family.isPatriarch()) {
                if (!user.isElder()) {
                    items.add(new CategoryItem(getString(R.string.add_manger)));
                } else {
                    items.add(new CategoryItem(getString(R.string.permit_manger)));
                }
            }
            // Because && binds first, this holds for a patriarch always, or for an elder when the
            // member is not the patriarch. For example, an elder tapping the patriarch gets no
            // mute or kick-out items.
            if (family.isPatriarch() || family.isElder() && !user.isPatriarch()) {
                if (user.isForbidden()) {
                    items.add(new CategoryItem(getString(R.string.cancel_forbidden)));
                } else {
                    items.add(new CategoryItem(getString(R.string.forbidden)));
                }
                items.add(new CategoryItem(getString(R.string.family_kickout)));
            }
            // Cancel matches none of the branches in categoryListener, so choosing it does
            // nothing.
            items.add(new CategoryItem(getString(R.string.cancel)));
        }

        SelectCategoryDialog selectCategoryDialog = new SelectCategoryDialog(activity, items);
        selectCategoryDialog.setItemClickListener(categoryListener);
        selectCategoryDialog.show();
    }
}
