/*
 * Hosts a two-page tabbed screen in which a ViewPager of user lists is tied to a SlidingTabLayout,
 * with a back button that closes the screen. onCreateContent inflates the layout, builds the
 * FragmentListAdapter on the activity's support fragment manager and fills it with both pages. It
 * then binds the adapter to the pager and the pager to the tab strip, and onAfterCreate later
 * moves to the first page. The presenter is created lazily in getPresenter and reused after that.
 */
package c.y.l.m.wholookme.watchertab;

import app.adapter.FragmentListAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import c.y.l.m.wholookme.R;
import c.y.l.m.wholookme.nortanex.NortaNexCylFragment;
import c.y.l.m.wholookme.wholookme.WhoLookMeCylFragment;

import com.app.activity.BaseWidget;
import com.flyco.tablayout.SlidingTabLayout;

import app.listener.NormalClickListener;

import watcher.WatcherCylTabPresenter;
import watcher.WatcherCylTabView;

import app.base.BasePresenter2;

public class WatcherCylTabWidget extends BaseWidget implements WatcherCylTabView {
    public WatcherCylTabPresenter presenter;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentListAdapter pagerAdapter;


    /**
     * 返回
     */
    public NormalClickListener backClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            finish();
        }
    };

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.iv_back, backClickListener);
    }

    /**
     * The order of the addFragment calls fixes the page indexes: index 0 is the visitors list and
     * index 1 is the visited list, and the titles become the tab labels once the strip is bound.
     */
    public final void addFragmentTabs() {
        pagerAdapter.addFragment(new WhoLookMeCylFragment(), "谁看过我");
        pagerAdapter.addFragment(new NortaNexCylFragment(), "我看过谁");

    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new WatcherCylTabPresenter(this);
        }
        return presenter;
    }

    public WatcherCylTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WatcherCylTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WatcherCylTabWidget(Context context) {
        super(context);
    }


    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        viewPager.setCurrentItem(0, true);
        // Calls the strip's selection handler directly, so its indicator marks tab 0 without
        // waiting for a page-change callback from the pager.
        tabLayout.onPageSelected(0);
    }


    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_watcher_tab_cyl);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_main_top);
        viewPager = (ViewPager) findViewById(R.id.vp_container_main);
        pagerAdapter = new FragmentListAdapter(mActivity.getSupportFragmentManager());
        // Pages are added before setAdapter and setViewPager so that the tab strip builds its tabs
        // from both pages.
        addFragmentTabs();
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 is more than the two pages, so both fragments stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager);
    }

}
