/*
 * Shows two guard lists in a ViewPager driven by two synced tab layouts; they are two instances of
 * one fragment type, set to MY_GUARD and GUARD_ME. onCreateContent finds the views and creates the
 * adapter, addViewAction wires the clicks, and onAfterCreate builds or restores the fragments and
 * links the pager to the tabs. onSaveInstanceState stores the fragment references for a later
 * restore, and onResume shows or hides the guard entry from the current user's setting.
 */
package com.bravatro.assemble.activity;

import app.api.ApiFactory;
import app.api.ServiceProvider;

import app.adapter.FragmentListAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import c.y.l.m.guard.guard.GuardCylFragment;

import com.app.activity.BaseActivity;
import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.GuardInfo;
import com.app.util.StatusBarHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravatro.assemble.R;

public class GuardCylActivity extends BaseActivity {
        public ImageView titleBackIcon;
        public ImageView questionIcon;
        public SlidingTabLayout secondTabLayout;
        public SlidingTabLayout firstTabLayout;
        public ViewPager viewPager;
        /**
         * Created in onCreateContent; onAfterCreate adds both pages to it, so it must exist before
         * that call.
         */
        public FragmentListAdapter pagerAdapter;
        public GuardCylFragment myGuardFragment;
        public GuardCylFragment guardMeFragment;

        @Override
        public void onCreateContent(Bundle savedInstanceState) {
            setContentView(R.layout.activity_guard_cyl);
            super.onCreateContent(savedInstanceState);
            setShowAd(false);
            StatusBarHelper.setStatusBarColor(getActivity(), android.R.color.transparent);
            setNeedStatistical(false);
            titleBackIcon = (ImageView) findViewById(R.id.iv_title_back);
            questionIcon = (ImageView) findViewById(R.id.iv_question);
            firstTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
            secondTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout1);
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());

        }

        @Override
        public void addViewAction() {
            // view_top_left, rl_guard and the question icon all share clickListener, which tells
            // them apart by view id.
            findViewById(R.id.view_top_left).setOnClickListener(clickListener);
            findViewById(R.id.rl_guard).setOnClickListener(clickListener);
            questionIcon.setOnClickListener(clickListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        @Override
        public void onAfterCreate(Bundle savedInstanceState) {
            super.onAfterCreate(savedInstanceState);
            // On recreation, the references saved in onSaveInstanceState locate fragments the
            // manager already restored, so they are reused rather than stacked twice.
            if (savedInstanceState != null) {
                myGuardFragment = (GuardCylFragment) getSupportFragmentManager().getFragment(savedInstanceState, "myGuardFragment");
                guardMeFragment = (GuardCylFragment) getSupportFragmentManager().getFragment(savedInstanceState, "guardMeFragment");
            }
            // A fragment is only built if none was found, for example on first launch. Found or
            // built, each gets its type and this activity's title views.
            if (myGuardFragment == null) { // page 0
                myGuardFragment = new GuardCylFragment();
            }
            myGuardFragment.setGuardType(GuardInfo.MY_GUARD);
            myGuardFragment.bindTitleViews(firstTabLayout, secondTabLayout, titleBackIcon, questionIcon);
            if (guardMeFragment==null){
                guardMeFragment = new GuardCylFragment();
            }
            guardMeFragment.setGuardType(GuardInfo.GUARD_ME);
            guardMeFragment.bindTitleViews(firstTabLayout, secondTabLayout, titleBackIcon, questionIcon);
            // The order of addFragment sets the page index: myGuardFragment is page 0 and
            // guardMeFragment page 1. The strings are the tab titles.
            pagerAdapter.addFragment(myGuardFragment, "我守护");
            pagerAdapter.addFragment(guardMeFragment, "守护我");
            viewPager.setAdapter(pagerAdapter);
            // A limit of 3 is more than the two pages, so neither fragment is destroyed while the
            // other is shown.
            viewPager.setOffscreenPageLimit(3);
            // Both tab layouts follow the same pager, so selecting a page moves the highlight in
            // each.
            firstTabLayout.setViewPager(viewPager);
            secondTabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0, true);
            // Calling onPageSelected(0) directly marks the first tab as selected in each layout
            // without waiting for a pager callback.
            firstTabLayout.onPageSelected(0);
            secondTabLayout.onPageSelected(0);

        }

        public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        /**
         * view_top_left finishes, iv_question opens the rules route through the shared router, and
         * rl_guard calls ApiFactory.commonApi().openGuard(); any other id does nothing.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.view_top_left) {
                    finish();
                } else if (v.getId() == R.id.iv_question) {
                    ServiceProvider.getInstance().getRouter().openUrl("url://m/guards/rule");
                }else if (v.getId() == R.id.rl_guard){
                    ApiFactory.commonApi().openGuard();
                }
            }
        };

        @Override
        public void onResume() {
            super.onResume();
            // Checked on every resume, so the entry follows the user's isHiddenMyGuard value each
            // time the screen comes back to the front.
            if (!BaseRuntimeData.getInstance().getUser().isHiddenMyGuard()) {
                findViewById(R.id.rl_guard).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rl_guard).setVisibility(View.GONE);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            // putFragment accepts only fragments attached to the manager, so the isAdded checks
            // skip a page that was never attached. The keys match those read back in
            // onAfterCreate.
            if (myGuardFragment.isAdded()) getSupportFragmentManager().putFragment(outState, "myGuardFragment", myGuardFragment);
            if (guardMeFragment.isAdded()) getSupportFragmentManager().putFragment(outState, "guardMeFragment", guardMeFragment);
            super.onSaveInstanceState(outState);
        }
    }
