package evaluate;

import app.view.BaseView;

import com.app.model.protocol.CommentOptionListP;

/**
 * Rating of the other party after a call: stars, tags and a comment.
 */
public interface AnchorEvaluateView extends BaseView {
    void showOptionInfo(CommentOptionListP optionListP);

    void markFollowed();

    void markUnfollowed();

    void refreshOptionList();

    void finishAfterDelay();
}
