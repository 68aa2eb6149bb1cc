/*
 * Turns AppBarLayout scroll offsets into three states and passes them to the subclass through
 * onStateChanged. An offset of 0 is EXPANDED and an offset whose magnitude reaches the total
 * scroll range is COLLAPSED; each of these two is reported only when the state is entered. IDLE is
 * reported on every offset in between: with a range of 200, offsets -10 and then -20 both report
 * IDLE.
 */
package c.y.l.m.yuanfen;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 用于监听Appbar的状态
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    //定义状态
    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public AppBarState currentState = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED, verticalOffset);
            }
            currentState = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED, verticalOffset);
            }
            currentState = AppBarState.COLLAPSED;
        } else {
            onStateChanged(appBarLayout, AppBarState.IDLE, verticalOffset);
            currentState = AppBarState.IDLE;
        }
    }

    /**
     * 状态改变
     *
     * @param state        当前状态
     * @param offset       偏移量
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state, int offset);
}
