package voiceroomemoticons;

import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.bean.EmoticonImage;

import java.util.List;

import app.view.BaseView;

public interface EmoticonsView extends BaseView {

    void onEmoticonsLoaded(List<EmoticonImage> list);

    /**
     * msg is null when sending failed.
     */
    void onBarrageSent(BarrageMessage msg);
}
