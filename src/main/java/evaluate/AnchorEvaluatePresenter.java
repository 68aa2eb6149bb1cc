package evaluate;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.DialogApi;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.CommentOptionListP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Rates a finished call (the page parameter is the call's id): a score of 1 to 5 stars, any of
 * the offered tags and a comment. The other party can be followed from here.
 */
public class AnchorEvaluatePresenter extends BasePresenter {
    public AnchorEvaluateView view;
    public DialogApi dialogApi;
    public DynamicUserApi userApi;
    public String dialogId = "";
    public CommentOptionListP optionList;
    public List<String> options = new ArrayList<>();
    public Set<String> selected = new LinkedHashSet<>();
    public int score = 5;

    public AnchorEvaluatePresenter(AnchorEvaluateView view) {
        this.view = view;
        dialogApi = ApiFactory.dialogApi();
        userApi = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getOption(int position) {
        return position < 0 || position >= options.size() ? null : options.get(position);
    }

    public boolean isSelected(String option) {
        return selected.contains(option);
    }

    public void toggleOption(String option) {
        if (option == null) {
            return;
        }
        if (!selected.remove(option)) {
            selected.add(option);
        }
        view.refreshOptionList();
    }

    public void loadOptions(String dialogId) {
        this.dialogId = dialogId == null ? "" : dialogId;
        dialogApi.getCommentOptions(this.dialogId, new RequestDataCallback<CommentOptionListP>() {
            @Override
            public void dataCallback(CommentOptionListP result) {
                if (!handleResult(result, false) || result.getError() != 0) {
                    return;
                }
                optionList = result;
                options.clear();
                if (result.getOptions() != null) {
                    options.addAll(result.getOptions());
                }
                view.showOptionInfo(result);
                view.refreshOptionList();
            }
        });
    }

    /**
     * Sends score, tags and comment; the page closes once the server took them.
     */
    public void submitComment(String content) {
        dialogApi.submitDialogForm(dialogId, String.valueOf(score), TextUtils.join(",", selected), content == null ? "" : content,
                "", "evaluate", new RequestDataCallback<GeneralResultP>() {
                    @Override
                    public void dataCallback(GeneralResultP result) {
                        view.hideProgress();
                        if (!handleResult(result, true)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(result.getError_reason())) {
                            view.showToast(result.getError_reason());
                        }
                        if (result.getError() == 0) {
                            view.finishAfterDelay();
                        }
                    }
                });
    }

    public void toggleFollow() {
        final User user = optionList == null ? null : optionList.getUser();
        if (user == null) {
            return;
        }
        RequestDataCallback<BaseProtocol> callback = new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, true)) {
                    return;
                }
                view.showToast(result.getError_reason());
                if (result.getError() != 0) {
                    return;
                }
                user.setFollowing(!user.isFollowing());
                if (user.isFollowing()) {
                    view.markFollowed();
                } else {
                    view.markUnfollowed();
                }
            }
        };
        if (user.isFollowing()) {
            userApi.cancelFollow(user.getId(), callback);
        } else {
            userApi.submitBaseByNumber(user.getId(), callback);
        }
    }
}
