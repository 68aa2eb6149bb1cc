/*
 * Screen callbacks the album presenter uses for preview, empty state and closing.
 */
package album;

import app.view.BaseView;

public interface AlbumView extends BaseView {
    void openAlbumPreview(int position);

    void updateEmptyState(boolean show);

    void finish();
}
