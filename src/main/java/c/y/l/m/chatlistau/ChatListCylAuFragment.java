/*
 * Shows the conversation list with pull-to-refresh, a header of shortcut rows and a server-driven
 * menu list, and loads or trims pages as the user scrolls. ChatListPresenter supplies the rows
 * through getChat, loadFirstPage, loadMore, trimOldPages and deleteChat, and calls back into
 * setRefreshing and requestDataFinish. A second presenter fills the header menu and reports back
 * through menuView. A first-page reload can come from pull-to-refresh, onFirstLoad, onPageStart or
 * EventBus flag 24, and needRefresh decides whether a flag-24 event while the page is not started
 * reloads at once or is only recorded.
 */
package c.y.l.m.chatlistau;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseFragment;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.ConfirmDialogListenerDefaults;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ExtInfo;
import com.app.model.form.UserForm;
import com.app.model.protocol.bean.Family;
import com.app.util.MLog;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.app.views.WLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.bravatro.kiwi.dialog.DeleteChatDialog;

import app.chatlist.ChatListPresenter;
import app.chatlist.ChatListView;
import app.chatlist.ChatListAdapter;
import app.chatlist2.ChatHomeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.base.BasePresenter2;

public class ChatListCylAuFragment extends BaseFragment implements ChatListView, View.OnClickListener {

    /**
     * Main list presenter, created on first call to getPresenter; it is the source of every chat
     * row and every navigation action through getDataModel.
     */
    public ChatListPresenter presenter;
    public ChatListAdapter adapter;
    public SwipeRecyclerView recyclerView;

    /**
     * Set when a chat is opened or when a flag-24 event arrives before the page has started;
     * onPageStart clears it after its reload.
     */
    public boolean needRefresh = false;

    /**
     * True only between a pull-to-refresh gesture and the next requestDataFinish, so only
     * refreshes the user started close the refresh header there.
     */
    public boolean isRefreshing = false;

    public LinearLayoutManager layoutManager;

    /**
     * Last visible adapter position seen by the scroll listener, starting at -1; it lets repeated
     * scroll callbacks at the same position skip the presenter.
     */
    public int lastVisiblePosition = -1;
    public View headerView;
    /**
     * The server's entries above the conversations (who looked at me, the group chats), from the
     * chat list's menu.
     */
    public c.y.l.m.chatlist.ChatListPresenter menuPresenter;
    public app.chatlist2.ChatListAdapter menuAdapter;

    /**
     * Callbacks from menuPresenter: a finished refresh redraws the header menu, and
     * onUnreadCountLoaded opens the click URL of the menu item at that position through the main
     * presenter's data model.
     */
    public ChatHomeView menuView = new ChatHomeView() {
        @Override
        public void onRefreshFinished() {
            menuAdapter.notifyDataSetChanged();
        }

        @Override
        public void onUnreadCountLoaded(int position) {
            presenter.getDataModel().openUrl(menuPresenter.getMenuItems().get(position).getClick_url());
        }
    };

