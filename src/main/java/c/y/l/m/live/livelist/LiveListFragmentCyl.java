package c.y.l.m.live.livelist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import app.live.list.LiveRoomAdapter;
import app.live.list.LiveRoomPresenter;
import app.live.list.LiveRoomView;

import c.y.l.m.live.R;

import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.TabMenu;

/**
 * One page of the live tab: the rooms of one tab menu in three columns. Without a menu it shows
 * the recommended rooms.
 */
public class LiveListFragmentCyl extends BaseFragment implements LiveRoomView {
    public static final String DEFAULT_URL = "/api/rooms";

    public LiveRoomPresenter presenter;
    public LiveRoomAdapter adapter;
    public RecyclerView recyclerView;
    public TabMenu tabMenu;

    public static LiveListFragmentCyl newInstance(TabMenu menu) {
        LiveListFragmentCyl fragment = new LiveListFragmentCyl();
        fragment.tabMenu = menu;
        return fragment;
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new LiveRoomPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.widget_live_list_cyl);
        super.onCreateContent(savedInstanceState);
        getPresenter();
        if (tabMenu == null) {
            tabMenu = new TabMenu();
            tabMenu.setUrl(DEFAULT_URL);
            tabMenu.setTitle("直播");
        }
        presenter.setTabMenu(tabMenu);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new LiveRoomAdapter(presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    presenter.loadMore();
                }
            }
        });
    }

    @Override
    public void onFirstLoad() {
        className = "LiveListFragment";
        super.onFirstLoad();
        loadRooms();
    }

    public void loadRooms() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void showEmpty(boolean empty) {
        View emptyView = findViewById(R.id.tv_empty);
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
