package nickname;

import app.view.BaseView;

public interface NicknameView extends BaseView {
}
