/*
 * One tab of group members, filtered by the group id and sex value passed to newInstance, with an
 * optional select mode for batch gifting. onAfterCreate copies the arguments into the presenter
 * and loads. Loads repeat on first load and each time the fragment becomes visible. Selection
 * state (the selected id list and the all-selected flag) lives in the presenter, and the adapter
 * is built over that same presenter and redrawn after each change. The presenter's updateGiftCount
 * and resetSelectAll callbacks are forwarded to the parent through the GroupMembersListener set
 * with setListener.
 */
package c.y.l.m.groupchat.members;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;

import c.y.l.m.groupchat.R;

import com.app.activity.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import groupmembers.GroupMembersAdapter;
import groupmembers.GroupMembersListener;
import groupmembers.GroupMembersPresenter;
import groupmembers.GroupMembersView;

public class GroupMembersCategoryCylFragment extends BaseFragment implements GroupMembersView {

    public GroupMembersPresenter presenter;
    public GroupMembersAdapter adapter;
    public RecyclerView recyclerView;
    public GroupMembersListener listener;

    /**
     * Returns this so it can be chained onto newInstance; it must be called before the presenter
     * triggers either callback.
     */
    public GroupMembersCategoryCylFragment setListener(GroupMembersListener _listener) {
        listener = _listener;
        return this;
    }

    /**
     * Arguments travel in a Bundle so they survive fragment re-creation. onAfterCreate reads them
     * back under the same keys.
     */
    public static GroupMembersCategoryCylFragment newInstance(int groupId, String sex) {
        Bundle bundle = new Bundle();
        bundle.putInt("group_id", groupId);
        bundle.putString("sex", sex);
        GroupMembersCategoryCylFragment fragment = new GroupMembersCategoryCylFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_members_category_cyl);
        super.onCreateContent(savedInstanceState);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built from presenter, so the presenter must already exist when content is
        // created.
        adapter = new GroupMembersAdapter(presenter);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        setShowAd(false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If a key is missing, getInt yields 0 and getString yields null, and these values go into
        // the presenter as they are.
        int groupId = bundle.getInt("group_id");
        String sex = bundle.getString("sex");
        presenter.init(groupId, sex);
        presenter.loadData();
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    /**
     * Switching mode redraws every row so each one can show or hide its selection state.
     */
    public void setSelectMode(boolean select) {
        adapter.setSelectMode(select);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataLoaded(boolean isEmpty) {
        requestDataFinish(presenter.getData().isLastPaged());
        setVisibility(R.id.tv_empty, isEmpty);
        adapter.notifyDataSetChanged();
    }

    /**
     * 当前碎片可见时刷新数据
     */
    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        if (visible) {
            // Reloading on every show means switching back to this tab fetches fresh members.
            loadData();
        }
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        loadData();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // Creates the presenter first when needed, because visibility callbacks can call this
        // before anything else has.
        if (presenter == null) {
            getPresenter();
        }
        presenter.loadData();
    }

    /**
     * @return 获取已选择的用户id列表
     */
    public List<String> getSelectedMembers() {
        return presenter.getSelectedList();
    }

    public String getSelectedSex() {
        return presenter.getSex();
    }

    /**
     * 切换全选
     */
    public void toggleSelectAll() {
        // The parent widget reads getSelectedCount and isAllSelected right after this call to
        // update its label and select-all button, so the list and the flag must both be settled
        // before returning.
        if (presenter.isAllSelected()) {
            presenter.getSelectedList().clear();
        } else {
            presenter.selectAll();
        }
        presenter.setAllSelected(!presenter.isAllSelected());
        adapter.notifyDataSetChanged();
    }

    /**
     * @return 获取已选择的用户数量
     */
    public int getSelectedCount() {
        // Goes through getPresenter so it works even if the presenter field has not been assigned
        // yet.
        return ((GroupMembersPresenter) getPresenter()).getSelectedCount();
    }

    /**
     * @return 是否已经全选了
     */
    public boolean isAllSelected() {
        return ((GroupMembersPresenter) getPresenter()).isAllSelected();
    }

    @Override
    public void updateGiftCount() {
        // Both callbacks dereference listener, so the fragment must have been created with
        // setListener as GroupMembersCylWidget does.
        listener.updateGiftCount();
    }

    @Override
    public void resetSelectAll() {
        listener.resetSelectAll();
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new GroupMembersPresenter(this);
        }
        return presenter;
    }
}
