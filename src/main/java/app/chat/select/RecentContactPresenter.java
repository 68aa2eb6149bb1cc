/*
 * Loads up to five pages of recent chat users and keeps them for the adapter. It also tracks which
 * users are selected and sends live-room or family invites for one or many of them. refreshList
 * starts from page 1 and loadNextPage moves to the next page; both feed chatListCallback, which
 * replaces listProtocol with each response and adds its users to chatList on the main thread.
 * Selection is stored twice, as each item's select flag and in selectedUsers keyed by user id, and
 * updateSelection and clearSelection keep the two in step. handleItemClick and both live invites
 * do nothing until setShareParam has supplied a non-null parameter.
 */
package app.chat.select;

import app.api.ApiFactory;
import app.api.AppConfigApi;
import app.base.BasePresenter;
import app.task.ThreadPoolManager;

import app.view.BaseView;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.ChatDMListP;
import com.app.model.protocol.bean.ShareParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近聊天联系人
 */

public class RecentContactPresenter extends BasePresenter {
    
    public ShareSelectView view;
    public List<ChatListDM> chatList;
    public ChatDMListP listProtocol;
    public ShareParam shareParam;
    /**
     * Keyed by user id, so selecting the same user twice keeps a single entry. The HashMap's order
     * also decides the order of ids in getSelectedIdsString.
     */
    public HashMap<Integer, ChatListDM> selectedUsers;
    public AppConfigApi dataRepository;
    
    
    public RecentContactPresenter(ShareSelectView view) {
        this.view = view;
        chatList = new ArrayList<>();
        listProtocol = new ChatDMListP();
        selectedUsers = new HashMap<>();
        dataRepository = ApiFactory.appConfigApi();
    }
    
    public void setShareParam(ShareParam shareParam) {
        this.shareParam = shareParam;
    }
    
    public ChatListDM getChat(int position) {
        if (chatList == null || position < 0 || position >= chatList.size()) {
            return null;
        } else {
            return chatList.get(position);
        }
    }
    
    public List<ChatListDM> getChats() {
        return chatList;
    }
    
    @Override
    public BaseView getCallbackView() {
        return view;
    }
    
