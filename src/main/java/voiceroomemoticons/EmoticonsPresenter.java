package voiceroomemoticons;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.EmoticonListP;
import com.app.model.protocol.bean.EmoticonImage;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The provoking emoticons of a voice room: loads them, and sends one at the chosen user.
 */
public class EmoticonsPresenter extends BasePresenter {
    public EmoticonsView view;
    public LantaRenApi roomApi;
    public int userId;
    public List<EmoticonImage> emoticons = new ArrayList<>();

    public EmoticonsPresenter(EmoticonsView view) {
        this.view = view;
        this.roomApi = ApiFactory.lantaRenApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<EmoticonImage> getEmoticons() {
        return emoticons;
    }

    public void requestEmoticons() {
        roomApi.getEmoticons(userId, new RequestDataCallback<EmoticonListP>() {
            @Override
            public void dataCallback(EmoticonListP result) {
                if (!handleResult(result, true) || !result.isErrorNone()) {
                    return;
                }
                emoticons.clear();
                if (result.getEmoticons() != null) {
                    emoticons.addAll(result.getEmoticons());
                }
                view.onEmoticonsLoaded(emoticons);
            }
        });
    }

    public void sendEmoticon(String emoticonId) {
        roomApi.sendBarrage(String.valueOf(userId), emoticonId, "emoticon", new RequestDataCallback<BarrageMessage>() {
            @Override
            public void dataCallback(BarrageMessage result) {
                if (handleResult(result, true) && result.isErrorNone()) {
                    view.onBarrageSent(result);
                } else {
                    view.onBarrageSent(null);
                }
            }
        });
    }
}
