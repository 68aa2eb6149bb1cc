package m.e.i.l.i.a.o.night;

import com.app.model.protocol.bean.TabMenu;

import c.y.l.m.recommend.RecommendCyFragment;

/**
 * The night chat tab of the home page: the users the tab's menu lists, shown like the recommend
 * tab; the home page gives it its own background.
 */
public class NightFragmentMeiLiao extends RecommendCyFragment {

    public static NightFragmentMeiLiao newInstance(TabMenu tabMenu) {
        NightFragmentMeiLiao fragment = new NightFragmentMeiLiao();
        fragment.setParams(tabMenu);
        return fragment;
    }
}
