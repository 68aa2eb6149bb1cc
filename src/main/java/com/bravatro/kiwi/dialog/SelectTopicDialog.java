/*
 * Shows a bottom sheet of topic suggestions grouped into category tabs, driven by
 * VoiceHelloPresenter through the TopicTabCallback methods. The presenter hands tabs to
 * showTopicTabs, which marks the selected category and shows the sheet; a tab click sets its
 * category, and refresh and load-more call the presenter's loaders. Most actions check
 * presenter.isEnabled first: when it is false, loading is skipped, refresh and load-more are
 * switched off and the batch button calls setMode(1). Picking a topic passes its content to the
 * TopicSelectListener and closes the sheet.
 */
package com.bravatro.kiwi.dialog;

import com.flyco.tablayout.listener.OnTabSelectListener;

import ui.callback.TopicTabCallback;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ansen.shape.AnsenTextView;
import com.app.dialog.BaseDialog;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.DialogCallbackHelper;
import com.app.model.protocol.bean.Topic;
import com.app.model.protocol.bean.TopicTab;
import com.app.util.MLog;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.bravatro.kiwi.R;

import app.ui.adapter.TopicAdapter;

import java.util.ArrayList;
import java.util.List;

import presenter.VoiceHelloPresenter;

public class SelectTopicDialog extends BaseDialog implements TopicTabCallback, View.OnClickListener, AddCommonWordsDialog.CommonWordsSaveListener, OnRefreshLoadMoreListener {

    public SwipeRecyclerView recyclerView;
    public TopicAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    public VoiceHelloPresenter presenter;
    public TopicSelectListener listener;
    public AnsenTextView changeBatchButton;
    /**
     * Created anew each time the batch button is pressed in enabled mode; its save comes back
     * through onSave.
     */
    public AddCommonWordsDialog addWordsDialog;
    public CommonTabLayout tabLayout;

    /**
     * Uses the bottom_dialog theme; source is handed on to the presenter.
     */
    public SelectTopicDialog(AppCompatActivity context, String source) {
        this(context, R.style.bottom_dialog, source);
    }

    @Override
    public void onTopicStart() {
        // Loads only in enabled mode; onTopicEnd and onRefresh make the same call.
        if (presenter.isEnabled()) {
            presenter.loadTopics();
        }
    }

