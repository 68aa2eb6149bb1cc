/*
 * Marker view interface that adds nothing to BaseView; ViewPresenter uses it as its view type.
 */
package app.mvp;

import app.view.BaseView;

public interface ViewContract extends BaseView {

}
