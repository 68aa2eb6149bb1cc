package app.feed;

import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.Like;
import com.app.model.protocol.bean.Ring;
import com.app.model.protocol.bean.User;

import java.util.HashMap;

import app.api.DynamicUserApi;
import app.base.BasePresenter;

/**
 * What the feed lists (the feed tab, my posts, a topic's posts) do with a post or its owner; each
 * presenter passes what its own view shows afterwards.
 */
public final class FeedActions {

    private FeedActions() {
    }

    /** Likes a post once; onLiked runs after the server counted it. */
    public static void like(final BasePresenter presenter, DynamicUserApi api, final Dynamic dynamic,
                            final Runnable onLiked) {
        if (dynamic == null || dynamic.isIs_like()) {
            return;
        }
        api.loadLike(dynamic.getId(), "from_dynamic", new RequestDataCallback<Like>() {
            @Override
            public void dataCallback(Like like) {
                if (!presenter.handleResult(like, false)) {
                    return;
                }
                if (like.getError() != 0) {
                    presenter.getView().showToast(like.getError_reason());
                    return;
                }
                dynamic.setIs_like(true);
                dynamic.setLike_num(like.getLike_num());
                onLiked.run();
            }
        });
    }

    /** Greets the post's owner; onAccosted runs when the server took the greeting. */
    public static void accost(final BasePresenter presenter, DynamicUserApi api, Dynamic dynamic,
                              final Runnable onAccosted) {
        if (dynamic == null || dynamic.getUser() == null) {
            return;
        }
        final User user = dynamic.getUser();
        api.loadRingByCode("feed", user.getId(), dynamic.getId(), new RequestDataCallback<Ring>() {
            @Override
            public void dataCallback(Ring ring) {
                if (!presenter.handleResult(ring, true)) {
                    return;
                }
                if (ring.getError() == 0) {
                    user.setIs_ringed(true);
                    onAccosted.run();
                }
                presenter.getView().showToast(ring.getError_reason());
            }
        });
    }

    /** Follows the user, or stops following; onChanged runs after the change was kept. */
    public static void changeFollow(final BasePresenter presenter, DynamicUserApi api, final User user,
                                    final Runnable onChanged) {
        if (user == null) {
            return;
        }
        RequestDataCallback<BaseProtocol> callback = new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!presenter.handleResult(result, true)) {
                    return;
                }
                presenter.getView().showToast(result.getError_reason());
                if (result.getError() == 0) {
                    user.setFollowing(!user.isFollowing());
                    onChanged.run();
                }
            }
        };
        if (user.isFollowing()) {
            api.cancelFollow(user.getId(), callback);
        } else {
            api.submitBaseByNumber(user.getId(), callback);
        }
    }

    /** Puts the user on the black list, or takes them off. */
    public static void changeBlack(final BasePresenter presenter, DynamicUserApi api, final User user) {
        if (user == null) {
            return;
        }
        RequestDataCallback<GeneralResultP> callback = new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP result) {
                if (!presenter.handleResult(result, true)) {
                    return;
                }
                presenter.getView().showToast(result.getError_reason());
                if (result.getError() == 0) {
                    user.setBlacking(!user.isBlacking());
                }
            }
        };
        if (user.isBlacking()) {
            api.removeBlacklist(user.getId(), callback);
        } else {
            api.addBlacklist(user.getId(), callback);
        }
    }

    /** Opens the report page for a post of the given user. */
    public static void report(BasePresenter presenter, String dynamicId, String userId) {
        HashMap<String, String> form = new HashMap<>();
        form.put("scene", "feed");
        form.put("scene_id", dynamicId);
        form.put("user_id", userId);
        UserForm userForm = new UserForm();
        try {
            userForm.setUserid(Integer.parseInt(userId));
        } catch (NumberFormatException e) {
            return;
        }
        userForm.setForm(form);
        presenter.getDataModel().report(userForm);
    }
}
