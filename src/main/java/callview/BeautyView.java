package callview;

import app.view.BaseView;

public interface BeautyView extends BaseView {
    /**
     * Progress of the slider for the selected beauty item.
     */
    void setProgress(float progress);

    void updateDisplay(int lightening, int smoothness, int redness);
}
