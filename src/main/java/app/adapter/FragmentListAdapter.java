/*
 * Pager adapter over a list of fragments with matching titles, filled in page order by
 * addFragment. As pages are instantiated, it records a tag per fragment class name, built from the
 * container id and the page position. getFragmentTag returns that tag. getItemPosition always
 * answers POSITION_NONE, so every notifyDataSetChanged recreates the pages.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentListAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> fragments;
    public final List<String> titles;
    public Map<String, String> fragmentTags;

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragmentTags = new HashMap<>();
    }

    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Fragments and titles stay aligned by index, which getPageTitle relies on.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list yields null instead of throwing.
        if (fragments != null && fragments.size() != 0) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String name = fragment.getClass().getSimpleName();
        // The page position serves as the id, so each page gets its own tag.
        long id = position;
        String tag = makeFragmentName(container.getId(), id);
        // Keyed by simple class name, so two pages of the same fragment class keep only the tag of
        // the one instantiated last.
        fragmentTags.put(name, tag);
        return fragment;
    }

    public String getFragmentTag(String className) {
        return fragmentTags.get(className);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
