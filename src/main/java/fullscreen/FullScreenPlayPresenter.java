package fullscreen;

import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Presenter of the full-screen video page. The page plays a local or cached video and needs no
 * server; leaving the page pauses the video.
 */
public class FullScreenPlayPresenter extends BasePresenter {
    public FullScreenPlayView view;

    public FullScreenPlayPresenter(FullScreenPlayView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void pause() {
        view.pauseVideo();
    }
}
