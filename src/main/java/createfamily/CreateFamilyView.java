package createfamily;

import com.app.model.protocol.bean.Family;

import app.view.BaseView;

public interface CreateFamilyView extends BaseView {

    void onFamilyCreated(Family family);
}
