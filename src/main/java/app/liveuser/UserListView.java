package app.liveuser;

import app.view.BaseView;

/**
 * The presenter calls setEmpty after every successful load or removal, passing whether the list is
 * now empty.
 */
public interface UserListView extends BaseView {



    /**
     * 设置空布局
     *
     * @param isShow true 显示，false 不显示
     */
    void setEmpty(boolean isShow);
}
