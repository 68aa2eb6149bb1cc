/*
 * The contract the presenter uses to hand a successfully loaded intimacy level list to the view.
 */
package intimacy;

import com.app.model.protocol.IntimacyLevelInfoListP;

import app.view.BaseView;

public interface IntimacyView extends BaseView {
    void showIntimacyList(IntimacyLevelInfoListP p);
}
