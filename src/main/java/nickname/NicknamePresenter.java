package nickname;

import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The nickname page edits locally and hands the text back as the activity result.
 */
public class NicknamePresenter extends BasePresenter {
    public NicknameView view;

    public NicknamePresenter(NicknameView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
