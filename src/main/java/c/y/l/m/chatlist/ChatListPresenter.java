/*
 * Presenter for a chat list screen. It pages the locally held ChatListDM list on a background pool
 * and always sends view refreshes back through notifyDataChanged on the main thread. It loads the
 * menu, banners and permission notices through API callbacks. It also reacts to socket pushes on
 * the "interaction" and "family" channels. The isLoading flag is shared between UI callers and
 * background runnables so that only one next-page load runs at a time. menuItems is cleared and
 * refilled by loadMenu, and interaction pushes insert or update a visitor entry in it. The
 * constructor registers with EventBus2, and onDestroy must be called to unregister.
 */
package c.y.l.m.chatlist;

import app.api.ApiFactory;
import app.api.AppConfigApi;
import app.api.ChatApi2;
import app.api.DynamicUserApi;
import app.api.ServiceProvider;
import app.base.BasePresenter;
import app.view.BaseView;
import app.chatlist2.ChatHomeView;
import app.task.ThreadPoolManager;
import app.websocket.ChannelListener;
import app.websocket.EventBus2;

import android.text.TextUtils;

import com.app.model.BaseRuntimeData;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AbilitiesP;
import com.app.model.protocol.BannerListP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.MenuListP;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.Menu;
import com.app.model.protocol.bean.OnlineMatching;
import com.app.model.protocol.bean.PurviewNotify;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ChannelListener so that EventBus2 delivers socket status codes to onStatus and
 * channel payloads to onData.
 */
public class ChatListPresenter extends BasePresenter implements ChannelListener {
    public static String TAG = "chatlist";
    /**
     * Set to true when loadNextPage starts a load. It is cleared by loadFirstPage, trimOldItems,
     * the distance check in loadNextPage, or a next-page load that returns true.
     */
    public boolean isLoading = false;
    public ChatHomeView view;
    public ChatApi2 chatRepository;
    public AppConfigApi settingsService;
    public DynamicUserApi chatService;
    /**
     * Defaults to MAIN. In DIALOG mode, loadMenu and loadBanners do nothing.
     */
    public ChatListMode mode = ChatListMode.MAIN;
    public List<Menu> menuItems;
    public MenuListP menuList;


    /**
     * Cached only when loadPurviewNotify succeeds. closePurviewSetting returns early while this is
     * still null.
     */
    public PurviewNotify purviewNotify;

    public ChatListPresenter(ChatHomeView view) {
        this.view = view;
        menuItems = new ArrayList<>();
        new ArrayList<>();
        chatRepository = ApiFactory.chatApi2();
        settingsService = ApiFactory.appConfigApi();
        chatService = ApiFactory.dynamicUserApi();
        // The channel names here must match the type strings that onData compares. Registration is
        // keyed by class, and onDestroy unregisters by that same class.
        EventBus2.getDefault().register(ChatListPresenter.class, "interaction", false, this);
        EventBus2.getDefault().register(ChatListPresenter.class, "family", false, this);
    }

    public MenuListP getMenuResponse() {
        return menuList;
    }

