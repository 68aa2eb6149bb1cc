/*
 * Drives the dynamic detail screen: it loads one dynamic plus its paged comments and likes through
 * DynamicUserApi, keeps them in lists that the adapter reads directly, and reports each result to
 * DynamicDetailView. setDynamicId must come before any load, because every request sends
 * dynamicId. Paging keeps state in the commentPage and likePage objects: a refresh nulls the
 * page's item list, the shared callback reads that null as a cue to clear the client list, and
 * then the response becomes the page object sent by the next loadMore. Like, comment, ring and
 * delete actions call saveDynamic before their request; results change the dynamic's counts and
 * flags and notify the view.
 */
package app.dynamic2;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import videocall.DurationFormatter;
import app.view.BaseView;

import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.DynamicComment;
import com.app.model.protocol.bean.Like;
import com.app.model.protocol.bean.Ring;
import com.app.model.protocol.bean.User;
import com.app.util.SPManager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DynamicPresenter extends BasePresenter {

    public DynamicDetailView view;
    public Dynamic dynamic;
    public DynamicUserApi api;
    public DynamicListP likePage;
    public DynamicListP commentPage;
    /**
     * Holds at most one entry: loadDynamic clears it before adding the response, and
     * deleteCommentById only clears it. So getDynamic(position) is non-null only for position 0.
     */
    public List<Dynamic> dynamics;
    public String dynamicId;
    public List<DynamicComment> comments;
    public List<DynamicComment> likes;
    /**
     * 1 makes getComment read comments; any other value makes it read likes.
     */
    public int tab = 1;
    /**
     * Filled only by addComment with comments posted on this client, so that a later server page
     * holding the same ids can replace them instead of listing them twice.
     */
    public LinkedHashMap<Integer, DynamicComment> commentsById;

    // 动态列表数据回调
    public RequestDataCallback<DynamicListP> commentCallback = new RequestDataCallback<DynamicListP>(false, true, this) {
        @Override
        public void dataCallback(DynamicListP response) {
            super.dataCallback(response);
            view.requestDataFinish();
            if (handleResult(response, true)) {
                if (response.isSuccess()) {
                    // This check runs before commentPage is replaced: a null list here means
                    // refreshComments asked for a first page, so the old client list is dropped
                    // before new items are appended.
                    if (commentPage.getFeed_comments() == null) {
                        comments.clear();
                    }
                    // The response itself becomes the page object for the next request, so
                    // loadMoreComments carries the paging state of the last reply.
                    commentPage = response;
                    if (dynamic != null) {
                        dynamic.setComment_num(response.getNum() + "");
                        saveDynamic(dynamic);
                    }
                    if (response.getFeed_comments() != null) {
                        // Removes every locally added comment whose id comes back in this page. If
                        // comment 7 was posted here and the server returns 7, the local copy goes
                        // from both comments and commentsById, and the server copy is appended
                        // below.
                        for (DynamicComment comment : response.getFeed_comments()) {
                            DynamicComment dynamicComment = commentsById.get(comment.getId());
                            if (dynamicComment != null) {
                                comments.remove(dynamicComment);
                                commentsById.remove(dynamicComment.getId());
                            }
                        }
                        // 新的数据添加到客户端列表
                        comments.addAll(response.getFeed_comments());
                    }
                    // 处理成功
                    view.onCommentLikeResult(comments.isEmpty(), -1);
                } else {
                    view.showToast(response.getError_reason());
                }
            }
        }
    };

    public RequestDataCallback<DynamicListP> likeCallback = new RequestDataCallback<DynamicListP>(false, true, this) {
        @Override
        public void dataCallback(DynamicListP response) {
            super.dataCallback(response);
            view.requestDataFinish();
            if (handleResult(response, true)) {
                if (response.isSuccess()) {
                    // Same refresh rule as comments, but likes have no id map, so a like already
                    // in the list and returned again is kept twice.
                    if (likePage.getFeed_likes() == null) {
                        likes.clear();
                    }
                    likePage = response;
                    if (dynamic != null) {
                        dynamic.setLike_num(response.getNum() + "");
                        saveDynamic(dynamic);
                    }
                    if (response.getFeed_likes() != null) {
                        // 新的数据添加到客户端列表
                        likes.addAll(response.getFeed_likes());
                    }
                    // 处理成功
                    view.onCommentLikeResult(likes.isEmpty(), -1);
                } else {
                    view.showToast(response.getError_reason());
                }
            }
        }
    };


    /**
     * 构造方法
     */
    public DynamicPresenter(DynamicDetailView view) {
        likePage = new DynamicListP();
        commentPage = new DynamicListP();
        dynamics = new ArrayList<>();
        comments = new ArrayList<>();
        likes = new ArrayList<>();
        commentsById = new LinkedHashMap<>();
        this.view = view;
        api = ApiFactory.dynamicUserApi();
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    /**
     * Returns null for negative or too-large positions instead of throwing, which lets the adapter
     * skip rows safely.
     */
    public DynamicComment getComment(int position) {
        DynamicComment data = null;
        if (tab == 1) {
            if (position < comments.size() && position >= 0) {
                data = comments.get(position);
            }
        } else {
            if (position < likes.size() && position >= 0) {
                data = likes.get(position);
            }
        }
        return data;
    }


    /**
     * Nulling the list is the refresh signal read by commentCallback; the same page object is then
     * sent as the request.
     */
    public void refreshComments() {
        commentPage.setFeed_comments(null);
        api.loadDynamicListByTopic(commentPage, dynamicId, commentCallback);
    }


    /**
     * Same refresh signal for likes, read by likeCallback.
     */
    public void refreshLikes(){
        likePage.setFeed_likes(null);
        api.loadDynamicList(likePage, dynamicId, likeCallback);
    }

    /**
     * On success the dynamic list is rebuilt with this one item, and the field dynamic points to
     * the same object, so later updates through either reference show on both.
     */
    public void loadDynamic() {
        api.loadDynamicDetail(dynamicId, new RequestDataCallback<Dynamic>() {
            @Override
            public void dataCallback(Dynamic response) {
                view.requestDataFinish();
                if (handleResult(response, true)) {
                    if (response.isSuccess()) {
                        dynamics.clear();
                        dynamics.add(response);
                        dynamic = response;
                        saveDynamic(dynamic);
                        // 返回成功后操作
                        view.showDynamic(dynamic);
                        // 处理成功
                        view.onCommentLikeResult(dynamics.isEmpty(), -1);//更新数据刷新UI
                    } else {
                        view.showToast(response.getError_reason());
                    }
                }
            }
        });
    }

    public void loadMoreLikes(){
        // At the last page no request is sent; the view is still told loading finished so its
        // spinner stops.
        if (likePage.isLastPaged()) {
            view.requestDataFinish();
        } else {
            api.loadDynamicList(likePage, dynamicId, likeCallback);
        }
    }

    public void loadMoreComments() {
        if (commentPage.isLastPaged()) {
            view.requestDataFinish();
        } else {
            api.loadDynamicListByTopic(commentPage, dynamicId, commentCallback);
        }
    }

    /**
     * 删除评论
     */
    public void deleteComment(int id, final int position) {
        //删除
        saveDynamic(dynamic);
        // The toast is shown for success and failure alike; on success the new comment count comes
        // from the response, and removing the row at the position given by the caller is left to
        // the view.
        api.loadDynamicComment(String.valueOf(id), new RequestDataCallback<DynamicComment>() {
            @Override
            public void dataCallback(DynamicComment response) {
                if (handleResult(response, true)) {
                    // 返回成功后操作
                    view.showToast(response.getError_reason());
                    if (response.isSuccess()) {
                        if (dynamic != null) {
                            dynamic.setComment_num(response.getNum());
                        }
                        view.removeComment(position);
                    }
                }
            }
        });
    }

    /**
     * 点赞<br>
     * 点赞的接口请求
     */
    public void likeDynamic(final int position, String id) {
        saveDynamic(dynamic);
        api.loadLike(id, "from_dynamic", new RequestDataCallback<Like>() {
            @Override
            public void dataCallback(Like response) {
                // Unlike the other callbacks this passes false to handleResult; on success the
                // count is written to the field dynamic and then to the list entry at position.
                if (handleResult(response, false)) {
                    // 返回成功后操作
                    if (response.isSuccess()) {
                        // 返回成功后操作
                        dynamic.setLike_num(response.getLike_num());
                        updateLikeState(true, response, position);
                    } else {
                        view.showToast(response.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * 评论
     */
    public void postComment(String receiverId, String replyId, String content) {
        saveDynamic(dynamic);
        // The sender id is the current user's id as a string; the toast shows the server's message
        // whether or not the post succeeded.
        api.submitDynamicComment(dynamicId, getUser2().getId() + "", receiverId, replyId, content, new RequestDataCallback<DynamicComment>() {
            @Override
            public void dataCallback(DynamicComment response) {
                if (handleResult(response, true)) {
                    if (response.isSuccess()) {
                        if (dynamic != null) {
                            dynamic.setComment_num(response.getNum());
                        }
                        view.addComment(response);
                    }
                    // 处理成功
                    view.showToast(response.getError_reason());
                }
            }
        });
    }

    /**
     * 关注
     */
    public void follow(final com.app.model.protocol.bean.User user) {
        // Local follow state changes only after the server reports success, through
        // updateFollowing; the message is shown in both cases.
        api.submitBaseByNumber(user.getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol response) {
                if (handleResult(response, true)) {
                    // 返回成功后操作
                    if (response.isSuccess()) {
                        // 返回成功后操作
                        updateFollowing(user, true);
                    }
                    view.showToast(response.getError_reason());
                }
            }
        });
    }

    /**
     * 取消关注
     */
    public void unfollow(final com.app.model.protocol.bean.User user) {
        // Mirrors follow with the opposite state.
        api.submitBaseById(user.getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol response) {
                if (handleResult(response, true)) {
                    // 返回成功后操作
                    if (response.isSuccess()) {
                        updateFollowing(user, false);
                    }
                    view.showToast(response.getError_reason());
                }
            }
        });
    }

    /**
     * 拉黑
     */
    public void block(final com.app.model.protocol.bean.User user) {
        // Local block state changes only after success, through updateBlacking.
        api.loadGeneralResultByIndex(user.getId(), new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP response) {
                if (handleResult(response, true)) {
                    // 返回成功后操作
                    if (response.isSuccess()) {
                        updateBlacking(user, true);
                    }
                    // 处理成功
                    view.showToast(response.getError_reason());
                }
            }
        });
    }

    /**
     * 取消拉黑<br>
     *
     * @param user model {@link com.app.model.protocol.bean.User}
     */
    public void unblock(final com.app.model.protocol.bean.User user) {
        // Mirrors block with the opposite state.
        api.loadGeneralResultById(user.getId(), new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP response) {
                if (handleResult(response, true)) {
                    // 返回成功后操作
                    if (response.isSuccess()) {
                        updateBlacking(user, false);
                    }
                    // 处理成功
                    view.showToast(response.getError_reason());
                }
            }
        });
    }

    /**
     * 关注点击
     */
    public void onFollowClick(com.app.model.protocol.bean.User user) {
        // Picks the request from the user's current flag; the flag itself flips only when that
        // request succeeds.
        if (user == null) {
            return;
        }
        if (user.isFollowing()) {
            unfollow(user);
        } else {
            follow(user);
        }
    }


    public void onCommentLongClick(int position) {
        // Only forwards the position to the view.
        view.setLikeCount(position);
    }

    /**
     * 拉黑点击
     */
    public void onBlackClick(com.app.model.protocol.bean.User user) {
        if (user == null) {
            return;
        }
        if (user.isBlacking()) {
            unblock(user);
        } else {
            block(user);
        }
    }

    public void onLikeClick(int position) {
        // Because dynamics holds at most one entry, only position 0 leads to a request.
        Dynamic dynamic = getDynamic(position);
        if (dynamic == null) {
            return;
        }
        // 点赞
        likeDynamic(position, dynamic.getId());
    }


    /**
     * 更新点赞状态
     */
    public void updateLikeState(boolean isAddLike, Like response, int position) {
        Dynamic data = getDynamic(position);
        if (data == null) {
            return;
        }
        // Writes the new count and flag into the list entry, then tells the view about the
        // position and calls showEmpty.
        data.setLike_num(response.getLike_num());
        data.setIs_like(isAddLike);

        view.onLikeResult(true, position);
        view.showEmpty();
    }

    public Dynamic getDynamic(int position) {
        Dynamic data = null;
        // Bounds check as in getComment: returns null instead of throwing.
        if (position < dynamics.size() && position >= 0) {
            data = dynamics.get(position);
        }
        return data;
    }


    /**
     * 举报动态
     */
    public void reportDynamic() {
        // Needs dynamic and its user to be non-null; the report names scene "feed" with the
        // dynamic id and the owner's id, and the owner's id is set on the form as well.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("scene", "feed");
        map.put("scene_id", dynamicId);
        map.put("user_id", "" + dynamic.getUser().getId());
        UserForm form = new UserForm();
        form.setUserid(dynamic.getUser().getId());
        form.setForm(map);
        getDataModel().report(form);
    }

    /**
     * 举报评论动态
     */
    public void reportComment(DynamicComment comment) {
        // Same report shape with scene "feed_comment", keyed by the comment's id and author.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("scene", "feed_comment");
        map.put("scene_id", "" + comment.getId());
        map.put("user_id", "" + comment.getUser_id());
        UserForm form = new UserForm();
        form.setUserid(comment.getUser_id());
        form.setForm(map);
        getDataModel().report(form);
    }

    /**
     * 评论点击
     */
    public void onCommentClick(int position) {
        view.setCommentCount(position);
    }

    /**
     * 点击打招呼
     */
    public void ringUser(int position) {
        // This local dynamic hides the field; on success both the user and the dynamic are marked
        // as rung before the view is told about the position.
        final Dynamic dynamic = getDynamic(position);
        if (dynamic == null) {
            return;
        }
        final com.app.model.protocol.bean.User user = dynamic.getUser();
        if (user == null) {
            return;
        }
        String type = "feed";
        saveDynamic(dynamic);
        api.loadRingByCode(type, user.getId(), dynamic.getId(), new RequestDataCallback<Ring>() {
            @Override
            public void dataCallback(Ring response) {
                if (handleResult(response, true)) {
                    if (response.isSuccess()) {
                        user.setIs_ringed(true);
                        dynamic.setIs_ringed(true);
                        view.onFollowResult(true, position);
                    } else {
                        view.showToast(response.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * 更新关注状态
     */
    public void updateFollowing(com.app.model.protocol.bean.User user, boolean state) {
        // Sets the new follow state on every dynamic in the list whose author has this user's id;
        // each entry must have a non-null user.
        List<Dynamic> dynamics = getDynamics();
        for (Dynamic dy : dynamics) {
            if (dy.getUser().getId() == user.getId()) {
                dy.getUser().setFollowing(state);
            }
        }
    }

    /**
     * 提示
     */
    public void showMessage(String string) {
        view.showMessage(string);
    }


    public List<DynamicComment> getComments() {
        return comments;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * On success the dynamic list is emptied, so getDynamic returns null for all positions
     * afterwards, while the field dynamic keeps its value.
     */
    public void deleteCommentById(String id) {
        api.submitBaseByAddress(id, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol response) {
                if (handleResult(response, true)) {
                    view.showToast(response.getError_reason());
                    if (response.isSuccess()) {
                        // 处理成功
                        getDynamics().clear();
                        view.hideLoading();
                    }
                }
            }
        });
    }

    public List<DynamicComment> getLikes() {
        return likes;
    }

    public void dismissCommentTip() {//dynamicCommentTip
        // The key joins the user id with a date key, so hiding the tip applies to one user and one
        // date key; shouldShowCommentTip reads the same key.
        SPManager.getInstance().putBoolean("dynamicCommentTip" + getUser2().getId() + DurationFormatter.getDateKey(), false);
    }

    public DynamicListP getCommentPage() {
        return commentPage;
    }

    public DynamicListP getLikePage() {
        return likePage;
    }

    public boolean shouldShowCommentTip() {//dynamicCommentTip
        // Returns true when nothing has been stored, so the tip shows until dismissCommentTip
        // writes false.
        return SPManager.getInstance().getBoolean("dynamicCommentTip" + getUser2().getId() + DurationFormatter.getDateKey(), true);
    }

    /**
     * 更新拉黑状态
     */
    public void updateBlacking(User data, boolean blacking) {
        // Same match-by-id walk as updateFollowing, for the block flag.
        for (Dynamic dynamic : getDynamics()) {
            if (dynamic.getUser().getId() == data.getId()) {
                dynamic.getUser().setBlacking(blacking);
            }
        }
    }

    public List<Dynamic> getDynamics() {
        return dynamics;
    }

    public Dynamic getDynamic() {
        return dynamic;
    }


    @Override
    public BaseView getView() {
        return view;
    }

    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Keeps both structures in step so commentCallback can find and drop this comment if a later
     * page returns it.
     */
    public void addComment(DynamicComment comment) {
        commentsById.put(comment.getId(), comment);
        comments.add(comment);
    }

    public void syncDynamicState() {
        // Does nothing without a loaded dynamic that has an id.
        if (dynamic == null || TextUtils.isEmpty(dynamic.getId())) {
            return;
        }
        // Cache key is user id, underscore, dynamic id: user 42 and dynamic "abc" give "42_abc".
        String key = getUser2().getId() + "_" + dynamic.getId();
        Dynamic cache = getDataModel().getCachedDynamic(key);
        if (cache == null) {
            return;
        }
        // Only the like flag, like count, comment count and ring flag are copied from the cached
        // copy.
        dynamic.setIs_like(cache.isIs_like());
        dynamic.setLike_num(cache.getLike_num());
        dynamic.setComment_num(cache.getComment_num());
        dynamic.setIs_ringed(cache.isIs_ringed());
    }
}
