/*
 * Shows recent chat contacts for a share action, letting the user pick several and invite them
 * with the given ShareParam. A RecentContactPresenter holds the chat list and the selection, and
 * the adapter's selectable flag follows the fragment's editing flag. The hosting
 * ShareSelectActivity drives edit mode and receives selection counts. A successful action closes
 * the activity.
 */
package k.i.w.i.share.recent;

import app.chat.select.RecentContactAdapter;
import app.chat.select.RecentContactPresenter;
import app.chat.select.ShareSelectView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.ShareParam;
import com.app.model.protocol.bean.TabMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import k.i.w.i.share.select.R;
import k.i.w.i.share.select.ShareSelectActivity;

public class RecentContactFragment extends BaseFragment implements ShareSelectView {
    public boolean editing = false;
    public RecyclerView recyclerView;
    public RecentContactAdapter adapter;
    public ShareParam shareParam;
    public TabMenu menu;
    public RecentContactPresenter presenter;

    /**
     * The menu URL and share parameters are only stored here; onCreateContent hands them to the
     * presenter.
     */
    public RecentContactFragment(TabMenu menu, ShareParam shareParam) {
        this.menu = menu;
        this.shareParam = shareParam;
    }

    @Override
    public RecentContactPresenter getPresenter() {
        if (presenter == null) {
            presenter = new RecentContactPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onSelectionChanged() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ShareSelectActivity) {
            ((ShareSelectActivity) activity).updateSelectedCount(presenter.getSelectedCount());
        }
    }

    /**
     * Returns -1 outside edit mode, so callers can tell "not selecting" apart from zero selected
     * users.
     */
    public int getSelectedCount() {
        return editing ? presenter.getSelectedCount() : -1;
    }

    @Override
    public void onActionSucceeded() {
        // Waits 200 ms before finishing; the activity is re-read inside the Runnable because the
        // fragment may have been detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }, 200);
    }

    public void toggleEditMode() {
        // In edit mode this works as the confirm step: with nothing selected it shows a toast and
        // stays in edit mode, otherwise it invites the selection and the flag is left unchanged.
        // Outside edit mode it switches editing on, resets the selection for selecting and redraws
        // the rows with checkboxes.
        if (editing) {
            if (presenter.getSelectedCount() == 0) {
                showToast("请选择分享用户");
                return;
            }
            presenter.inviteSelectedUsers();
            return;
        }
        editing = !editing;
        presenter.clearSelection(editing);
        adapter.selectable = editing;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        requestDataFinish();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        setVisibility(R.id.tv_empty, isEmpty);
    }

    /**
     * Has no effect unless editing; it clears the selection with editing false and redraws the
     * rows as plain items.
     */
    public void exitEditMode() {
        if (editing) {
            editing = !editing;
            presenter.clearSelection(editing);
            adapter.selectable = editing;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.fragment_select_recent_contact);
        if (menu != null) {
            presenter.onQueryChanged(menu.getUrl());
        }
        if (null != shareParam) {
            presenter.setShareParam(shareParam);
        }
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentContactAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        presenter.refreshList();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Refetches on becoming visible whenever the chat list is null or empty, so an empty first
        // result is retried on each return.
        if (isVisible && (null == presenter.getChats() || presenter.getChats().size() == 0)) {
            presenter.refreshList();
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Both load-more and refresh are finished, because either gesture can lead here.
        if (null != smartRefreshLayout) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshList();
    }
}
