/*
 * Shows a family's members in a sliding tab strip above a ViewPager of member-list fragments.
 * onCreateContent must run before onAfterCreate, because onAfterCreate uses the tab layout, pager
 * and adapter it sets up. onAfterCreate reads the Family parameter and builds the members tab,
 * plus a visitors tab when the presenter allows it. It then binds the pager to the tabs. customBus
 * later rewrites the first tab's title with the member count that the members fragment reports.
 */
package c.y.l.m.family.members;

import app.adapter.FragmentListAdapter;

import familywidget.FamilyWidgetPresenter;
import familywidget.FamilyWidgetView;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import c.y.l.m.family.R;
import c.y.l.m.family.members.list.FamilyMemberListClyFragment;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.Family;
import com.flyco.tablayout.SlidingTabLayout;

import app.listener.NormalClickListener;

import app.base.BasePresenter2;

public class FamilyMembersClyWidget extends BaseWidget implements FamilyWidgetView
{

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public FamilyWidgetPresenter presenter;
    public FragmentListAdapter pagerAdapter;
    public FamilyMemberListClyFragment guestFragment, familyFragment;
    public FamilyMembersClyWidget(@NonNull Context context) {
        super(context);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(R.id.view_top_left, backClickListener);
    }

    @Override
    public void customBus(Object object) {
        super.customBus(object);
        // A null object passes this cast and is handled by the return below.
        CustomBus customBus = (CustomBus) object;
        if (customBus == null) {
            return;
        }
        // The first title view exists only after the tabs are built, so early or tabless events
        // are ignored.
        if (tabLayout.getTitleView(0) != null) {
            tabLayout.getTitleView(0).setText(String.format("家族成员(%d人)", customBus.getWhat()));
        }
    }

    public FamilyMembersClyWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyMembersClyWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (this.presenter == null) {
            this.presenter = new FamilyWidgetPresenter(this);
        }
        return this.presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        setImageResource(R.id.iv_top_left, R.mipmap.icon_back_black);
        // A missing parameter, or one that fails the cast, leaves family null; the widget then
        // closes itself instead of building empty tabs.
        Family family = null;
        try {
            family = (Family) getParam();
        } catch (Exception e) {

        }
        if (family == null) {
            finish();
            return;
        }
        familyFragment = new FamilyMemberListClyFragment();
        Bundle bundle = new Bundle();
        // Only this fragment gets the TAB argument, so only the members tab reports its count back
        // through customBus.
        bundle.putString("TAB", "FAMILY_TAB");
        familyFragment.setArguments(bundle);
        // Tab code 1 selects members, and code 2 (used below) selects visitors; the code is handed
        // to the fragment's presenter.
        familyFragment.loadMembers(1, family);
        pagerAdapter.addFragment(familyFragment, "家族成员(" + family.getUser_num() + "人)");
        if (presenter.isSupportFamilyTourist()) {
            guestFragment = new FamilyMemberListClyFragment();
            guestFragment.loadMembers(2, family);
            pagerAdapter.addFragment(guestFragment, "游客成员");
        } else {
            // With a single tab, the indicator is hidden by giving it zero height.
            tabLayout.setIndicatorHeight(0);
        }
        viewPager.setAdapter(pagerAdapter);
        // There are at most two pages, so a limit of 3 keeps every tab's fragment alive while the
        // user switches between them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_family_person_cly);
        tabLayout = findViewById(R.id.slidingTabLayout);
        viewPager = findViewById(R.id.viewpager);
        // Pages are managed by the host activity's fragment manager.
        pagerAdapter = new FragmentListAdapter(getActivity().getSupportFragmentManager());
    }

    public NormalClickListener backClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.view_top_left) {
                finish();
            }
        }
    };
}