    @Override
    public VoiceHelloPresenter getHelper() {
        if (presenter == null) {
            presenter = new VoiceHelloPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onTabSelected(int position) {
        Topic topic = presenter.getTopic(position);
        // A position that has a topic, in enabled mode, opens a confirm box to delete it as a
        // common word.
        if (topic != null && presenter.isEnabled()) {
            ConfirmDialog deleteConfirmDialog = new ConfirmDialog(getContext(), "", "确定删除此条常用语吗？", "删除", "取消", "delete", new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(String s, String s1) {
                    // isEnabled is read again at the moment of the confirm tap, not only when the
                    // box opened.
                    if (presenter.isEnabled()) {
                        presenter.deleteCommonWord(topic.getId());
                    }
                }

                @Override
                public void onCancel(String s) {
                    // Cancel handling is passed to DialogCallbackHelper.
                    DialogCallbackHelper.onCancel(this, s);
                }

                @Override
                public void onDismiss(String s) {

                }
            });
            // The confirm button takes the app's main color.
            deleteConfirmDialog.setConfirmColor(getContext().getResources().getColor(R.color.mainColor));
            deleteConfirmDialog.show();
        }
    }

    @Override
    public void onSave(String words) {
        // Text from AddCommonWordsDialog is saved without a mode check.
        presenter.saveCommonWord(words);
    }

    /**
     * Receives the chosen topic's text, and a call whenever the sheet closes.
     */
    public interface TopicSelectListener {
        void onTopicSelected(String content);

        void onDismiss();
    }

    public SelectTopicDialog(AppCompatActivity context, int themeResId, String source) {
        super(context, themeResId);
        setContentView(R.layout.dialog_select_topic);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Back press and outside taps close the sheet through dismiss, so the listener is notified
        // then as well.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares the presenter; the list is redrawn by notifyDataSetChanged in
        // onRefreshState and showTopicTabs.
        adapter = new TopicAdapter(presenter);
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        changeBatchButton = findViewById(R.id.tv_change_batch);
        tabLayout = findViewById(R.id.commonTabLayout);
        tabLayout.setOnTabSelectListener(tabListener);
        findViewById(R.id.tv_change_batch).setOnClickListener(this);
        // A progress message with empty text is shown as soon as the sheet is built, before any
        // data arrives.
        showProgressMessage("",false);
        presenter.setSource(source);
    }

    public void setListener(TopicSelectListener listener) {
        this.listener = listener;
    }

    public synchronized void dismiss() {
        // The listener hears onDismiss after the window closes; onTabChanged sends it the topic
        // text before this.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    // 重写普通列表显示
    @Override
    public void onRefreshState(boolean isEmpty) {
        // The isEmpty flag is not used; the list is redrawn either way.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTopicEnd() {
        if (presenter.isEnabled()) {
            presenter.loadTopics();
        }
    }

    @Override
    public void onClick(View v) {
        // In enabled mode the button opens the add-words dialog; otherwise it calls setMode(1) on
        // the presenter.
        if (v.getId() == R.id.tv_change_batch) {
            if (presenter.isEnabled()) {
                showAddWordsDialog();
            } else {
                presenter.setMode(1);
            }
        }
    }

    public OnTabSelectListener tabListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            MLog.d("zhangsan", "选中的position:" + position);
            List<TopicTab> tabs = presenter.getTabs();
            // Positions beyond the presenter's tab list are ignored.
            if (tabs.size() > position) {
                TopicTab tab = tabs.get(position);
                presenter.setCategoryId(tab.getCategory_id());
                // The button's selected look follows isEnabled.
                changeBatchButton.setSelected(presenter.isEnabled());
                // Clears the no-more-data state left from the previous category, so load-more can
                // fire again.
                refreshLayout.resetNoMoreData();
                // Enabled mode loads topics and passes true to setEnableRefresh and
                // setEnableLoadMore; the other mode calls setMode(1) and passes false, as
                // showTopicTabs does.
                if (presenter.isEnabled()) {
                    presenter.loadTopics();
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    presenter.setMode(1);
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    public final void showAddWordsDialog() {
        addWordsDialog = new AddCommonWordsDialog(getContext(), this);
        addWordsDialog.show();
    }

    @Override
    public void showTopicTabs(List<TopicTab> tabs) {
        ArrayList<TopicTabEntity> items = new ArrayList<>();
        // -1 means no tab is marked; if several tabs have is_select 1, the last one wins for both
        // the category and the current tab.
        int selectIndex = -1;
        for (int i = 0; i < tabs.size(); i++) {
            TopicTab tab = tabs.get(i);
            TopicTabEntity tabEntity = new TopicTabEntity(tab.getName(), tab.getCategory_id());
            items.add(tabEntity);
            if (tab.getIs_select() == 1) {
                presenter.setCategoryId(tab.getCategory_id());
                selectIndex = i;
            }
        }
        tabLayout.setTabData(items);
        // The current tab is set only when a marked tab was found.
        if (selectIndex != -1) {
            tabLayout.setCurrentTab(selectIndex);
        }
        adapter.notifyDataSetChanged();
        if (presenter.isEnabled()) {
            // In enabled mode the button is marked selected; otherwise its state is left as it
            // was.
            changeBatchButton.setSelected(presenter.isEnabled());
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
        // The sheet shows itself once the tabs arrive.
        show();
    }

    @Override
    public void onTabChanged(int position) {
        Topic topic = presenter.getTopic(position);
        // A position with no topic sends nothing, but the sheet still closes.
        if (listener != null && topic != null) {
            listener.onTopicSelected(topic.getContent());
        }
        dismiss();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is fetched only in enabled mode.
        if (presenter.isEnabled()) {
            presenter.loadMoreTopics();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (presenter.isEnabled()) {
            presenter.loadTopics();
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (refreshLayout != null) {
            // The refresh header is closed after every request, including load-more ones.
            refreshLayout.finishRefresh();
            // After every request, the presenter's page data chooses the call:
            // finishLoadMoreWithNoMoreData on the last page, finishLoadMore otherwise.
            if (presenter.getPageData().isLastPaged()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
