package aboutme;

import com.app.model.protocol.UpdateP;
import com.app.model.protocol.bean.ProductChannels;
import com.app.model.protocol.bean.User;

import app.view.BaseView;

public interface AboutMeView extends BaseView {
    void onUidEdited(User user);

    void showUpdate(UpdateP p);

    void showChannels(ProductChannels channels);
}
