package medal;

import com.app.model.protocol.MedalsListP;
import com.app.model.protocol.bean.Medals;

import app.view.BaseView;

public interface MedalView extends BaseView {
    void onMedalsLoaded(MedalsListP response);

    void showMedalDetail(Medals medals);
}
