package c.y.l.m.covervideo;

import com.app.model.protocol.bean.User;

import app.view.BaseView;

public interface CoverVideoView extends BaseView {
    void showCover(User user);
}
