/*
 * Holds the profile user and the settings rows for a chat, rebuilds those rows, and performs the
 * actions behind them. bindUser is the central step: it stores the user, then either fetches the
 * feed status through DynamicUserApi or rebuilds the rows at once. refreshItems ends by telling
 * the view to redraw. The follow, blacklist, remark and feed requests rebuild the rows after a
 * successful response. A user must be set through setUser or bindUser before the request methods,
 * most of which dereference it directly.
 */
package app.chat.setting2;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import android.text.TextUtils;

import c.y.l.m.chat.R;

import com.app.model.BaseRuntimeData;
import com.app.model.ItemBean;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class UserInfoPresenter extends BasePresenter {
    public UserInfoView view;
    public User user;
    public List<ItemBean> items;
    /**
     * Null when the user has no chat list entry; refreshItems looks it up again on every rebuild.
     */
    public ChatListDM chatListItem; //正在聊天的用户
    public DynamicUserApi requestService;

    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
        items = new ArrayList<>();

        requestService = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Acts only while the user is not blacklisted, so a call with false after blacklisting changes
     * nothing.
     */
    public void setBlackingState(boolean isBlacking) {
        if (user != null) {
            if (!user.isBlacking()) {
                user.setBlacking(isBlacking);
                bindUser(user);
            }
        }
    }

    public void changeFeedForbidden(int status) {
        requestService.loadDynamicByPair(String.valueOf(user.getId()), String.valueOf(status), new RequestDataCallback<Dynamic>() {
            @Override
            public void dataCallback(Dynamic item) {
                // On success the rows are rebuilt with the requested status, so the feed row flips
                // its label. The server message is toasted whenever handleResult accepts the
                // response.
                if (handleResult(item, true)) {
                    if (item.isSuccess()) {
                        refreshItems(user, status);
                    }
                    view.showToast(item.getError_reason());
                }
            }
        });
    }

    public int getItemCount() {
        return items.size();
    }

    public void unblock() {
        requestService.loadGeneralResultById(user.getId(), new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP item) {
                if (handleResult(item, true)) {
                    if (item.isSuccess()) {
                        user.setBlacking(false);
                        bindUser(user);
                    }
                    view.showToast(item.getError_reason());
                }
            }
        });
    }

    /**
     * Any bad index, negative or past the end, returns null instead of throwing.
     */
    public ItemBean getItem(int index) {
        try {
            return items.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Falls back to an empty string if the context is missing or the string id is not found.
     */
    public String getString4(int id) {
        try {
            return BaseRuntimeData.getInstance().getContext().getString(id);
        } catch (Exception e) {
            //ignore
        }
        return "";
    }

    public void addToBlacklist() {
        requestService.loadGeneralResultByIndex(user.getId(), new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP item) {
                if (handleResult(item, true)) {
                    if (item.isSuccess()) {
                        user.setBlacking(true);
                        bindUser(user);
                    }
                    view.showToast(item.getError_reason());
                }
            }
        });
    }

    public void setItem(int index, ItemBean item) {
        items.set(index, item);
    }

    /**
     * A chat entry status of 1 is treated as pinned and flipped. Nothing happens when the user has
     * no chat entry.
     */
    public void toggleTop(int index) {
        if (chatListItem == null) return;
        if (chatListItem.getStatus() == 1) {
            chatListItem.setToTop(false);
            view.showToast("取消置顶成功");
            view.setItemTop(index, false);
        } else {
            chatListItem.setToTop(true);
            view.showToast("置顶成功");
            view.setItemTop(index, true);
        }
    }

    public void toggleFollow() {
        if (user == null) {
            return;
        }

        // The following flag itself changes only in the response callbacks, after a success.
        if (user.isFollowing()) {
            unfollow();
        } else {
            follow();
        }
    }

    public void loadStatus() {
        requestService.loadDynamicById(user.getId(), new RequestDataCallback<Dynamic>() {
            @Override
            public void dataCallback(Dynamic item) {
                if (handleResult(item, true)) {
                    // A failed result falls back to -1, which drops the feed row. If handleResult
                    // rejects the response, the rows are not rebuilt at all.
                    if (item.isSuccess()) {
                        refreshItems(user, item.getStatus());
                    } else {
                        refreshItems(user, -1);
                    }
                }
            }
        });
    }

    public void sendRealAuthInvitation() {
        if (user == null) {
            return;
        }

        requestService.submitBaseByUrl(String.valueOf(user.getId()), new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol item) {
                if (handleResult(item, true)) {
                    view.showToast(item.getError_reason());
                }
            }
        });
    }

    public User getUser2() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        bindUser(user);
    }

    public void follow() {
        requestService.submitBaseByNumber(user.getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol item) {
                if (handleResult(item, true)) {
                    view.showToast(item.getError_reason());
                    // Success here is an error code of 0; only then are the view's follow state
                    // and the rows updated.
                    if (item.getError() == 0) {
                        user.setFollowing(true);
                        view.setFollowingState(true);
                        bindUser(user);
                    }
                }
            }
        });
    }

    public void unfollow() {
        requestService.submitBaseById(user.getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol item) {
                if (handleResult(item, true)) {
                    view.showToast(item.getError_reason());
                    if (item.getError() == 0) {
                        user.setFollowing(false);
                        view.setFollowingState(false);
                        bindUser(user);
                    }
                }
            }
        });
    }

    /**
     * Chooses the request from the current blacklist flag; each callback flips the flag only on
     * success.
     */
    public void toggleBlacking() {
        if (user.isBlacking()) {
            unblock();
        } else {
            addToBlacklist();
        }
    }

    /**
     * Rows are rebuilt in a fixed order: user, remark, optional pin switch, optional feed row,
     * optional auth invite, blacklist, report. For example, an authenticated user with a chat
     * entry and status -1 gives five rows.
     */
    public void refreshItems(User user, int status) {
        // Refetching here makes toggleTop act on the chat entry that exists at rebuild time.
        chatListItem = ChatListDM.findByUserId(user.getId());
        items.clear();
        // The title prefers the remark and falls back to the nickname when the remark is empty.
        items.add(new ItemBean(
                user.getAvatar_url(),
                TextUtils.isEmpty(user.getRemark()) ? user.getNickname() : user.getRemark(),
                "user_info"));
        items.add(new ItemBean(getString4(R.string.add_remark), "add_remark"));
        if (chatListItem != null) {
            items.add(new ItemBean(chatListItem.isTop(), getString4(R.string.open_top), "setting_top"));
        }
        //1 禁止  0 不禁止
        if (status == 1) {
            // The row keeps the status as its object, which the adapter reads to request the
            // opposite value. Any status other than 1 or 0, such as -1, adds no feed row.
            items.add(new ItemBean(getString4(R.string.feed_forbidden),"feed_forbidden",status));
        } else if (status == 0) {
            items.add(new ItemBean(getString4(R.string.feed_unforbidden),"feed_forbidden",status));
        }

        // Only users not yet authenticated get this row, so its flag is always false.
        if (!user.isRealAuthPerson()) {
            items.add(new ItemBean(user.isRealAuthPerson(), "邀请对方认证", "invitation_real_auth"));
        }

        // The label follows the current flag, so it switches after each successful blacklist
        // change.
        items.add(new ItemBean(getString4(user.isBlacking() ? R.string.remove_black_list : R.string.pull_black), "change_black"));
        items.add(new ItemBean(getString4(R.string.report), "report"));
        view.notifyDataChanged();
    }


    /**
     * 更新备注名
     */
    public void updateRemark(final String name) {
        if (user == null) {
            return;
        }

        if (TextUtils.equals(user.getRemark(), name)) {
            return;
        }

        view.startRequestData();
        requestService.submitBaseByPairText(String.valueOf(this.user.getId()), name, new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol item) {
                // The loading state ends before the result is checked, so it ends even when
                // handleResult rejects the response.
                view.requestDataFinish();
                if (handleResult(item, true)) {
                    if (item.isSuccess()) {
                        user.setRemark(name);
                        bindUser(user);
                    }
                    view.showToast(item.getError_reason());
                }
            }
        });
    }

    /**
     * When the current user's noble level is 8 or more, the rows are rebuilt only after the status
     * request returns. At level 7 or below they are rebuilt at once with -1, so no feed row is
     * shown.
     */
    public void bindUser(User user) {
        this.user = user;
        if (getCurrentUser().getNoble_level() >= 8) {
            loadStatus();
        } else {
            refreshItems(user, -1);
        }
    }
}
