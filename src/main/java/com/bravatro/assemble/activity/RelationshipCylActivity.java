/*
 * Runs the follows page, a three-tab pager for follows, fans and friends. onAfterCreate depends on
 * onCreateContent having already found the tab layout, pager and icon and built the adapter. It
 * reuses fragments restored by tag, creates any that are missing, binds the tabs, marks the fans
 * tab when the current user has new followers and opens the tab named by the page parameter. When
 * the fans tab is selected, that count is cleared, the marker is hidden and 38 is posted on
 * EventBus. onSaveInstanceState stores the fragment tags that onAfterCreate reads back.
 */
package com.bravatro.assemble.activity;

import app.adapter.FragmentListAdapter;

import app.api.ServiceProvider;
import app.api.ApiFactory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import c.y.l.m.fans.fans.FansCylFragment;
import c.y.l.m.fans.lorrara.LorraRaCylFragment;
import c.y.l.m.fans.myfollow.MyFollowCylFragment;

import com.app.activity.BaseActivity;
import com.app.util.MLog;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravatro.assemble.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  关注界面
 */
public class RelationshipCylActivity extends BaseActivity{

    /**
     * These are assigned in onCreateContent and stay null until it runs.
     */
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView questionIcon;
    public FragmentListAdapter pagerAdapter;

    /**
     * Each fragment is either found by its saved tag or created new in onAfterCreate.
     */
    public MyFollowCylFragment myFollowFragment;//关注
    public FansCylFragment fansFragment;//粉丝
    public LorraRaCylFragment friendsFragment;//密友

    @Override public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        List<String> tags = new ArrayList<>();
        // On recreation the tags are read in friends, follow, fans order, so indexes 0, 1 and 2 of
        // tags match the three lookups below.
        if (savedInstanceState != null) {
            tags.add((String) savedInstanceState.getCharSequence("FriendsFragment"));
            tags.add((String) savedInstanceState.getCharSequence("MyFollowFragment"));
            tags.add((String) savedInstanceState.getCharSequence("FansFragment"));

            friendsFragment = (LorraRaCylFragment) getSupportFragmentManager().findFragmentByTag(tags.get(0));
            myFollowFragment = (MyFollowCylFragment) getSupportFragmentManager().findFragmentByTag(tags.get(1));
            fansFragment = (FansCylFragment) getSupportFragmentManager().findFragmentByTag(tags.get(2));
        }
        // Any fragment not found after a restore, and every fragment on a first start, is created
        // here.
        if (fansFragment == null) {
            fansFragment = new FansCylFragment();
        }
        if (friendsFragment == null) {
            friendsFragment = new LorraRaCylFragment();
        }
        if (myFollowFragment == null) {
            myFollowFragment = new MyFollowCylFragment();
        }
        // The adding order fixes the tab indexes as 0 for follows, 1 for fans and 2 for friends.
        // showUnreadTab(1), onPageSelected and the page-parameter switch all rely on this order.
        pagerAdapter.addFragment(myFollowFragment, "关注");
        pagerAdapter.addFragment(fansFragment, "粉丝");
        pagerAdapter.addFragment(friendsFragment, "好友");
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);//缓存所有tab
        tabLayout.setViewPager(viewPager);

        if(ApiFactory.dynamicUserApi().getCurrentUser().getNew_follow_me_num() > 0){//刚进入页面有被关注的新消息
            showUnreadTab(1);
        }

        // A null or unknown parameter matches no branch, so the pager stays on its current page.
        // equals on a literal also accepts null.
        String pageName = getParamStr();
        if("follow_fragment".equals(pageName)){
            viewPager.setCurrentItem(0);
        }else if("fans_fragment".equals(pageName)){
            viewPager.setCurrentItem(1);
        }else if("friends_fragment".equals(pageName)){
            viewPager.setCurrentItem(2);
        }
    }

    @Override public void onCreateContent(Bundle savededInstanceState) {
        setContentView(R.layout.activity_relationship_cyl);
        super.onCreateContent(savededInstanceState);
        setNeedStatistical(false);

        // These lookups and the adapter must exist before onAfterCreate and addViewAction use
        // them.
        questionIcon = (ImageView) findViewById(R.id.iv_question);
        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());
        // The listener is a field initialised at construction, so it is already non-null when this
        // runs.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only the fans tab, index 1, reacts. The user's new-follower count goes to 0,
            // scrollToTab hides that tab's marker, and the integer 38 is posted to EventBus
            // subscribers.
            if(position == 1){
                ApiFactory.dynamicUserApi().getCurrentUser().setNew_follow_me_num(0);//粉丝小红点需要去掉
                scrollToTab(RelationshipCylActivity.this, position);
                EventBus.getDefault().post(38);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Shows a message marker with value 0 and zero margins on the tab, and passes 9 to
     * setMsgVisibility. A position at or beyond the tab count is only logged. For example, with 3
     * tabs, position 1 is shown and position 3 is logged.
     */
    public final void showUnreadTab(int position){
        if(tabLayout.getTabCount() > position){
            tabLayout.showMsg(position,0);
            tabLayout.setMsgMargin(position, 0, 0);
            tabLayout.setMsgVisibility(position,9);
        }else{
            MLog.e("relation_tab","数组下标越界，slidingTabLayout.getTabCount()<position");
        }
    }
    /**
     * Does the reverse of showUnreadTab: it hides the marker and passes 8. It uses the same bounds
     * check and logging.
     */
    public final void showTab(int position){
        if(tabLayout.getTabCount() > position){
            tabLayout.hideMsg(position);
            tabLayout.setMsgVisibility(position,8);//隐藏小红点
        }else{
            MLog.e("relation_tab","数组下标越界，slidingTabLayout.getTabCount()<position");
        }
    }

    /**
     * Tags are saved under the same three keys that onAfterCreate reads, and each key is resolved
     * through the adapter's getFragmentTag.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        String friendsTag = pagerAdapter.getFragmentTag("FriendsFragment");
        outState.putCharSequence("FriendsFragment", friendsTag);
        String myFollowTag = pagerAdapter.getFragmentTag("MyFollowFragment");//关注
        outState.putCharSequence("MyFollowFragment", myFollowTag);
        String fansTag = pagerAdapter.getFragmentTag("FansFragment");//粉丝
        outState.putCharSequence("FansFragment", fansTag);
        super.onSaveInstanceState(outState);
    }

    /**
     * The top-left view closes the page. The question icon opens the intimacy rule URL through the
     * app's page router.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (v.getId() == R.id.view_top_left) {
                finish();
            }else if(v.getId() == R.id.iv_question){
                ServiceProvider.getAppNavigator().getPageRouter().openUrl("url://m/intimacy/rule");

            }
        }
    };

    /**
     * This needs questionIcon from onCreateContent, because otherwise the listener call would fail
     * on null.
     */
    @Override public void addViewAction() {
        findViewById(R.id.view_top_left).setOnClickListener(clickListener);
        questionIcon.setOnClickListener(clickListener);
    }

    /**
     * This static helper only forwards to showTab on the given activity. The page listener uses it
     * with the selected position.
     */
    public static void scrollToTab(RelationshipCylActivity activity,int tabPosition) {
        activity.showTab(tabPosition);
    }

}
