/*
 * Hosts the voice-room ranking as an activity dialog anchored to the bottom, with three pages: the
 * fortune ranking, the charm ranking and the online list, each built for the room id taken from
 * the launch parameter. Tab taps and page swipes both go through updateTab, which swaps the panel
 * background and tells the matching fragment to refresh. The dialog stays subscribed to EventBus
 * for its lifetime. It closes itself when a User is posted (LantaRenRankingFragment posts one when
 * an entry is picked), when a matching integer arrives, or when the user taps outside the panel.
 */
package com.module.voiceroom.dialog.rank;

import app.adapter.FragmentListAdapter;

import com.flyco.tablayout.listener.OnTabSelectListener;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.dialog.BaseActivityDialog;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.flyco.tablayout.SlidingTabLayout;
import com.module.voiceroom.R;
import com.module.voiceroom.dialog.rank.online.VoiceRoomOnlineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class LantaRenRankActivityDialog extends BaseActivityDialog {

    public int roomId;

    public FragmentListAdapter pagerAdapter;
    public LantaRenRankingFragment fortuneFragment;
    public LantaRenRankingFragment charmFragment;
    public VoiceRoomOnlineFragment onlineFragment;

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout rootLayout;
    public RelativeLayout rootContainer;

    @Override
    public int layoutId() {
        return R.layout.dialog_voice_room_rank;
    }

    @Override
    public void applyWindowParams() {
        this.setGravity(Gravity.BOTTOM);
        // Set before the base call so that both values are in place when super.applyWindowParams
        // runs.
        this.setTouchOutsideFinish(true);
        super.applyWindowParams();
    }

    /**
     * The empty body replaces the base implementation, so no orientation is requested.
     */
    @Override
    public void setRequestedOrientation() {

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // Registration happens before the null check, so even the early finish path relies on
        // onDestroy to unregister.
        EventBus.getDefault().register(this);
        Object object = getParam();
        if (object == null) {
            finish();
            return;
        }
        VoiceRoomBaseP paramProfilePortal = (VoiceRoomBaseP) object;
        roomId = paramProfilePortal.getId();
        tabLayout = (SlidingTabLayout) this.findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        rootLayout = (LinearLayout) this.findViewById(R.id.ll_root);
        rootContainer = (RelativeLayout) this.findViewById(R.id.root_container);

        pagerAdapter = new FragmentListAdapter(this.getSupportFragmentManager());
        fortuneFragment = LantaRenRankingFragment.newInstance("fortune", roomId);
        pagerAdapter.addFragment(fortuneFragment, "富豪榜");
        charmFragment = LantaRenRankingFragment.newInstance("charm", roomId);
        pagerAdapter.addFragment(charmFragment, "魅力榜");
        onlineFragment = VoiceRoomOnlineFragment.newInstance(roomId);
        pagerAdapter.addFragment(onlineFragment, "在线列表");
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is more than the three pages, so every fragment stays alive and keeps its
        // loaded list while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTab(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewPager.setCurrentItem(0, true);
        // Marks the first tab directly in the strip so that its selected state matches page 0.
        tabLayout.onPageSelected(0);

        rootContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The empty handler makes the panel itself clickable, so a tap on it is consumed here
        // instead of reaching an enclosing view such as the container that finishes the dialog.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
    }

    /**
     * Maps the page index to a background and a fragment action. Index 1 is charm, index 2 reloads
     * the online list, and every other index, including 0, falls back to fortune. Setting the rank
     * type on a ranking fragment also reloads its list.
     */
    public final void updateTab(int position) {
        if (position == 1) {
            rootLayout.setBackgroundResource(R.mipmap.bg_voice_rank_charm);
            charmFragment.setRankType("charm");
        } else if (position == 2) {
            rootLayout.setBackgroundResource(R.mipmap.bg_voice_rank_online);
            onlineFragment.loadData();
        } else {
            rootLayout.setBackgroundResource(R.mipmap.bg_voice_rank_fortune);
            fortuneFragment.setRankType("fortune");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(User user) {
        if (user != null) {
            finish();
        }
    }

    @Subscribe
    public void needFinish(Integer integer) {
        // Only the value 52 closes the dialog; every other integer is ignored.
        if (integer == 52) {
            finish();
        }
    }


}