    /**
     * Goes to the network only while no menu entries are held. A successful response with a null
     * list leaves the menu empty, so the next call fetches it again.
     */
    public void ensureMenuLoaded() {
        if (menuItems == null || menuItems.isEmpty()) {
            loadMenu();
        }
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadFirstPage() {
        // Clears any flag left set by an earlier next-page load, so that later loadNextPage calls
        // are not blocked after a reset to the first page.
        isLoading = false;
        MLog.i(TAG, "firstPage forBackgroundTasks before");
        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
                MLog.i(TAG, "firstPage forBackgroundTasks");
                ChatListDM.firstPage();
                notifyDataChanged();
            }
        });

    }

    public PurviewNotify getPurviewNotify() {
        return purviewNotify;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.getDefault().unregister(ChatListPresenter.class);
    }

    /**
     * Deletes the chat on the server only. The response body is ignored.
     */
    public final void deleteChat(String id, String type) {
        chatRepository.deleteChat(id,
                type, new RequestDataCallback<BaseProtocol>(true) {
                    @Override
                    public void dataCallback(BaseProtocol object) {

                    }
                });
    }

    /**
     * Asks the server for the "secretly_see" ability of the chat's user. A null ability makes the
     * view remove the chat, and a non-null ability is stored in the data model.
     */
    public void checkSecretlySee(ChatListDM chatListDM) {
        chatService.loadAbilities(chatListDM.getUserId(), "secretly_see", new RequestDataCallback<AbilitiesP>() {
                    @Override
                    public void dataCallback(AbilitiesP data) {
                        if (handleResult(data, true)) {
                            if (data.isSuccess()) {
                                if (data.getSecretly_see() == null) {
                                    view.onChatRemoved(chatListDM);
                                } else {
                                    getDataModel().setSecretlySee(data.getSecretly_see());
                                }

                            } else {
                                view.showToast(data.getError_reason());
                            }
                        }
                    }
                }
        );
    }
    /**
     * Kept as a field so that subscribeMatching reuses one callback for every matching request.
     */
    public RequestDataCallback<OnlineMatching> onlineMatchingCallback = new RequestDataCallback<OnlineMatching>(this) {
        @Override
        public void dataCallback(OnlineMatching object) {
            if (handleResult(object, true)) {
                if (object.isSuccess()) {
                    view.onOnlineMatching(object);
                } else {
                    view.showToast(object.getError_reason());
                }
            }
        }
    };

    public void subscribeMatching() {
        chatService.loadOnlineMatching(onlineMatchingCallback);
    }

    /**
     * Joins the user ids with commas and no trailing separator. For example, ids 7, 9 and 12 give
     * "7,9,12", because the comma is skipped when i is the last index. A null or empty user list
     * stops early with a toast and ends the request state.
     */
    public final void sendToUsers(String image, int id, OnlineMatching object) {
        List<User> users = object.getUsers();
        StringBuilder str = new StringBuilder();
        if (users == null || users.isEmpty()) {
            view.showToast("发送失败");
            view.requestDataFinish();
            return;
        }
        for (int i = 0; i < users.size(); i++) {
            str.append(users.get(i).getId());
            if (i != users.size() - 1) {
                str.append(",");
            }
        }
        chatService.submitBaseWithIndex(str.toString(), image, id, new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol object) {
                // The request state ends before the result is checked, so the progress shown by
                // uploadAndSendMatching is dismissed even when handleResult rejects the response.
                view.requestDataFinish();
                if (handleResult(object, true)) {
                    view.onLoading();
                    view.showToast(object.getError_reason());
                }
            }
        });
    }


    public void loadPurviewNotify(int sourceId, int sceneId) {
        settingsService.loadPurviewNotify(sourceId, sceneId, new RequestDataCallback<PurviewNotify>() {
                    @Override
                    public void dataCallback(PurviewNotify data) {
                        if (handleResult(data, true)) {
                            if (data.isSuccess()) {
                                purviewNotify = data;
                                view.onPurviewNotify(data);
                            } else {
                                view.showToast(data.getError_reason());
                            }
                        }
                    }
                }
        );
    }

    /**
     * Reports the dismissal with the current user id. The source page is "meet" when the notice's
     * client URL starts with the meet permission-setting scheme, and "chatlist" otherwise.
     */
    public void closePurviewSetting(int sceneId) {
        if (purviewNotify == null) {
            return;
        }
        String source_page = "chatlist";
        if (!TextUtils.isEmpty(purviewNotify.getClient_url()) && purviewNotify.getClient_url().startsWith("app://meet_permission_setting")) {
            source_page = "meet";
        }
        ServiceProvider.getAppNavigator().reportClick(BaseRuntimeData.getInstance().getUserId(), "close_purview_setting", source_page, sceneId, new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP object) {
                super.dataCallback(object);

            }
        });
    }

    public int getChatCount() {
        return ChatListDM.size();
    }

    /**
     * Trims only when at least 200 items lie beyond pos (20 in debug builds), then passes size
     * minus 150 (15 in debug) to removeAfter. For example, with size 500 and pos 250, 250 is at
     * least 200, so removeAfter(350) runs and the view refreshes.
     */
    public void trimOldItems(int pos) {
        isLoading = false;
        if (ChatListDM.size() - pos >= (MLog.debug ? 20 : 200)) {
            MLog.i(TAG, "prePage,count:" + ChatListDM.size() + ",pos" + pos);
            ChatListDM.removeAfter(ChatListDM.size() - (MLog.debug ? 15 : 150));
            notifyDataChanged();
        }
    }

    public boolean isMainMode() {
        if (mode == ChatListMode.MAIN) {
            return true;
        }
        return false;
    }

    //弹层
    public boolean isDialogMode() {
        if (mode == ChatListMode.DIALOG) {
            return true;
        }
        return false;
    }

    /**
     * Null chats and unknown types are ignored. "delete_chat" only hands the chat to the view; the
     * actual removal happens in removeChat.
     */
    public void handleChatAction(String type, ChatListDM chatListDM) {
        if (chatListDM == null) {
            return;
        }
        if (TextUtils.equals(type, "cancel_top")) {
            chatListDM.setToTop(false);
            view.showToast("取消置顶成功");
        } else if (TextUtils.equals(type, "set_top")) {
            // A chat with status 1 is left unchanged, with no toast.
            if (chatListDM.getStatus() == 1) {
                return;
            }
            chatListDM.setToTop(true);
            view.showToast("置顶成功");
        } else if (TextUtils.equals(type, "check")) {
            checkSecretlySee(chatListDM);
        } else if (TextUtils.equals(type, "delete_chat")) {
            view.onChatUpdated(chatListDM);
        }

    }

    /**
     * Deletes the local row first, then the server copy. Family and family-tourist chats are
     * deleted by their family id with type "family"; all others are deleted by user id with type
     * "user". Afterwards the integer 30 is posted on the greenrobot EventBus.
     */
    public void removeChat(ChatListDM chatListDM) {
        if (chatListDM == null) {
            return;
        }
        chatListDM.delete();
        if (chatListDM.isFamily() || chatListDM.isFamilyTourist()) {
            deleteChat(String.valueOf(chatListDM.getExtInfo().getFamily_id()), "family");
        } else {
            deleteChat(String.valueOf(chatListDM.getUserId()), "user");
        }
        EventBus.getDefault().post(30);
    }

    /**
     * Loads only when 20 or fewer items remain after pos. For example, with size 100 and pos 70,
     * 30 items remain, so the method clears the flag and returns; with pos 85, 15 remain, so a
     * load starts.
     */
    public void loadNextPage(int pos) {
        if (ChatListDM.size() - pos > 20) {
            isLoading = false;
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        MLog.i(TAG, "count:" + ChatListDM.size() + ",nextPage:" + pos);
        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
                // When nextPage returns false, isLoading stays true. Later calls then return early
                // until loadFirstPage, trimOldItems or the distance check clears the flag.
                if (ChatListDM.nextPage()) {
                    isLoading = false;
                }

                notifyDataChanged();
            }
        });
    }

    public ChatListDM getChat(int pos) {
        return ChatListDM.get(pos);
    }


    // Refreshes the view on the main thread, re-posting itself when called from elsewhere
    public final void notifyDataChanged() {
        // The background runnables in loadFirstPage and loadNextPage call this method. The
        // re-posted call takes this branch once it runs on the main executor.
        if (Util.isMainThread()) {
            view.requestDataFinish();
            view.onRefreshing(false);
        } else {
            ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    notifyDataChanged();
                }
            });
        }
    }


    public String getLastContent(int id) {
        // The preference key is "lastContent" followed by the id and then the current user's id.
        // For example, id 5 and user id 42 give "lastContent542".
        return SPManager.getInstance().getString("lastContent" + id + getUser2().getId());
    }


    @Override
    public void onStatus(int status) {
        MLog.e("message_status", status + "");
        // Codes 0, 3, 4, 5 and 6 are mapped to view calls. Any other code is only logged.
        switch (status) {
            case 0:
                view.onLoadComplete();
                break;
            case 3:
            case 6:
                view.onEmpty();
                break;
            case 4:
            case 5:
                view.onCountUpdated(R.string.ws_connect_tip_net_bad);
                break;
        }
    }


    /**
     * When several visitor entries exist, the loop keeps the last one. A new entry is built from
     * the push and inserted at index 0, or at index 1 when the first item carries a banner, so
     * that the banner item stays first.
     */
    public final void updateInteractionMenu(InterAction interAction) {
        Menu oldAction = null;
        for (Menu include : menuItems) {
            if (include.isVisitor()) {
                oldAction = include;
            }
        }

        if (oldAction == null) {
            Menu action = new Menu();
            action.setTip_num(interAction.getNum());
            action.setTitle(interAction.getTitle());
            action.setSub_title(interAction.getSub_title());
            action.setType(interAction.getAction());
            action.setClick_url(interAction.getClick_url());
            action.setIcon(interAction.getAvatar_url());
            if (menuItems != null && menuItems.size() > 0) {
                if (menuItems.get(0).getBanner() == null) {
                    menuItems.add(0, action);
                } else {

                    menuItems.add(1, action);
                }
            } else {
                menuItems.add(0, action);
            }


        } else {
            // An existing entry keeps its type and click URL. Only the count, titles and icon are
            // refreshed.
            oldAction.setTip_num(interAction.getNum());
            oldAction.setTitle(interAction.getTitle());
            oldAction.setSub_title(interAction.getSub_title());
            oldAction.setIcon(interAction.getAvatar_url());
        }
        view.onRefreshFinished();

    }


    /**
     * Shows progress first, then calls encodeParam on a new thread, and treats its result as the
     * URL of the uploaded file. An empty result ends the request with a toast. Otherwise
     * sendToUsers is called from that same worker thread.
     */
    public void uploadAndSendMatching(String path, int id, OnlineMatching object) {
        view.showProgress(R.string.loading, false, true);
        Thread record = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = ApiFactory.appConfigApi().encodeParam(path, "user");
                MLog.i("ansen", "fileOssUrl:" + url);
                if (TextUtils.isEmpty(url)) {
                    view.requestDataFinish();
                    view.showToast("发送失败！");
                } else {
                    ChatListPresenter.this.sendToUsers(url, id, object);
                }

            }
        });
        record.start();
    }

    public List<Menu> getMenuItems() {
        return menuItems;
    }

    public void setMode(ChatListMode mode) {
        this.mode = mode;
    }

    public enum ChatListMode {
        DIALOG, MAIN
    }


    /**
     * Only MAIN mode requests the "chat" banner list.
     */
    public void loadBanners() {

        if (isMainMode()) {
            settingsService.loadBanners("chat", new RequestDataCallback<BannerListP>() {
                        @Override
                        public void dataCallback(BannerListP data) {
                            if (handleResult(data, true)) {
                                if (data.isSuccess()) {
                                    view.onBannersLoaded(data.getBanners());
                                } else {
                                    view.showToast(data.getError_reason());
                                }
                            }
                        }
                    }
            );
        }
    }

    public void showTab(int count) {
        // Forwards the count to the view's unread-count callback unchanged.
        view.onUnreadCountLoaded(count);
    }

    public void showBadge(int count) {
        // Forwards the count to the view's tab callback unchanged.
        view.onTabChanged(count);
    }

    public void loadMenu() {
        if (isMainMode()) {
            chatRepository.loadMenu(new RequestDataCallback<MenuListP>() {
                        @Override
                        public void dataCallback(MenuListP data) {
                            if (handleResult(data, true)) {
                                if (data.isSuccess()) {
                                    // Clears and refills the same list object, so callers that
                                    // hold the list returned by getMenuItems see the new entries.
                                    // The whole response is cached for getMenuResponse.
                                    getMenuItems().clear();
                                    menuList = data;
                                    if (data.getList() != null) {
                                        getMenuItems().addAll(data.getList());
                                        MLog.d("shizhe", getMenuItems().toString());
                                    }
                                    view.onRefreshFinished();
                                    view.onMenuLoaded(data);
                                } else {
                                    view.showToast(data.getError_reason());
                                }
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onData(String type, List data) {
        if (TextUtils.equals(type, "interaction")) {
            InterAction interAction = (InterAction) data.get(0);
            // Visitor interactions update the menu entry in place. All other interactions go
            // straight to the view.
            if (interAction.isVisitor()) {
                updateInteractionMenu(interAction);
            } else {
                view.onInterActionLoaded(interAction);
            }


        } else if (TextUtils.equals("family", type)) {
            MemberGroup member = (MemberGroup) data.get(0);
            // Kick, disband and join events each reload the menu. Other member events are ignored.
            if (member.isKick()) {//被踢
                loadMenu();
            } else if (member.isDisband()) {//解散

                loadMenu();

            } else if (member.isJoin()) {
                loadMenu();
            }

        }
    }
}
