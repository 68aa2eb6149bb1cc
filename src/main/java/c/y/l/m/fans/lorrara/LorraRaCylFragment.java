/*
 * Shows the users supplied by a LorraRaPresenter in a one-column list that supports
 * pull-to-refresh and load-more. The presenter owns the user data and paging, and it calls
 * showEmpty when a load completes. When the fragment becomes visible, it refreshes if the
 * presenter reports the data as expired, and it releases the adapter's audio when hidden or
 * destroyed. A long-form item menu lets the user remove a single entry through the presenter.
 */
package c.y.l.m.fans.lorrara;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import lorrara.LorraRaPresenter;
import lorrara.LorraRaView;
import lorrara.LorraRaAdapter;

import app.base.BasePresenter2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.fans.R;

import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.User;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.kiwi.dialog.UserCategoryDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import category.CategoryItem;

public class LorraRaCylFragment extends BaseFragment implements LorraRaView {
    public RecyclerView recyclerView;
    public LorraRaAdapter adapter;
    public LorraRaPresenter presenter;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_dear_friend_cyl);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        recyclerView.setItemAnimator(null);
        // A span count of 1 makes the grid behave as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1.0F), 0, 0));
        // The adapter shares the fragment's presenter, so getPresenter must have created it before
        // this runs.
        adapter = new LorraRaAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        showProgress();
        presenter.refresh();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Refreshes only when the view is shown and the data is expired. It scrolls to the top
        // first if the list already holds users, so the reloaded list starts at its head.
        if (presenter != null && presenter.isExpired() && isVisible) {
            if (recyclerView != null && adapter != null && presenter.getUsers().size() > 0) {
                recyclerView.scrollToPosition(0);
            }
            presenter.refresh();
        }
        // Hiding the fragment stops any audio the adapter is playing.
        if (!isVisible) {
            if (adapter != null) {
                adapter.releaseAudio();
            }
        }
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewClickListener(R.id.tv_go_chat, chatClickListener);
    }

    public View.OnClickListener chatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_go_chat) {
                // Posts the boxed Integer 48 to the default EventBus and does nothing else
                // locally.
                EventBus.getDefault().post(48);
            }
        }
    };

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new LorraRaPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void showEmpty(boolean empty) {
        // Tells the refresh layout whether the last page has been reached, then redraws the list
        // and shows or hides the empty view from the flag.
        requestDataFinish(presenter.getProtocol().isLastPaged());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setVisibility(R.id.ll_empty, empty);
    }

    @Override
    public void showItemMenu(int position) {
        User user = presenter.getUser(position);
        // A position with no user opens no menu.
        if (user == null) return;

        List<CategoryItem> categoryItemList = new ArrayList<>();
        CategoryItem categoryItem = new CategoryItem("把TA移出密友", "remove", R.color.black_color);
        categoryItemList.add(categoryItem);

        categoryItem = new CategoryItem(getResString(R.string.cancel));
        categoryItemList.add(categoryItem);

        UserCategoryDialog categoryDialog = new UserCategoryDialog(getContext(), categoryItemList, user);
        categoryDialog.setItemClickListener(new UserCategoryDialog.ItemClickListener() {
            @Override
            public void onItemClick(int pos, CategoryItem item) {
                // Only the "remove" entry acts. Choosing the cancel entry triggers nothing in this
                // listener.
                if (TextUtils.equals(item.getType(), "remove")) {
                    // Removes by the position captured when the menu was opened, going through
                    // presenterOf to reach the fragment's presenter from inside the anonymous
                    // listener.
                    presenterOf(LorraRaCylFragment.this).removeUser(position);
                }
            }
        });
        categoryDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseAudio();
        }
    }

    /**
     * Static accessor that returns the given fragment's presenter field, which may still be null
     * if getPresenter has not run.
     */
    public static LorraRaPresenter presenterOf(LorraRaCylFragment self) {
        return self.presenter;
    }
}
