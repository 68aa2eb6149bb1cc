/*
 * Lists requests to join one family, with a bar to agree to, ignore or select all of them, backed
 * by a FamilyApplyPresenter that owns the items and the selection. The type and family id go
 * through the arguments from newInstance to onCreateContent, which also binds the list and the
 * action bar. Clicks in the bar become presenter calls, and the presenter reports loads through
 * onDataLoaded. The select-all icon keeps its own selected flag next to the presenter's selection,
 * and resetSelection clears both whenever the list is reloaded because it became visible again.
 */
package c.y.l.m.family.joinapply;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.family.R;

import com.ansen.shape.AnsenImageView;
import com.app.activity.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.BasePresenter2;

import app.listener.NormalClickListener;

import applylist.FamilyApplyAdapter;
import applylist.FamilyApplyPresenter;
import applylist.FamilyApplyView;

/**
 * 家族加入申请列表界面
 */
public class FamilyApplyListClyFragment extends BaseFragment implements FamilyApplyView {
    public String type;
    public String familyId;
    public RecyclerView recyclerView;
    /**
     * Bottom action bar views: a select-all row with its icon, and the ignore and agree buttons.
     */
    public LinearLayout llSelectAll;
    public AnsenImageView ivSelectAll;
    public TextView tvIgnore;
    public TextView tvAgree;
    public FamilyApplyPresenter presenter;
    public FamilyApplyAdapter adapter;

    //创建新的实例 获取参数 type类型 家族ID
    public static FamilyApplyListClyFragment newInstance(String type, String familySearchId) {
        Bundle args = new Bundle();
        args.putString("mType", type);
        args.putString("mFamilyId", familySearchId);
        FamilyApplyListClyFragment fragment = new FamilyApplyListClyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //注册点击动作
    @Override
    public void addViewAction() {
        super.addViewAction();
        // These views are bound in onCreateContent; if this runs before that, setOnClickListener
        // is called on null.
        tvAgree.setOnClickListener(clickListener);
        tvIgnore.setOnClickListener(clickListener);
        llSelectAll.setOnClickListener(clickListener);
    }

    //事件处理
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int viewId = v.getId();
            // The presenter receives "1" for agree and "2" for ignore as the action code.
            if (viewId == R.id.tv_agree) {// 同意 "1"
                presenter.handleApply("1");
            } else if (viewId == R.id.tv_ignore) {// 忽略 "2"
                presenter.handleApply("2");
            } else if (viewId == R.id.ll_select_all) {// 全选 切换选中状态
                // The icon's selected state is flipped by hand here, then toggleSelectAll flips
                // the presenter's own selection; the two flags must change together to stay in
                // step.
                if (ivSelectAll.isSelected()) {
                    ivSelectAll.setSelected(false);
                } else {
                    ivSelectAll.setSelected(true);
                }
                presenter.toggleSelectAll();
            }
        }
    };

    public final void requestData() {
//        先创建主持人 设置请求参数
        getPresenter();
        // The presenter must be set by getPresenter first, or setParams throws on null.
        presenter.setParams(type, familyId);
//        刷新
        presenter.refreshData();
    }

    //创建FamilyApplyListClyFragment主持人
    @Override
    public BasePresenter2 getPresenter() {
        // Lazily created and then reused, so the adapter and the click handlers act on one
        // selection state.
        if (presenter == null) {
            presenter = new FamilyApplyPresenter(this);
        }
        return super.getPresenter();
    }

    //结束刷新 设置空视图可见性 刷新列表
    @Override
    public void onDataLoaded(boolean result) {
        // Tells the refresh layout whether the last page has loaded, using the presenter's latest
        // list response.
        requestDataFinish(presenter.getListP().isLastPaged());
        setVisibility(R.id.tv_empty, result);
        notifyDataSetChanged(adapter);
    }

    //创建后 添加适配器 设置加载recyclerview
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter shares the presenter, so selecting a row and select-all change the same
        // state.
        recyclerView.setAdapter(adapter = new FamilyApplyAdapter(presenter));
    }

    /** *
     * 布局页面初始化
     * 设置布局 fragment_family_apply_cly
     * 设置刷新加载 smartRefreshLayout
     * type类型  "mType"
     * familyId
     * recyclerView、llSelectAll、ivSelectAll、tvIgnore、tvAgree对应控件
     */
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.fragment_family_apply_cly);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Read from the arguments set by newInstance; a fragment built without them throws here.
        type = getArguments().getString("mType");
        familyId = getArguments().getString("mFamilyId");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        llSelectAll = (LinearLayout) findViewById(R.id.ll_select_all);
        ivSelectAll = (AnsenImageView) findViewById(R.id.iv_select_all);
        tvIgnore = (TextView) findViewById(R.id.tv_ignore);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
    }
//    重写了onFirstLoad 获取数据 刷新
    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        requestData();
    }

//    是否可视 滑动位置 重置选择 请求数据
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads only when the presenter exists, its data has expired and the page is becoming
        // visible.
        if (null != presenter && presenter.isExpired() && isVisible) {
            // Scrolls to the top only when old rows are present, so the new list is shown from its
            // start.
            if (null != recyclerView && null != adapter && presenter.getItems().size() > 0) {
                recyclerView.scrollToPosition(0);
            }
            //Reset status when change status
            resetSelection();
            // Runs after resetSelection, so the reloaded list starts with nothing selected and the
            // select-all icon off.
            requestData();
        }
    }
    //    重写了 加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }
    //    刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

//    重置全选状态
    @Override
    public void resetSelection() {
        // The icon is null-checked because it may not be bound yet; presenter is not checked, so
        // it must already exist when this is called.
        if (null != ivSelectAll) {
            ivSelectAll.setSelected(false);
        }
        presenter.clearSelection();
    }
}
