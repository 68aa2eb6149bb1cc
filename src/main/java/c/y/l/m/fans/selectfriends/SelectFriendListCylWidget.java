package c.y.l.m.fans.selectfriends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.api.ApiFactory;
import app.base.BasePresenter2;
import app.fans.FansPresenter;
import app.fans.FansView;
import app.listener.NormalClickListener;
import c.y.l.m.fans.R;

/**
 * Picks a close friend among the users who follow me: a tap on a row asks the server to make that
 * user a close friend, and the page closes once it is done.
 */
public class SelectFriendListCylWidget extends BaseWidget implements FansView {
    public FansPresenter presenter;
    public RecyclerView recyclerView;
    public FriendAdapter adapter;

    public SelectFriendListCylWidget(Context context) {
        super(context);
    }

    public SelectFriendListCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectFriendListCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new FansPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.fragment_fans_cyl);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FriendAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        presenter.refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void updateEmptyState(boolean empty, int position) {
        requestDataFinish(presenter.getUserList().isLastPaged());
        adapter.notifyDataSetChanged();
        setVisibility(R.id.ll_empty, empty ? VISIBLE : GONE);
    }

    public void selectFriend(User user) {
        ApiFactory.dynamicUserApi().submitBaseByLabel(String.valueOf(user.getId()), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!presenter.handleResult(result, true)) {
                    return;
                }
                showToast(result.getError_reason());
                if (result.isErrorNone()) {
                    finish();
                }
            }
        });
    }

    public NormalClickListener itemClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            User user = presenter.getUser((int) v.getTag(v.getId()));
            if (user != null) {
                selectFriend(user);
            }
        }
    };

    public class FriendAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

        @Override
        public void bindItem(BaseViewHolder holder, int position) {
            User user = presenter.getUser(position);
            if (user == null) {
                return;
            }
            holder.loadImageWithPlaceholder(R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
            holder.setText(R.id.tv_nickname, user.getNickname());
            holder.setItemClickListener(itemClickListener, position);
        }

        @Override
        public int getItemCount() {
            return presenter.getUsers().size();
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_select_friend_cyl;
        }
    }
}
