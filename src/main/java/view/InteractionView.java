package view;

import app.view.BaseView;

/**
 * A dialog that answers the server's interaction (throw ball and the like).
 */
public interface InteractionView extends BaseView {

    /**
     * The interaction ended with a message for the user.
     */
    void onInteractionMessage(String message);

    /**
     * The interaction ended; the dialog goes.
     */
    void onInteractionFinished();

    default void closeWithContent(String content) {
        onInteractionMessage(content);
    }

    default void closeWindow() {
        onInteractionFinished();
    }
}
