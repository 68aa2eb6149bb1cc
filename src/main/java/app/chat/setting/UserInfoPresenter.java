/*
 * Holds the settings rows for one chat partner and runs the requests behind them. bindUser
 * rebuilds the ItemBean list from the User and its local chat record, then tells the view to
 * refresh. Each successful block, unblock, follow, unfollow or remark change updates the User and
 * calls bindUser again, so the rows match the latest User state. Responses pass through
 * handleResult before the server's message is shown as a toast. bindUser has to run before the row
 * and request methods, because they read user and chatListDm.
 */
package app.chat.setting;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import android.text.TextUtils;

import c.y.l.m.chatau.R;

import com.app.model.BaseRuntimeData;
import com.app.model.ItemBean;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class UserInfoPresenter extends BasePresenter {

    public UserInfoView view;
    public User user;
    public DynamicUserApi dataService;
    public List<ItemBean> items;
    /**
     * The local chat-list record for this user; when it is null no pin row is offered and
     * toggleTop does nothing.
     */
    public ChatListDM chatListDm;

    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
        this.items = new ArrayList<>();
        this.dataService =ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Example: a verified user with no chat record gives four rows (profile, add remark, block,
     * report); an unverified user with a chat record gives six.
     */
    public void bindUser(User u) {
        this.user = u;
        chatListDm = ChatListDM.findByUserId(u.getId());
        // Clearing first lets each rebind after a request replace the rows instead of appending to
        // them.
        items.clear();
        // The title shows the remark when one is set, otherwise the nickname.
        items.add(new ItemBean(u.getAvatar_url(),
                TextUtils.isEmpty(u.getRemark()) ? u.getNickname() : u.getRemark(), "user_info"));
        items.add(new ItemBean(getString2(R.string.add_remark), "add_remark"));
        if(chatListDm != null){
            items.add(new ItemBean(chatListDm.isTop(), getString2(R.string.open_top), "setting_top"));
        }
        // Added only for users who are not verified, so the flag passed here is always false.
        if (!u.isRealAuthPerson()) {
            items.add(new ItemBean(u.isRealAuthPerson(), "邀请对方认证", "invitation_real_auth"));
        }
        // The label follows isBlacking, so the same row reads as remove-from-blacklist or block.
        items.add(new ItemBean(getString2(u.isBlacking() ? R.string.remove_black_list : R.string.pull_black), "change_black"));
        items.add(new ItemBean(getString2(R.string.report), "report"));
        view.onInfoChanged();
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Any exception from get, such as a negative index or one at or past size, becomes null, which
     * callers treat as no row.
     */
    public ItemBean getItem(int position) {
        try {
            return items.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public User getUser() {
        return user;
    }

    public void blockUser() {
        dataService.loadGeneralResultByIndex(
                user.getId(),
                new RequestDataCallback<GeneralResultP>() {
                    @Override
                    public void dataCallback(GeneralResultP object) {
                        // If handleResult rejects the response, the method stops here and no toast
                        // is shown.
                        if (!handleResult(object, true)) return;
                        if (object.isSuccess()) {
                            user.setBlacking(true);
                            bindUser(user);
                        }
                        // The server's reason is shown whether the call succeeded or not.
                        view.showToast(object.getError_reason());
                    }
                });
    }

    public void unblockUser() {
        dataService.loadGeneralResultById(
                user.getId(),
                new RequestDataCallback<GeneralResultP>() {
                    @Override
                    public void dataCallback(GeneralResultP object) {
                        if (!handleResult(object, true)) return;
                        if (object.isSuccess()) {
                            user.setBlacking(false);
                            bindUser(user);
                        }
                        view.showToast(object.getError_reason());
                    }
                });
    }

    public void requestRealAuth() {
        if (user == null) {
            return;
        }
        // Unlike the block and follow calls, this callback is built with the presenter passed in.
        dataService.submitBaseByUrl(String.valueOf(user.getId()), new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol object) {
                if (!handleResult(object, true)) return;
                view.showToast(object.getError_reason());
            }
        });

    }

    public void unfollow() {
        dataService.submitBaseById(
                user.getId(),
                new RequestDataCallback<BaseProtocol>() {
                    @Override
                    public void dataCallback(BaseProtocol object) {
                        if (!handleResult(object, true)) return;
                        view.showToast(object.getError_reason());
                        // Success is judged by an error code of 0 rather than isSuccess.
                        if (object.getError() == 0) {
                            user.setFollowing(false);
                            // The view hears of the new follow state before the list is rebuilt.
                            view.onFollowChanged(false);
                            bindUser(user);
                        }
                    }
                });

    }

    public void follow() {
        dataService.submitBaseByNumber(
                user.getId(),
                new RequestDataCallback<BaseProtocol>() {
                    @Override
                    public void dataCallback(BaseProtocol object) {
                        if (!handleResult(object, true)) return;
                        view.showToast(object.getError_reason());
                        if (object.getError() == 0) {
                            user.setFollowing(true);
                            view.onFollowChanged(true);
                            bindUser(user);
                        }
                    }
                });
    }

    public void setRemark2(final String remark) {
        if (user == null) {
            return;
        }
        // TextUtils.equals also treats two nulls as equal, so an unchanged remark sends no
        // request.
        if (TextUtils.equals(user.getRemark(), remark)) {
            return;
        }
        // It pairs with requestDataFinish at the start of the callback, so the loading state ends
        // even when handleResult rejects the reply.
        view.startRequestData();
        dataService.submitBaseByPairText(
                String.valueOf(user.getId()),
                remark,
                new RequestDataCallback<BaseProtocol>(this) {
                    @Override
                    public void dataCallback(BaseProtocol object) {
                        view.requestDataFinish();
                        if (!handleResult(object, true)) return;
                        if (object.isSuccess()) {
                            user.setRemark(remark);
                            bindUser(user);
                        }
                        view.showToast(object.getError_reason());
                    }
                });
    }

    // Falls back to an empty string if the resource cannot be read
    public String getString2(int ItemTypeParam) {
        String itemtypeStr = "";
        try {
            // The text is read through the global runtime context, so a failure leaves that row's
            // label blank.
            itemtypeStr = BaseRuntimeData.getInstance().getContext().getString(ItemTypeParam);
        } catch (Exception ex) {


        }
        return itemtypeStr;
    }

    /**
     * The direction comes from the current flag; the flag itself only changes in the request
     * callback after the server reports success.
     */
    public void toggleBlock() {
        if (user.isBlacking()) {
            unblockUser();
        } else {
            blockUser();
        }
    }

    public void toggleFollow() {
        if (user == null) {
            return;
        }
        if (user.isFollowing()) {
            unfollow();
        } else {
            follow();
        }
    }

    /**
     * The list is changed in place and the view is not told, so the caller must refresh the row
     * itself.
     */
    public void setItem(int position, ItemBean item) {
        items.set(position, item);
    }

    /**
     * Works only on the local chat record, with no network request. A status of 1 is cleared; any
     * other value sets the pin. The position is passed back so the view can refresh just that row.
     */
    public void toggleTop(int position) {
        if (chatListDm == null) {
            return;
        }
        if (chatListDm.getStatus() == 1) {
            chatListDm.setToTop(false);
            this.view.showToast("取消置顶成功");
            this.view.notifyTopChanged(position, false);
        } else {
            chatListDm.setToTop(true);
            this.view.showToast("置顶成功");
            this.view.notifyTopChanged(position, true);
        }
    }
}