    public void refreshList() {
        // The total is reset to the five-page cap and the old users are dropped from the protocol
        // before page 1 is requested, so an earlier end-of-list state does not carry over.
        listProtocol.setTotal_page(5);
        listProtocol.setChat_users(null);
        view.showProgress();
        listProtocol.setCurrent_page(1);
        ChatListDM.firstPageOnlyUsers(listProtocol, chatListCallback);
    }
    
    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // isLastPaged is checked before the page advances. When it holds, no request is sent, but
        // the view still receives requestDataFinish.
        if (listProtocol.isLastPaged()) {
            view.requestDataFinish();
        } else {
            listProtocol.setCurrent_page(listProtocol.getCurrent_page() + 1);
            ChatListDM.nextPageOnlyUsers(listProtocol, chatListCallback);
        }
    }
    
    /**
     * 处理item 点击事件
     */
    public void handleItemClick(int pos) {
        if (shareParam != null) {
            if ("live".equals(shareParam.getType())) {//直播邀请
                // pos is used without a bounds check; the adapter only calls this after getChat
                // returned non-null for the same position.
                inviteToLive(chatList.get(pos).getUserId());
            } else if ("family".equals(shareParam.getType())) {//家族成员邀请
                inviteToFamily(chatList.get(pos).getUserId());
            }
        }
    }
    
    /**
     * 更新选中列表
     */
    public void updateSelection(ChatListDM data) {
        if (selectedUsers == null || data == null) {
            return;
        }
        // Relies on the caller having already flipped the item's flag, as the adapter's click
        // listener does.
        if (data.isSelect()) {
            selectedUsers.put(data.getUserId(), data);
        } else {
            selectedUsers.remove(data.getUserId());
        }
        view.onSelectionChanged();
    }
    
    /**
     * 清除所有选中项
     */
    public void clearSelection(boolean notify) {
        // Clears the flag on every loaded item and then empties the map, so both records agree
        // afterwards. Passing notify as false lets a caller reset without a view callback.
        for (ChatListDM chat : chatList) {
            chat.setSelect(false);
        }
        if (selectedUsers != null) {
            selectedUsers.clear();
        }
        if (notify) {
            view.onSelectionChanged();
        }
    }
    
    /**
     * 选中人数
     */
    public int getSelectedCount() {
        if (selectedUsers != null) {
            return selectedUsers.keySet().size();
        } else {
            return 0;
        }
    }
    
    /**
     * 获取选中结果id，逗号分割
     *
     * @return id1,id2,id3,
     */
    public final String getSelectedIdsString() {
        // For selected ids 3 and 7 the result is "3,7," or "7,3,", trailing comma included. With
        // nothing selected it is an empty string.
        StringBuilder builder = new StringBuilder("");
        for (Map.Entry<Integer, ChatListDM> entry : selectedUsers.entrySet()) {
            builder.append(entry.getKey());
            builder.append(",");
        }
        return builder.toString();
    }
    
    /**
     * 邀请好友进入直播间
     */
    public void inviteToLive(int id) {
        // The room user id must be at least 1. With room_user_id 42 and a current user of 7, the
        // owner argument is "42"; when the current user is 42 it is an empty string.
        if (shareParam != null && shareParam.getRoom_user_id() >= 1) {
            String roomOwnId = "";
            if (getUser2().getId() == shareParam.getRoom_user_id()) {
                roomOwnId = "";//房主是自己
            } else {
                roomOwnId = String.valueOf(shareParam.getRoom_user_id());
            }
            dataRepository.submitBaseByTriple2(id + "", roomOwnId, "", new RequestDataCallback<BaseProtocol>() {
                @Override
                public void dataCallback(BaseProtocol object) {
                    // The toast shows error_reason whenever handleResult passes, including on
                    // success. onActionSucceeded only follows a successful response.
                    if (handleResult(object, true)) {
                        view.showToast(object.getError_reason());
                        if (object.isSuccess()) {
                            view.onActionSucceeded();
                        }
                    }
                    
                }
            });
        }
    }
    
    /**
     * 邀请好友进入家族
     */
    public void inviteToFamily(int id) {
        // The family invite sends only the invitee id and does not check shareParam itself.
        dataRepository.loadBaseByTag(id + "", new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol object) {
                if (handleResult(object, true)) {
                    view.showToast(object.getError_reason());
                    if (object.isSuccess()) {
                        view.onActionSucceeded();
                    }
                }
            }
        });
    }
    
    /**
     * 邀请选中的用户，多人
     */
    public void inviteSelectedUsers() {
        if (shareParam != null && shareParam.getRoom_user_id() >= 1) {
            String roomOwnId = "";
            if (getUser2().getId() == shareParam.getRoom_user_id()) {
                roomOwnId = "";//房主是自己
            } else {
                roomOwnId = String.valueOf(shareParam.getRoom_user_id());
            }
            // Sends every selected id in one request as the comma-joined string, using the same
            // owner rule as a single live invite.
            dataRepository.submitBaseByTriple2(getSelectedIdsString(), roomOwnId, "", new RequestDataCallback<BaseProtocol>() {
                @Override
                public void dataCallback(BaseProtocol object) {
                    if (handleResult(object, true)) {
                        view.showToast(object.getError_reason());
                        if (object.isSuccess()) {
                            view.onActionSucceeded();
                        }
                    }
                    
                }
            });
        }
        
    }
    
    public void onQueryChanged(String text) {
    
    }
    
    /**
     * 获取最近聊天人
     */
    public RequestDataCallback<ChatDMListP> chatListCallback = new RequestDataCallback<ChatDMListP>(false, true) {
        @Override
        public void dataCallback(ChatDMListP protocol) {
            // chatList and the view are only touched inside this main-executor task.
            ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    view.requestDataFinish();
                    // The page number is read before listProtocol is replaced, so clearing depends
                    // on the page that was requested. A page-1 response replaces the list; later
                    // pages append to it.
                    int currentPage = listProtocol.getCurrent_page();
                    if (currentPage == 1) {
                        chatList.clear();
                    }
                    listProtocol = protocol;
                    List<ChatListDM> list = protocol.getChat_users();
                    if (list != null && !list.isEmpty()) {
                        chatList.addAll(list);
                    } else {//没有数据时把当前页设为总页数
                        // An empty page sets the total to the current page, which ends paging at
                        // that page.
                        listProtocol.setTotal_page(listProtocol.getCurrent_page());
                    }
                    // Page 5 also pins the total, so at most five pages load: once page 5 arrives,
                    // total and current are both 5.
                    if (listProtocol.getCurrent_page() == 5) {//最多加载5页
                        listProtocol.setTotal_page(listProtocol.getCurrent_page());
                    }
                    // showEmpty checks the combined list, so an empty later page that follows
                    // filled pages still reports the list as not empty.
                    view.showEmpty(chatList.isEmpty());
                }
            });
            
        }
        
    };
    
}
