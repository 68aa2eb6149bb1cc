package k.i.w.i.m.familyblack;

import app.view.BaseView;

public interface FamilyBlackView extends BaseView {

    void onDataLoaded(boolean empty);
}
