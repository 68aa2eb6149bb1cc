package app.lantaren.decorate;

import app.view.BaseView;

/**
 * RoomDecorateHistoryPresenter 控制的 View 接口，负责装饰历史分页列表展示以及「使用装饰」交互反馈。
 */
public interface DecorateHistoryView extends BaseView {

    /** 装饰历史分页数据加载完毕，UI 层 refresh 列表 */
    void onDecoratesLoaded();

    /** 装饰使用请求提交成功 */
    void onDecorateApplied();
}
