/*
 * Callbacks the quick-word screen receives for a chosen word and for an empty list.
 */
package chat.quickwords;

import com.app.model.protocol.bean.FastWord;

import app.view.BaseView;

public interface FastWordView extends BaseView {

    void onWordSelected(FastWord word);

    void onListEmpty(boolean isEmpty);
}
