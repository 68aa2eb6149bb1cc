/*
 * Shows a bottom-anchored dialog with up to three tabbed pages (common words, chat topics, quick
 * voice replies) for the user passed in as the dialog parameter. onCreateContent builds the pages
 * and wires the ViewPager to the sliding tab strip. Page changes go through applyFragment, which
 * records the visible page in currentFragment and toggles the manage button. performManage then
 * acts on whichever page is current.
 */
package com.chat.topicgroup;

import app.adapter.FragmentListAdapter;

import app.api.ApiFactory;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.dialog.BaseActivityDialog;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.chat.topicgroup.commonwords.QuickCommonWordsFragment;
import com.chat.topicgroup.quikvoice.QuickVoiceReplyFragment;
import com.chat.topicgroup.topic.QuickChatTopicFragment;
import com.flyco.tablayout.SlidingTabLayout;

import app.listener.NormalClickListener;

public class ChatTopicGroupActivityDialog extends BaseActivityDialog {
    public LinearLayout llRoot;
    public RelativeLayout rootContainer;
    public TextView managerView;
    public QuickCommonWordsFragment commonWordsFragment;
    public QuickChatTopicFragment chatTopicFragment;
    public QuickVoiceReplyFragment voiceReplyFragment;
    public ViewPager viewPager;

    public FragmentListAdapter pagerAdapter;
    /**
     * Null until applyFragment or selectInitialTab sets it; while null, performManage matches no
     * branch and does nothing.
     */
    public Fragment currentFragment;
    public SlidingTabLayout tabLayout;

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int vId = v.getId();
            if (vId == R.id.ll_root) {
                // clicks on the panel itself do not close the dialog
            } else if (vId == R.id.root_container) {
                // A tap on the outer container, outside the panel, closes the dialog.
                finish();
            } else if (vId == R.id.tv_manager) {
                performManage();
            }
        }
    };

    @Override
    public void applyWindowParams() {
        super.applyWindowParams();
        // Together with BOTTOM gravity, the dialog acts as a bottom sheet that closes on an
        // outside touch.
        setTouchOutsideFinish(true);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_chat_topic_group;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        User user = (User) getParam();
        // An absent user or a non-positive id returns before any view is bound or listener set, so
        // the layout shows with no pages.
        if (user == null || user.getId() < 1) {
            return;
        }

        llRoot = findViewById(R.id.ll_root);
        rootContainer = findViewById(R.id.root_container);
        managerView = findViewById(R.id.tv_manager);
        tabLayout = findViewById(R.id.slidingTabLayout);
        viewPager = findViewById(R.id.viewpager);

        //设置fragment
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());

        commonWordsFragment = QuickCommonWordsFragment.newInstance();
        pagerAdapter.addFragment(commonWordsFragment, "常用语");

        // The topic and voice pages are optional, so there are one to three pages and their
        // indices shift. Without the topic page, the voice page sits at index 1.
        if (user.getChat_assistant_menu() != null) {
            chatTopicFragment = QuickChatTopicFragment.newInstance(user);
            pagerAdapter.addFragment(chatTopicFragment, "精选话题");
        }
        if (user.isShow_quick_reply_tab()) {
            voiceReplyFragment = QuickVoiceReplyFragment.newInstance();
            pagerAdapter.addFragment(voiceReplyFragment, "快捷语音");
        }

        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is above the most pages this dialog can hold (three), so no page is torn
        // down and reloaded while swiping.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The position is looked up in the adapter's own list, so it matches whichever
                    // optional pages were added. Any lookup failure is only logged.
                    Fragment fragment = pagerAdapter.getFragments().get(position);
                    applyFragment(fragment);
                } catch (Exception e) {
                    MLog.e("ChatTopicGroupActivityDialog ", "onPageSelected " + e.getMessage());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after the page listener is registered, so a nonzero initial index reaches
        // applyFragment through onPageSelected.
        selectInitialTab();

        rootContainer.setOnClickListener(clickListener);
        // Giving the panel its own listener makes it consume taps, so they don't fall through to
        // rootContainer and close the dialog.
        llRoot.setOnClickListener(clickListener);
        managerView.setOnClickListener(clickListener);

    }

    public final void applyFragment(Fragment fragment) {
        if (fragment instanceof QuickVoiceReplyFragment) {

            managerView.setSelected(false);
            currentFragment = voiceReplyFragment;

        } else if (fragment instanceof QuickChatTopicFragment) {
            // Only the topic page marks the manage button as selected; the other two pages clear
            // it.
            managerView.setSelected(true);
            currentFragment = chatTopicFragment;

        } else {
            managerView.setSelected(false);
            currentFragment = commonWordsFragment;
        }
    }

    /**
     * The common-words and voice pages open their manager screens and close this dialog. The topic
     * page stays open and reloads its first page of topics.
     */
    public final void performManage() {
        if (currentFragment instanceof QuickCommonWordsFragment) {
            // 常用语管理
            ApiFactory.commonApi().showCommonWordsManager();
            finish();
        } else if (currentFragment instanceof QuickChatTopicFragment) {
            // 刷新
            ((QuickChatTopicFragment) currentFragment).refreshTopics();
        } else if (currentFragment instanceof QuickVoiceReplyFragment) {
            // 快速回复
            ApiFactory.commonApi().showQuickReplyManager("");
            finish();
        }
    }

    public final void selectInitialTab() {
        // 计算初始 tab（精选话题/快捷语音 优先于 常用语）
        if (pagerAdapter.getFragments() == null || pagerAdapter.getFragments().isEmpty()) {
            return;
        }
        int initialIndex = 0;
        // Scans from the last page backward and takes the first topic or voice page it meets. For
        // example, pages [words, topics, voice] give index 2, and [words, topics] give 1.
        for (int i = pagerAdapter.getFragments().size() - 1; i >= 0; --i) {
            Fragment f = pagerAdapter.getFragments().get(i);
            if (f instanceof QuickVoiceReplyFragment || f instanceof QuickChatTopicFragment) {
                initialIndex = i;
                break;
            }
        }
        // At index 0 the ViewPager doesn't change pages, so onPageSelected never fires and
        // currentFragment is set here instead.
        if (initialIndex == 0) {
            currentFragment = commonWordsFragment;
        }
        viewPager.setCurrentItem(initialIndex , true);
        tabLayout.onPageSelected(initialIndex);
    }
}
