package livingresult;

import app.view.BaseView;

import com.app.model.protocol.bean.RealPersonAuth;

/**
 * The result of a real-person check: passed, or why not, with the way to try again.
 */
public interface LivecertifResultView extends BaseView {
    void showResult(RealPersonAuth realPersonAuth);

    void showLoading(boolean show);
}
