package tag;

import app.view.BaseView;

public interface TagView extends BaseView {
    void onTagChanged(int position);
}
