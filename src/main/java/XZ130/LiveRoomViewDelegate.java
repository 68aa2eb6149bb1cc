/*
 * Marker view interface for LiveRoomViewPresenter; it adds nothing to BaseView.
 */
package XZ130;

import app.view.BaseView;

public interface LiveRoomViewDelegate extends BaseView {
}