    /**
     * Set once a single scroll step moves more than 50 pixels vertically, and cleared when
     * scrolling goes idle.
     */
    public boolean scrollLoadPending;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollLoadPending) {
                scrollLoadPending = false;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (Math.abs(dy) > 50 && !scrollLoadPending) {
                scrollLoadPending = true;
            }
            int last = layoutManager.findLastVisibleItemPosition();
            // Skips the presenter when the last visible position has not changed. For example, a
            // scroll step that leaves item 9 last returns here, while 9 to 10 reaches
            // loadMore(10). A position of -1 always passes through.
            if (last != -1 && last == lastVisiblePosition) {
                return;
            }
            lastVisiblePosition = last;
            // A negative dy means an upward scroll, which trims pages; zero or positive dy asks
            // for more.
            if (dy < 0) {
                presenter.trimOldPages(last);
            } else {
                presenter.loadMore(last);
            }
        }
    };

    @Override
    public void openChat(int position) {
        ChatListDM chatListDM = presenter.getChat(position);
        // An unknown position returns before needRefresh is touched.
        if (chatListDM == null) {
            return;
        }
        // With needRefresh set, a flag-24 event while the page is not started reloads at once
        // instead of only being recorded.
        needRefresh = true;
        // Family and family-tourist rows are swapped for the shared entries from ChatListDM's
        // static getters before their counters are reset.
        if (chatListDM.isFamily() || chatListDM.isFamilyTourist()) {
            if (chatListDM.isFamily()) {
                chatListDM = ChatListDM.getFamilyChatList();
            } else if (chatListDM.isFamilyTourist()) {
                chatListDM = ChatListDM.getFamilyTourist();
            }
            ExtInfo extInfo = chatListDM.getExtInfo();
            if (extInfo.getAtCount() > 0) {
                chatListDM.resetAtCount(0);
                chatListDM.extInfoToJsonString();
            }
            if (extInfo.getAtCount() > 0 || chatListDM.getUnReadCount() > 0) {
                chatListDM.resetUnReadCount();
            }
            Family f = new Family();
            // User id 3 or 4 takes the family id from the ext info, and 4 also sets role 4. Ids
            // above 4 use the user id itself as the family id. Any other id leaves the id unset.
            if (chatListDM.getUserId() == 3 || chatListDM.getUserId() == 4) {
                f.setId(extInfo.getFamily_id());
                if (chatListDM.getUserId() == 4) {
                    f.setRole(4);
                }
            } else if (chatListDM.getUserId() > 3) {
                f.setId(chatListDM.getUserId());
            }
            f.setAvatar_url(chatListDM.getAvatar_url());
            presenter.getDataModel().openFamily(f);
        } else {
            UserForm user = new UserForm();
            user.setUserid(chatListDM.getUserId());
            user.setAvatar_url(chatListDM.getAvatar_url());
            user.setNickName(chatListDM.getShowName());
            presenter.getDataModel().openUserInfo(user);
        }
    }

    @Override
    public void confirmDelete(ChatListDM chatListDM) {
        // Without an activity there is no context for the dialog, so nothing is shown.
        if (this.getActivity() == null) {
            return;
        }
        // Confirming deletes the row through the presenter; cancel goes to the shared defaults,
        // and dismiss does nothing.
        new DeleteChatDialog(this.getContext(), chatListDM, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(String tag1, String tag2) {
                presenter.deleteChat(chatListDM);
            }

            @Override
            public void onCancel(String tag) {
                ConfirmDialogListenerDefaults.onCancel(this, tag);
            }

            @Override
            public void onDismiss(String tag) {
            }
        }).show();
    }

    @Override
    public void addViewAction() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MLog.i("ChatListFragment", "smartRefreshLayout onRefresh");
                isRefreshing = true;
                presenter.loadFirstPage();
            }
        });
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (this.presenter == null) {
            this.presenter = new ChatListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // The empty view is shown only when refresh is true and the presenter has no menus, either
        // null or empty.
        if (refresh && (presenter.getMenus() == null || presenter.getMenus().size() < 1)) {
            setVisibility(R.id.ll_empty, View.VISIBLE);
        } else {
            setVisibility(R.id.ll_empty, View.GONE);
        }
        // Both redraws are queued, one posted to the view and one through runWhenIdle with a 100
        // argument, rather than run inline inside this callback.
        if (adapter != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.notifyDataSetChanged();
                }
            });
            if (recyclerView.isComputingLayout()) {
                helper.GiftHelper.runWhenIdle(recyclerView, new Runnable() {
                    @Override
                    public void run() {
                        notifyDataChanged();
                    }
                }, 100);
            } else {
                helper.GiftHelper.runWhenIdle(recyclerView, new Runnable() {
                    @Override
                    public void run() {
                        notifyDataChanged();
                    }
                }, 100);
            }
        }

    }

    public final void notifyDataChanged() {
        // Logs the calling thread's id so the thread doing each redraw can be seen in the log.
        MLog.i("chatlist", "datachanged:" + Thread.currentThread().getId());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The three header rows map to shortcut 1, shortcut 2 and the call record screen.
        if (view.getId() == R.id.rl_system_message) {
            presenter.getDataModel().openShortcut(1);
        } else if (view.getId() == R.id.rl_service) {
            presenter.getDataModel().openShortcut(2);
        } else if (view.getId() == R.id.rl_recordcall) {
            presenter.getDataModel().openRecordCall();
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_chat_list_cyl_au);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        // Registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Load-more on the refresh layout is off because paging is driven by the scroll listener.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setHeaderHeight(80);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        layoutManager = new WLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The header is inflated against the list without attaching it, and addHeaderView adds it
        // below.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_fragment_chat_list_cyl_au, recyclerView, false);
        headerView.findViewById(R.id.rl_system_message).setOnClickListener(this);
        headerView.findViewById(R.id.rl_service).setOnClickListener(this);
        headerView.findViewById(R.id.rl_recordcall).setOnClickListener(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1), 0, 0));
        adapter = new ChatListAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(headerView);
        RecyclerView menuList = headerView.findViewById(R.id.rv_menu);
        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The menu presenter reports through menuView, and loadMenu starts the first fetch; it is
        // destroyed in onDestroyView.
        menuPresenter = new c.y.l.m.chatlist.ChatListPresenter(menuView);
        menuList.setAdapter(menuAdapter = new app.chatlist2.ChatListAdapter(menuPresenter));
        menuPresenter.loadMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        menuPresenter.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(Integer eventFlag) {
        // For flag 24 with the page not started and needRefresh false, the event is only recorded.
        // Otherwise the first page reloads. Flag 40 deletes the shared family chat entry.
        if (eventFlag == 24) {
            MLog.i("ChatListFragment", "onEventMainThread flag=" + eventFlag + " isPageStart=" + isPageStart + " needRefresh=" + needRefresh);
            if (!isPageStart && !needRefresh) {
                needRefresh = true;
                return;
            }
            presenter.loadFirstPage();
        } else if (eventFlag == 40) {
            ChatListDM chatListDM = ChatListDM.getFamilyChatList();
            presenter.deleteChat(chatListDM);
        }
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        MLog.i("ChatListFragment", "onFirstLoad");
        presenter.loadFirstPage();
    }


    /**
     * On becoming visible, ensures the presenter exists before any page start uses it.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            getPresenter();
        }
    }

    @Override
    public synchronized void onPageStart() {
        super.onPageStart();
        MLog.i("chatlist", "onPageStart " + isPageStart + " " + presenter);
        MLog.i("chatlist", "onPageStart " + isPageStart + " " + presenter);
        if (isPageStart && presenter != null) {
            presenter.loadFirstPage();
            needRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (smartRefreshLayout != null && isRefreshing) {
            smartRefreshLayout.resetNoMoreData();
            smartRefreshLayout.finishRefresh();
        }
        isRefreshing = false;
    }
}
