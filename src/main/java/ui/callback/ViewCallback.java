/*
 * Adds no methods to BaseView and only gives that type another name.
 */
package ui.callback;

import app.view.BaseView;

public interface ViewCallback extends BaseView {
}
