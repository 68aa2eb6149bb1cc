package presenter;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Gift;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;
import ui.callback.ReloadCallback;

/**
 * One gift to send: its details are loaded by id, then the dialog redraws.
 */
public class GiftSendPresenter extends BasePresenter {
    public ReloadCallback view;
    public Gift gift;

    public GiftSendPresenter(ReloadCallback view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public Gift getGift() {
        return gift;
    }

    public void loadGifts(String giftId) {
        if (TextUtils.isEmpty(giftId)) {
            view.onReload();
            return;
        }
        ApiFactory.giftApi().getGiftDetail(giftId, new RequestDataCallback<Gift>() {
            @Override
            public void dataCallback(Gift obj) {
                if (obj != null && handleResult(obj, true) && obj.isSuccess()) {
                    gift = obj;
                }
                view.onReload();
            }
        });
    }
}
