/*
 * Pager adapter whose pages come from tab menus, each holding a fragment, title, style and
 * selection flag. It also drives a SlidingTabLayout bound to the same ViewPager. addMenu numbers
 * menus in insertion order and remembers the last one flagged as selected. setViews must come
 * before attachViews or an updating addMenu, since both do nothing without the pager and tab
 * layout. setMenus rebuilds only when titles, styles or flags differ, then reattaches the views
 * and moves to the selected page.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.model.protocol.bean.TabMenu;
import com.app.util.MLog;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public Map<String, String> fragmentTags = new HashMap<>();
    public List<TabMenu> menus = new ArrayList<>();
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public int selectedIndex = 0;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        if (menus != null && menus.size() > 0) {
            for (TabMenu menu : menus) {
                fragments.add(menu.getFragment());
            }
        }
        return fragments;
    }

    /**
     * Fragments are not compared, so menus with equal title, style and flag count as the same; any
     * null menu counts as different.
     */
    public final boolean isSameMenu(TabMenu m, TabMenu m2) {
        if (m == null || m2 == null) {
            return false;
        } else {
            return TextUtils.equals(m.getTitle(), m2.getTitle())
                    && TextUtils.equals(m.getStyle(), m2.getStyle())
                    && m.isIs_select() == m2.isIs_select();
        }
    }

    public void addFragment(Fragment fragment, String title) {
        TabMenu menu = new TabMenu();
        menu.setTitle(title);
        menu.setFragment(fragment);
        addMenu(menu, false);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Any exception thrown by the base destroyItem is caught and ignored.
        try {
            super.destroyItem(container, position, object);
        } catch (Exception e) {
        }
    }

    public void addMenu(TabMenu menu, boolean update) {
        // Menus without a fragment are dropped unnumbered. The index equals the list position:
        // with two menus already held, the new one gets 2. If several are flagged selected, the
        // last one added wins.
        if (menu != null && menu.getFragment() != null) {
            menu.setIndex(menus.size());
            if (menu.isIs_select()) {
                selectedIndex = menu.getIndex();
            }
            menus.add(menu);
            // Without update nothing is redrawn; setMenus relies on its own attachViews call
            // instead.
            if (update && tabLayout != null && viewPager != null) {
                notifyDataSetChanged();
                tabLayout.notifyDataSetChanged();
                viewPager.setCurrentItem(selectedIndex, true);
            }
        }
    }

    public void attachViews() {
        if (viewPager != null && tabLayout != null) {
            // Setting the adapter again makes the pager rebuild its pages. The tab strip is then
            // rebound, and the selected page and tab are highlighted. Any exception is swallowed.
            try {
                viewPager.setAdapter(this);
                tabLayout.setViewPager(viewPager);
                MLog.e("tabmenu", "notifyData " + selectedIndex);
                viewPager.setCurrentItem(selectedIndex, true);
                tabLayout.onPageSelected(selectedIndex);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public int getCount() {
        return menus != null ? menus.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty menu list yields null instead of throwing.
        if (menus.size() > 0) {
            return menus.get(position).getFragment();
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menus.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String name = fragment.getClass().getSimpleName();
        // The page position serves as the id, so each page gets its own tag.
        long id = position;
        String tag = makeFragmentName(container.getId(), id);
        // Keyed by fragment class simple name, so two tabs with the same fragment class keep only
        // the tag of the one instantiated last.
        fragmentTags.put(name, tag);
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every notifyDataSetChanged makes the pager recreate all pages.
        return POSITION_NONE;
    }

    /**
     * Each menu's fragment reference is dropped before clearing, so menu objects held elsewhere no
     * longer point at their fragment; selectedIndex is left unchanged and the pager is not
     * notified.
     */
    public void clearMenus() {
        if (menus == null) {
            return;
        }
        for (TabMenu menu : menus) {
            menu.setFragment(null);
        }
        menus.clear();
    }

    public void setViews(ViewPager viewPager, SlidingTabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    public void setMenus(List<? extends TabMenu> newMenus) {
        // A null list is ignored rather than treated as empty.
        if (newMenus == null) {
            return;
        }
        boolean update = false;
        int size = newMenus.size();
        int count = this.menus.size();
        int length = 0;
        // A size change always rebuilds. With equal sizes, menus are compared pairwise in order,
        // and the first mismatch triggers the rebuild. For the same three tabs with selection
        // moved from the first to the second, index 0 already differs.
        if (size != count) {
            update = true;
        } else {
            length = Math.min(size, count);
            for (int i = 0; i < length; i++) {
                TabMenu m1 = newMenus.get(i);
                TabMenu m2 = this.menus.get(i);
                if (!isSameMenu(m1, m2)) {
                    update = true;
                    break;
                }
            }
        }
        MLog.e("tabmenus", "isChanged " + update);
        if (!update) {
            return;
        }
        this.menus.clear();
        // Reset so that a list with no flagged menu opens on the first tab; addMenu sets it again
        // from a flagged menu and renumbers each menu from zero.
        selectedIndex = 0;
        for (TabMenu menu : newMenus) {
            addMenu(menu, false);
        }
        attachViews();
    }

    /**
     * Matches on style and title only and returns the first match's fragment; the selection flag
     * is ignored.
     */
    public Fragment findFragment(TabMenu menu) {
        if (menu == null || menus.size() == 0) {
            return null;
        }
        for (TabMenu m : menus) {
            if (TextUtils.equals(menu.getStyle(), m.getStyle())
                    && TextUtils.equals(menu.getTitle(), m.getTitle())) {
                return m.getFragment();
            }
        }
        return null;
    }
}
