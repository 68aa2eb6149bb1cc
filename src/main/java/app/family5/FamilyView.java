/*
 * View contract for the family editor, adding a callback fired after a successful save.
 */
package app.family5;

import app.view.BaseView;

public interface FamilyView extends BaseView {

    public void onFamilySaved();
}
