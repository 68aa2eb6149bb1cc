package fullscreen;

import app.view.BaseView;

/**
 * The full-screen video page.
 */
public interface FullScreenPlayView extends BaseView {
    void pauseVideo();
}
