package k.i.w.i.m.familyblack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.bravatro.assemble.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.base.BasePresenter2;
import app.listener.NormalClickListener;

/**
 * The black list of the family whose id the page is opened with.
 */
public class FamilyBlackWidget extends BaseWidget implements FamilyBlackView {
    public FamilyBlackPresenter presenter;
    public RecyclerView recyclerView;
    public BlackAdapter adapter;

    public FamilyBlackWidget(Context context) {
        super(context);
    }

    public FamilyBlackWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyBlackWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new FamilyBlackPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_family_black);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BlackAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        presenter.setFamilyId(getParamStr());
        presenter.refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onDataLoaded(boolean empty) {
        requestDataFinish(presenter.getListP().isLastPaged());
        adapter.notifyDataSetChanged();
        setVisibility(R.id.tv_empty, empty ? VISIBLE : GONE);
    }

    public NormalClickListener removeClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            presenter.removeBlack((int) v.getTag(v.getId()));
        }
    };

    public class BlackAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

        @Override
        public void bindItem(BaseViewHolder holder, int position) {
            User user = presenter.getUsers().get(position);
            holder.loadImageWithPlaceholder(R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
            holder.setText(R.id.tv_nickname, user.getNickname());
            holder.setTagClickListener(R.id.tv_remove, removeClickListener, position);
        }

        @Override
        public int getItemCount() {
            return presenter.getUsers().size();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_family_black;
        }
    }
}
