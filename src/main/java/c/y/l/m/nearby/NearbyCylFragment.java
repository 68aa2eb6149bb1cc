package c.y.l.m.nearby;

import com.app.model.protocol.bean.TabMenu;

import c.y.l.m.au.nearby.NearbyCylFragmentAuth;

/**
 * The nearby tab of the home page: the same list as the audit build's nearby tab, built from a tab
 * menu and refreshed on demand.
 */
public class NearbyCylFragment extends NearbyCylFragmentAuth {

    public NearbyCylFragment() {
    }

    public static NearbyCylFragment newInstance(TabMenu tabMenu) {
        NearbyCylFragment fragment = new NearbyCylFragment();
        fragment.tabMenu = tabMenu;
        return fragment;
    }

    /**
     * Reloads from the first page, starting at the top of the list.
     */
    public void forceRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        loadNearbyUsers();
    }
}
