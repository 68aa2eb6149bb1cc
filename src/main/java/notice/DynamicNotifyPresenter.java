package notice;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.bean.DynamicComment;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices on the user's dynamics, page by page. A notice can be answered with a comment on
 * its dynamic.
 */
public class DynamicNotifyPresenter extends BasePresenter {
    public DynamicNotifyView view;
    public DynamicUserApi api;
    public DynamicListP listData = new DynamicListP();
    public List<DynamicComment> notices = new ArrayList<>();
    public DynamicComment replyNotice;
    public User replyUser;

    public DynamicNotifyPresenter(DynamicNotifyView view) {
        this.view = view;
        api = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public DynamicListP getListData() {
        return listData;
    }

    public List<DynamicComment> getNotices() {
        return notices;
    }

    public DynamicComment getNotice(int position) {
        return position < 0 || position >= notices.size() ? null : notices.get(position);
    }

    public User getReplyUser() {
        return replyUser;
    }

    public void loadFirstPage() {
        listData.setFeed_comments(null);
        load();
    }

    public void loadNextPage() {
        if (listData.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        load();
    }

    public void load() {
        final boolean first = listData.getFeed_comments() == null;
        api.loadDynamicListByKey("/api/feeds/notices", listData, new RequestDataCallback<DynamicListP>() {
            @Override
            public void dataCallback(DynamicListP result) {
                view.requestDataFinish();
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() != 0) {
                    view.showToast(result.getError_reason());
                    return;
                }
                if (first) {
                    notices.clear();
                }
                listData = result;
                if (result.getFeed_comments() != null) {
                    notices.addAll(result.getFeed_comments());
                }
                view.onDataChanged(notices.isEmpty());
            }
        });
    }

    /**
     * Opens the reply box for the author of this notice.
     */
    public void replyTo(int position) {
        DynamicComment notice = getNotice(position);
        if (notice == null) {
            return;
        }
        replyNotice = notice;
        replyUser = new User();
        replyUser.setId(notice.getUser_id());
        replyUser.setNickname(notice.getNickname());
        view.showReplyInput();
    }

    /**
     * Comments on the notice's dynamic; the reply box closes once it is sent.
     */
    public void sendReply(String content) {
        if (replyNotice == null || TextUtils.isEmpty(content) || getUser2() == null) {
            return;
        }
        api.submitDynamicComment(String.valueOf(replyNotice.getFeed_id()), String.valueOf(getUser2().getId()), String.valueOf(replyNotice.getUser_id()), String.valueOf(replyNotice.getId()), content,
                new RequestDataCallback<DynamicComment>() {
                    @Override
                    public void dataCallback(DynamicComment result) {
                        if (!handleResult(result, true)) {
                            return;
                        }
                        view.showToast(result.getError_reason());
                        if (result.getError() == 0) {
                            replyNotice = null;
                            replyUser = null;
                            view.hideReplyInput();
                        }
                    }
                });
    }

    public void openDynamic(int position) {
        DynamicComment notice = getNotice(position);
        if (notice != null) {
            getRouter().openDynamicDetail(new UserForm(String.valueOf(notice.getFeed_id()), false));
        }
    }

    public void openUser(int position) {
        DynamicComment notice = getNotice(position);
        if (notice != null) {
            getRouter().openUserDetail(notice.getUser_id());
        }
    }
}
