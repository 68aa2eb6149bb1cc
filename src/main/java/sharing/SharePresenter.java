package sharing;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.InviteShareP;
import com.app.model.protocol.bean.ShareParam;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;
import invite.ChatApi;

/**
 * Share dialogs: the links or posters to share, and the report that something was shared.
 */
public class SharePresenter extends BasePresenter {
    public ShareView view;
    public ChatApi posterView;

    public SharePresenter(ShareView view) {
        this.view = view;
    }

    public SharePresenter(ChatApi posterView) {
        this.posterView = posterView;
    }

    @Override
    public BaseView getView() {
        return view != null ? view : posterView;
    }

    /**
     * Sharing to friends in the app goes through this presenter.
     */
    public SharePresenter getFriendShare() {
        return this;
    }

    /**
     * Opens the contact picker to send the shared thing to friends in the app.
     */
    public void shareToFriends(ShareParam param) {
        getDataModel().shareContent(param);
    }

    public RequestDataCallback<InviteShareP> shareInfoCallback = new RequestDataCallback<InviteShareP>() {
        @Override
        public void dataCallback(InviteShareP obj) {
            getView().requestDataFinish();
            boolean ok = handleResult(obj, true) && obj.isSuccess();
            if (view != null) {
                view.showShareInfo(ok ? obj : null);
            } else if (posterView != null) {
                if (ok) {
                    posterView.onInviteShareLoaded(obj);
                } else {
                    posterView.showToast(obj == null ? "获取分享数据失败" : obj.getError_reason());
                }
            }
        }
    };

    public void loadShareLink(String memberId) {
        ApiFactory.appConfigApi().loadInviteShare(memberId == null ? "" : memberId, "link", shareInfoCallback);
    }

    /**
     * Links for sharing one thing, such as a room or a feed, of the given type and id.
     */
    public void loadShareParam(String type, String id) {
        ApiFactory.appConfigApi().loadInviteShare(type == null ? "" : type, id == null ? "" : id, shareInfoCallback);
    }

    public void requestShareInfo(String shareId) {
        if (posterView != null) {
            posterView.onShown();
        }
        ApiFactory.appConfigApi().loadInviteShare(TextUtils.isEmpty(shareId) ? "" : shareId, "poster", shareInfoCallback);
    }

    /**
     * Reports a share to a family (or another in-app target) to the server.
     */
    public void sendShare(String type, String targetId) {
        ApiFactory.appConfigApi().submitBaseByTriple2(targetId, type, "share", new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol obj) {
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    if (view != null) {
                        view.onShareSuccess();
                    }
                } else {
                    getView().showToast(obj.getError_reason());
                }
            }
        });
    }
}
