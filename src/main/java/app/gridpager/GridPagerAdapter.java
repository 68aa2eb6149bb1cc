/*
 * Pages a fixed array of GridViews through a ViewPager, one grid per page. instantiateItem
 * attaches the grid for a position and returns that same view as the page key, destroyItem
 * detaches it, and isViewFromObject matches by identity. update refreshes every grid's adapter
 * without rebuilding pages.
 */
package app.gridpager;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class GridPagerAdapter extends PagerAdapter {

	private GridView grids[];

	public GridPagerAdapter(GridView grids[]) {
		super();
		this.grids = grids;
	}

	/**
	 * Out-of-range positions give null instead of throwing.
	 */
	public GridView getGridView(int position) {
		if (position < 0 || position >= grids.length) {
			return null;
		}
		return grids[position];
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(grids[position]);
	}

	@Override
	public int getCount() {
		return grids.length;
	}

	@Override
	public int getItemPosition(Object object) {
		// The PagerAdapter default is POSITION_UNCHANGED, so existing pages are kept when this
		// pager is notified of changes.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(grids[position]);
		// Returning the view itself as the key is what lets isViewFromObject compare with ==.
		return grids[position];
	}

	public void update() {
		if (grids == null || grids.length <= 0) {
			return;
		}
		for (int i = 0; i < grids.length; i++) {
			ListAdapter adapter = grids[i].getAdapter();
			// Only a BaseAdapter exposes notifyDataSetChanged, so grids holding other ListAdapter
			// kinds are not refreshed.
			if (adapter != null && adapter instanceof BaseAdapter) {
				((BaseAdapter) adapter).notifyDataSetChanged();
			}

		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}
}
