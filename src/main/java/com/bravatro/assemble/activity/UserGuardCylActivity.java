/*
 * Shows guard lists in a ViewPager linked to a sliding tab bar. onCreateContent must run first: it
 * finds the views and creates the pager adapter, which onAfterCreate and addViewAction then use.
 * On a restart, fragments are looked up again by the tags saved in onSaveInstanceState and reused,
 * and new ones are made only where none is found. The question icon opens the guard rules through
 * the app router.
 */
package com.bravatro.assemble.activity;

import app.adapter.FragmentListAdapter;

import app.api.ServiceProvider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import c.y.l.m.guard.guard.GuardCylFragment;
import c.y.l.m.guard.userguard.UserGuardCylFragment;

import com.app.activity.BaseActivity;
import com.app.model.protocol.bean.GuardInfo;
import com.app.util.StatusBarHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravatro.assemble.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的守护/守护我的
 */
public class UserGuardCylActivity extends BaseActivity {

    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public FragmentListAdapter pagerAdapter;
    public ImageView questionButton;
    public UserGuardCylFragment myGuardFragment;
    public GuardCylFragment guardMeFragment;

    @Override
    public void addViewAction() {
        // questionButton is set in onCreateContent. If this runs before that, the call fails with
        // a NullPointerException.
        findViewById(R.id.view_top_left).setOnClickListener(clickListener);
        questionButton.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() { @Override public void onClick(View v) {
                    if (v.getId() == R.id.view_top_left) {
                        finish();
                    }else if (v.getId() == R.id.iv_question) {
                        ServiceProvider.getAppNavigator().getRouter().openUrl("url://m/guards/rule");
                    }
                }
            };


    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

        List<String> tagList = new ArrayList<>();
        // getCharSequence returns null for a missing key, and the stored value is cast straight to
        // String.
        if (savedInstanceState != null) {
            String fragmentTag1 = (String) savedInstanceState.getCharSequence("myGuardFragment");
            tagList.add(fragmentTag1);

            String fragmentTag2 = (String) savedInstanceState.getCharSequence("guardMeFragment");
            tagList.add(fragmentTag2);

            myGuardFragment = (UserGuardCylFragment) getSupportFragmentManager().findFragmentByTag(tagList.get(0));
            guardMeFragment = (GuardCylFragment) getSupportFragmentManager().findFragmentByTag(tagList.get(1));
        }

        // A fragment missing from the restored state is created new, with its type set to MY_GUARD
        // or GUARD_ME.
        if (myGuardFragment == null) {
            myGuardFragment = new UserGuardCylFragment();
            myGuardFragment.setSourceTag(GuardInfo.MY_GUARD);
        }
        if (guardMeFragment == null) {
            guardMeFragment = new GuardCylFragment();
            guardMeFragment.setGuardType(GuardInfo.GUARD_ME);
        }

        // The screen parameter must be a decimal integer string. Otherwise Integer.parseInt throws
        // NumberFormatException and creation fails.
        String userId = getParamStr();
        myGuardFragment.setUserId3(Integer.parseInt(userId));
        pagerAdapter.addFragment(myGuardFragment, "守护");
        viewPager.setAdapter(pagerAdapter);

        // The pager keeps up to three pages on each side of the current one alive instead of
        // recreating them.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_guard_cyl);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(getActivity(), android.R.color.transparent);

        ImageView titleBack = (ImageView) findViewById(R.id.iv_title_back);
        questionButton = (ImageView) findViewById(R.id.iv_question);
        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is bound to the support fragment manager, so the fragments it adds can be
        // found later by tag.
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());
        setNeedStatistical(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Tags are saved under the same keys that onAfterCreate reads back when the activity is
        // recreated.
        outState.putCharSequence("myGuardFragment", pagerAdapter.getFragmentTag("myGuardFragment"));
        outState.putCharSequence("guardMeFragment", pagerAdapter.getFragmentTag("guardMeFragment"));
        super.onSaveInstanceState(outState);
    }
}
