/*
 * Presenter for an interaction popup: it sends the user's chosen action to the dialog API and also
 * listens on the "interaction" websocket channel, closing the view when a close event arrives.
 * registerInteraction and unregisterInteraction bracket that channel subscription, keyed by this
 * class.
 */
package app.base;

import android.text.TextUtils;

import com.app.base.R;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.InterAction;

import app.api.ApiFactory;
import app.api.DialogApi;
import app.view.BaseView;
import view.InteractionView;
import app.websocket.ChannelListener;
import app.websocket.EventBus2;

import java.util.List;

public class InteractionPresenter extends BasePresenter implements ChannelListener {
    public InteractionView view;
    public DialogApi dialogApi;

    public InteractionPresenter(InteractionView view) {
        this.view = view;
        this.dialogApi = ApiFactory.dialogApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void sendInteraction(final String action) {
        // Progress is shown before the call and hidden first in the callback, before any result
        // check.
        view.showProgress(R.string.loading, true, true);
        dialogApi.cancelDialog(action, new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol object) {
                view.hideProgress();
                if (handleResult(object, false)) {
                    // On success only "close" and "wait" change the view; any other action leaves
                    // it as it is.
                    if (object.isErrorNone()) {
                        if (TextUtils.equals(action, "close")) {
                            view.closeWithContent("");
                        } else if (TextUtils.equals(action, "wait")) {
                            //continue to wait ...
                            view.closeWindow();
                        }
                    } else {
                        view.showToast(object.getError_reason());
                    }
                }
            }
        });
    }

    public void registerInteraction() {
        // The subscription is keyed by the class, so unregisterInteraction removes it with the
        // same key.
        EventBus2.getInstance().register(InteractionPresenter.class, "interaction",
                false, this);
    }

    public void unregisterInteraction() {
        EventBus2.getInstance().unregister(InteractionPresenter.class);
    }

    @Override
    public void onData(String channel, List data) {
        if (TextUtils.equals(channel, "interaction")) {
            // Assumes a non-empty list whose first item is an InterAction; any further items are
            // ignored.
            InterAction action = (InterAction) data.get(0);
            if (action.isCloseThrowBall()) {
                view.closeWithContent(action.getContent());
            }
        }
    }

    @Override
    public void onStatus(int status) {

    }

}
