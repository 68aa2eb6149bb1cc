/*
 * Screen contract that receives the guide image URLs to display.
 */
package permissionguide;

import app.view.BaseView;

public interface PermissionGuideView extends BaseView {

    void showImages(String[] images);
}
