/*
 * Shows a paged, pull-to-refresh list of exit notices for one family, using an ExitNotifyPresenter
 * that holds the items and an adapter that draws them. newInstance puts the type and family id
 * into the arguments, and onCreateContent reads them back and binds the views. onAfterCreate
 * connects the RecyclerView to an adapter built on the presenter, and onFirstLoad sends the first
 * request. The presenter replies through onDataLoaded, which ends the refresh state, shows or
 * hides the empty view and redraws the list.
 */
package c.y.l.m.family.exit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.family.R;

import com.app.activity.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.BasePresenter2;

import exitnotify.ExitNotifyAdapter;
import exitnotify.ExitNotifyPresenter;
import exitnotify.ExitNotifyView;

/**
 * 退出通知
 */
public class FamilyExitNotifyClyFragment extends BaseFragment implements ExitNotifyView {
    /**
     * Filter value sent with every request through presenter.setParams; read from the "mType"
     * argument.
     */
    public String type;
    public String familyId;
    public ExitNotifyPresenter presenter;
    public RecyclerView recyclerView;
    public ExitNotifyAdapter adapter;

    /**
     * 实例化传参方法
     */
    public static FamilyExitNotifyClyFragment newInstance(String type, String familyId) {
        // These keys must match the ones read in onCreateContent, or type and familyId come back
        // null.
        Bundle args = new Bundle();
        args.putString("mType", type);
        args.putString("mFamilyId", familyId);
        FamilyExitNotifyClyFragment fragment = new FamilyExitNotifyClyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //注册点击动作
    @Override
    public void addViewAction() {
        super.addViewAction();
    }

    //返回主持人
    @Override
    public BasePresenter2 getPresenter() {
        // Created only once, so requestData, the adapter and the refresh callbacks all share the
        // same presenter and its item list.
        if (presenter == null) {
            presenter = new ExitNotifyPresenter(this);
        }
        return super.getPresenter();
    }


    //回调处理 结束刷新 设置空视图可见性 刷新列表
    @Override
    public void onDataLoaded(boolean flag) {
        //设置刷新Layout
        requestDataFinish(presenter.getListP().isLastPaged());
        //设置可见性
        setVisibility(R.id.tv_empty, flag);
        //刷新列表
        notifyDataSetChanged(adapter);
    }

    //请求数据
    public final void requestData() {
        //返回主持人
        getPresenter();
        //设置请求参数
        presenter.setParams(type, familyId);
        //刷新
        presenter.refreshData();
    }


    //创建后 设置RecyclerView和适配器
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // No item animator, so the full notifyDataSetChanged redraw from onDataLoaded does not
        // animate.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter draws rows from the presenter passed here, so the presenter field must
        // already be set when this line runs.
        recyclerView.setAdapter(adapter = new ExitNotifyAdapter(presenter));
    }

    /**
     * 创建内容布局
     * 设置布局 fragment_family_exitnotice_cly
     * type类型 "mType"
     * familyId "mFamilyId"
     * 设置ID
     */
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.fragment_family_exitnotice_cly);
        // Assumes the fragment was built by newInstance; without arguments, getArguments() returns
        // null and this line throws.
        type = getArguments().getString("mType");
        familyId = getArguments().getString("mFamilyId");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    //第一次加载
    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        requestData();
    }

    //判断是否可见 获取数据
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads only when a presenter exists, its data has expired and the page is becoming
        // visible; hiding the page or fresh data sends no request.
        if (null != presenter && presenter.isExpired() && isVisible) {
            // Scrolls to the top only when old rows exist, so the refreshed list is shown from its
            // start.
            if(null != recyclerView && null != adapter && presenter.getItems().size() > 0){
                recyclerView.scrollToPosition(0);
            }
            requestData();
        }
    }

    //加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging is left entirely to the presenter; this fragment only passes the gesture on.
        presenter.loadMore();
    }

    //刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }
}
