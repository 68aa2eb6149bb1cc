/*
 * Callbacks the presenter makes on its screen: configuration loaded, publish or upload outcome,
 * preview, item removal and empty states.
 */
package app.dynamic.create;

import com.app.model.protocol.bean.Dynamic;

import app.view.BaseView;

public interface CreateDynamicView extends BaseView {
    /**
     * 配置信息对象
     */
    void onConfigLoaded();

    /**
     * 发布成功
     */
    void onPublishSuccess(Dynamic dynamic);

    /**
     * 上传附件失败
     */
    void onUploadFailed();

    void openPreview(int position);

    void delete(int position);

    void updateEmptyState(boolean isEmpty);

    void setTopicsEmpty(boolean isEmpty);
}
