package app.recommend2;

import com.app.model.protocol.bean.User;

import java.util.List;

import app.base.BasePresenter;

/**
 * What the recommend list needs from its owner: the users, and what a tap on "accost" does.
 */
public interface RecommendListener {

    List<User> getUsers();

    User getUser(int position);

    void onAccostClick(int position);

    BasePresenter getPresenter();
}
