/*
 * The contract that lets the presenter redraw one menu row after its status changes.
 */
package welsadex;

import app.view.BaseView;

/**
 * 描述:PK视图
 */
public interface WelsaDexView extends BaseView {
    void refreshItem(int index);
}
