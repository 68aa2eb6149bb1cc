/*
 * Shows chat topics grouped into category tabs for one user, with data from a lazily created
 * TopicPresenter. The user id travels in the fragment arguments and is handed to the presenter
 * before the first load. When the presenter delivers the tabs, the flagged default is preselected.
 * Tab selection, the change-batch button and the dialog's refreshTopics all reload page 1 of the
 * current category. Clicking a topic posts it on the EventBus and closes the host activity.
 */
package com.chat.topicgroup.topic;

import chattopic.TopicAdapter;
import chattopic.TopicPresenter;
import chattopic.TopicView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.message.tag.TypedItem;

import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.Topic;
import com.app.model.protocol.bean.TopicTab;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.chat.topicgroup.R;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuickChatTopicFragment extends BaseFragment implements TopicView, View.OnClickListener {
    public RecyclerView recyclerView;
    public TopicAdapter adapter;
    public CommonTabLayout tabLayout;
    public TopicPresenter presenter;
    public static String USER_ID = "userId";

    /**
     * Called with the topic text on click, but only when it is set and the topic exists.
     */
    public TopicContentListener topicContentListener;

    public interface TopicContentListener {
        void onTopicSelected(String content);
    }

    /**
     * The id is stored in the arguments under USER_ID. onCreateContent reads it back, so the
     * fragment must be created here, or getArguments() has nothing to return.
     */
    public static QuickChatTopicFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putInt(USER_ID, user.getId());
        QuickChatTopicFragment fragment = new QuickChatTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TopicPresenter getPresenter() {
        if (presenter == null) {
            presenter = new TopicPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.fragment_quick_chat_topic);
        int userId = getArguments().getInt(USER_ID);
        // The presenter takes the id as a string; for example, 42 is passed as "42".
        presenter.setUserId(String.valueOf(userId));

        // Setup RecyclerView
        recyclerView = (RecyclerView) findViewById(com.bravatro.kiwi.R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TopicAdapter(presenter);
        recyclerView.setAdapter(adapter);
        
        // Setup TabLayout
        tabLayout = (CommonTabLayout) findViewById(com.bravatro.kiwi.R.id.commonTabLayout);
        tabLayout.setOnTabSelectListener(tabSelectListener);
        
        // Setup click listeners
        findViewById(R.id.tv_change_batch).setOnClickListener(this);
        
        // Load initial data
        presenter.loadInitialData();
    }

    public OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            MLog.d("tester", "选中的position:"+position);
            List<TopicTab> tabList = presenter.getTopicTabs();
            // Skips positions past the loaded tab list, such as a tap before the tabs arrive.
            if (tabList.size()> position) {
                TopicTab selectedTab = tabList.get(position);
                presenter.selectCategory(selectedTab.getCategory_id());
                // Switching category always restarts at page 1, not at the page the previous
                // category had reached.
                presenter.loadTopics(1);
            }
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    @Override
    public void onTabsLoaded(List<TopicTab> tabs) {
        // Convert TopicTab list to tab items for CommonTabLayout
        ArrayList<TypedItem> tabEntities = new ArrayList<>();
        int defaultSelected = -1;

        for (int i = 0; i < tabs.size(); i++) {
            TopicTab tab = tabs.get(i);
            TypedItem customTabEntity = new TypedItem(tab.getName(), tab.getCategory_id());
            tabEntities.add(customTabEntity);
            // Every tab flagged 1 overwrites the previous choice, so the last flagged tab wins.
            // Flags [0,1,1] select index 2 and its category.
            if (tab.getIs_select()==1) {
                presenter.selectCategory(tab.getCategory_id());
                defaultSelected = i;
            }
        }
        tabLayout.setTabData(tabEntities);
        // With no flagged tab, setCurrentTab is skipped and the presenter's category stays as it
        // was.
        if (defaultSelected!=-1) {
            tabLayout.setCurrentTab(defaultSelected);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTopicClick(int position) {
        Topic topic = presenter.getTopic(position);
        if (topicContentListener!=null && topic!=null) {
            topicContentListener.onTopicSelected(topic.getContent());
        }
        // Posts a CustomBus tagged 2 and closes the activity, whether or not the listener was
        // called.
        CustomBus event = new CustomBus(2, "", topic);
        EventBus.getDefault().post(event);
        getActivity().finish();
    }

    @Override
    public void onDataChanged(boolean changeBatch) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the dialog's manage button while this page is current; it reloads the first page
     * of the selected category.
     */
    public void refreshTopics() {
        presenter.loadTopics(1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_change_batch) {
            // The change-batch button uses the same page-1 load as refreshTopics.
            presenter.loadTopics(1);
        }
    }
}
