/*
 * Shows one user's medals as a tab bar over swipeable pages, under a header with avatar, nickname
 * and medal count. After creation the widget reads a UserForm parameter, gives its user id to the
 * presenter, builds the pager adapter and asks the presenter to load medals. The presenter answers
 * through onMedalsLoaded, which attaches one fragment to each tab and then fills the header. The
 * adapter's menus are cleared when the widget is destroyed.
 */
package c.y.l.m.medal.tab;

import app.medal.MedalsPresenter;
import app.medal.MedalsView;

import app.adapter.TabPagerAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import c.y.l.m.medal.R;
import c.y.l.m.medal.fragment.MedalCylFragment;

import com.app.activity.BaseWidget;
import com.app.model.form.UserForm;
import com.app.model.protocol.MedalsListP;
import com.app.model.protocol.bean.TabMenu;
import com.flyco.tablayout.SlidingTabLayout;

import app.listener.NormalClickListener;

import java.util.List;

import immersive.ImmersiveHelper;

import app.base.BasePresenter2;

public class MedalTabCylWidget extends BaseWidget implements MedalsView {
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public MedalsPresenter presenter;
    /**
     * Tabs from the most recent load; each gets its page fragment attached in onMedalsLoaded.
     */
    public List<TabMenu> tabs;
    public TabPagerAdapter adapter;


    public MedalTabCylWidget(Context context) {
        super(context);
    }

    public MedalTabCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MedalTabCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // Only the top-left view is wired here, and the listener below closes the screen when it
        // is clicked.
        setViewOnClick(R.id.view_top_left, backClickListener);
    }

    public NormalClickListener backClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.view_top_left) {
                finish();
            }
        }
    };

    /**
     * Returns early when the response carries no user info, so the header keeps whatever the
     * layout shows.
     */
    public void showUserInfo(MedalsListP p) {
        if (p.getUser_info() == null) {
            return;
        }
        displayImageWithCacheable(R.id.iv_avatar, p.getUser_info().getAvatar_url(), -1);
        setText(R.id.tv_name, p.getUser_info().getNickname());

        // 勋章数量高亮并放大显示
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("已获得%d枚勋章", p.getUser_info().getMedal_num()));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FFDA66"));//颜色
        // The count is found by searching the formatted text, and the prefix holds no digits, so
        // the first match is the count itself. For 5 medals the text is 已获得5枚勋章, the match starts
        // at index 3, and both spans cover 3 to 4.
        builder.setSpan(span2, builder.toString().indexOf(String.valueOf(p.getUser_info().getMedal_num())), builder.toString().indexOf(String.valueOf(p.getUser_info().getMedal_num())) + String.valueOf(p.getUser_info().getMedal_num()).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The flag true makes 12 a density-independent size, so only the count's digits are
        // enlarged.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        builder.setSpan(sizeSpan, builder.toString().indexOf(String.valueOf(p.getUser_info().getMedal_num())), builder.toString().indexOf(String.valueOf(p.getUser_info().getMedal_num())) + String.valueOf(p.getUser_info().getMedal_num()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(R.id.tv_desc, builder);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Created lazily and kept, so later calls return the same presenter.
        if (presenter == null) {
            presenter = new MedalsPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onMedalsLoaded(MedalsListP p) {
        tabs = p.getTabs();
        // A null adapter means onAfterCreate stopped early for lack of a UserForm, so there is
        // nowhere to put pages.
        if (tabs == null||adapter==null) {
            return;
        }
        // With no tabs the header is not filled either, because showUserInfo is only reached after
        // the tab loop.
        if (tabs.size() == 0) {
            return;
        }
        for (TabMenu m : tabs) {
            // Reuses a fragment the adapter already holds for this menu, so a reload does not
            // create duplicate pages. Only new menus get a fresh MedalCylFragment, built from the
            // tab URL and the user id set in onAfterCreate.
            Fragment f = adapter.findFragment(m);
            if (f == null) {
                f = MedalCylFragment.newInstance(m.getUrl(), presenter.getUserId());
            }
            m.setFragment(f);
        }
        // Menus are handed over only after every one of them holds a fragment.
        adapter.setMenus(tabs);
        showUserInfo(p);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_medal_tab_cyl);
        View topView = findViewById(R.id.layout_title);
        ImmersiveHelper.getInstance().setup(getActivity(), topView);
        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        UserForm form = null;
        // A missing or wrongly typed parameter is caught and logged, which leaves form null.
        try {
            form = (UserForm) getParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (form == null) {
            return;
        }
        // The user id must be set before loadMedals, because fragments created when the load
        // returns read it from the presenter.
        presenter.setUserId(form.userid);
        // The adapter is built before the load starts, so onMedalsLoaded finds it ready.
        adapter = new TabPagerAdapter(mActivity.getSupportFragmentManager());
        adapter.setViews(viewPager, tabLayout);
        setTextColor(R.id.txt_top_center, getResources().getColor(R.color.title_color));
        setImageResource(R.id.iv_top_left, R.mipmap.icon_back_black);
        setBackgroundColor(R.id.layout_title, getResources().getColor(R.color.picture_color_transparent));
        presenter.loadMedals();
    }

    @Override
    public void onDestroy() {
        // Clears the adapter's menus before base teardown; the adapter is still null if creation
        // stopped early.
        if (adapter != null) {
            adapter.clearMenus();
        }
        super.onDestroy();
    }
}
