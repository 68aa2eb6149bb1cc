/*
 * Hosts a two-tab pager for a family's join applications and exit notifications, keyed by the id
 * passed in as the widget's parameter string. The pager adapter is built together with the views
 * in onCreateContent. onAfterCreate then adds one fragment per tab and binds the tab strip, so an
 * empty id leaves the pager without pages.
 */
package c.y.l.m.family.apply;

import applylist.FamilyApplyView;
import applylist.FamilyApplyPresenter;

import app.adapter.FragmentListAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import c.y.l.m.family.R;
import c.y.l.m.family.exit.FamilyExitNotifyClyFragment;
import c.y.l.m.family.joinapply.FamilyApplyListClyFragment;

import com.app.activity.BaseWidget;
import com.flyco.tablayout.SlidingTabLayout;

import app.base.BasePresenter2;

public class FamilyApplyCylWidget extends BaseWidget implements FamilyApplyView {

    public FamilyApplyPresenter presenter;
    public FragmentListAdapter pagerAdapter;
    public SlidingTabLayout tabLayout;

    public ViewPager viewPager;

    public FamilyApplyCylWidget(Context context) {
        super(context);
    }

    public FamilyApplyCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyApplyCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_apply_cly);

        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Built here but attached to the pager only in onAfterCreate, after its fragments have
        // been added.
        pagerAdapter = new FragmentListAdapter(mActivity.getSupportFragmentManager());
    }

    @Override
    public void addViewAction() {

    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new FamilyApplyPresenter(this);
        }
        return this.presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        String starId = getParamStr();
        // With no id, neither fragment is created and the pager never gets an adapter.
        if (TextUtils.isEmpty(starId)) {
            return;
        }
        //添加页面
        pagerAdapter.addFragment(FamilyApplyListClyFragment.newInstance("auth", starId),
                "加入申请");
        pagerAdapter.addFragment(FamilyExitNotifyClyFragment.newInstance("exit_notify", starId),
                "退出通知");
        viewPager.setAdapter(pagerAdapter);
        // Keeps both pages alive when switching tabs, rather than rebuilding them.
        viewPager.setOffscreenPageLimit(2);
        // Bound after setAdapter so that the tab strip has the pager's pages to build its tabs
        // from.
        tabLayout.setViewPager(viewPager);
    }
}
