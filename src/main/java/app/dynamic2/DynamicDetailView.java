/*
 * Contract through which a dynamic detail screen receives results: messages, loading end, comment
 * list changes, comment, like and follow outcomes, counts, the Dynamic itself and the empty state.
 */
package app.dynamic2;

import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.DynamicComment;

import app.view.BaseView;

/**
 * @desc: 动态详情-view
 */
public interface DynamicDetailView extends BaseView {


    void showMessage(String message);

    void hideLoading();

    void addComment(DynamicComment comment);

    void removeComment(int position);

    void setCommentCount(int value);

    void showDynamic(Dynamic info);

    void setLikeCount(int count);

    void onLikeResult(boolean likes, int like_count);

    void onFollowResult(boolean follow, int type);

    void showEmpty();

    void onCommentLikeResult(boolean is_like, int like_count);
}
