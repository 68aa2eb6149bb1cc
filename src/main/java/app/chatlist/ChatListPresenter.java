package app.chatlist;

import app.api.ApiFactory;
import app.api.ChatApi2;
import app.base.BasePresenter;
import app.task.ThreadPoolManager;
import app.websocket.ChannelListener;
import app.websocket.EventBus2;

import android.text.TextUtils;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.Menu;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.view.BaseView;

public class ChatListPresenter extends BasePresenter implements ChannelListener {
    public ChatListView view;
    public List<Menu> menus;
    public ChatApi2 api;
    public static String TAG = "chatlist";
    public boolean loading = false;

    public ChatListPresenter(ChatListView view) {
        this.view = view;
        menus = new ArrayList<>();
        api = ApiFactory.chatApi2();
        EventBus2.getInstance().register(ChatListPresenter.class, "interaction",false, this);
        EventBus2.getInstance().register(ChatListPresenter.class, "family",false, this);
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public int getCount() {
        return ChatListDM.size();
    }

    public void loadFirstPage() {
        loading = false;
        MLog.i(TAG, "firstPage forBackgroundTasks before");
        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
                MLog.i(TAG, "firstPage forBackgroundTasks");
                ChatListDM.firstPage();
                refreshFromWorker();
            }
        });


    }

    public ChatListDM getChat(int position) {
        return ChatListDM.get(position);
    }

    public void deleteChat(ChatListDM chatDM) {
        if(chatDM == null)
            return;

        chatDM.delete();
        refreshFromWorker();

        String targetId;
        String idType;
        if(chatDM.isFamily() || chatDM.isFamilyTourist()){
            targetId = String.valueOf(chatDM.getExtInfo().getFamily_id());
            idType = "family";
        }else{
            targetId = String.valueOf(chatDM.getUserId());
            idType = "user";
        }

        requestDelete(targetId,idType);
        EventBus.getDefault().post(30);
    }

    public final void requestDelete(String targetId,String idType) {
        api.blockUser(targetId,idType, new RequestDataCallback<BaseProtocol>(true) {
            @Override
            public void dataCallback(BaseProtocol result) {

            }
        });

    }

    public List<Menu> getMenus() {
        return menus;
    }

    public String getLastContent(int userId) {
        String lastContent = SPManager.getInstance().getString("lastContent" + userId + getUser2().getId());
        return lastContent;
    }

    public void onItemClick(int position) {
        view.openChat(position);
    }

    public void handleMenuAction(String type, ChatListDM chat) {
        if(chat == null)
            return;

        if (TextUtils.equals(type, "cancel_top")) {
            chat.setToTop(false);
            chat.update();
            loadFirstPage();
            view.showToast("取消置顶成功");
        } else if (TextUtils.equals(type, "set_top")) {
            if(chat.getStatus() == 1){
                return;
            }
            chat.setToTop(true);
            chat.update();
            loadFirstPage();
            view.showToast("置顶成功");
        } else if (TextUtils.equals(type, "delete_chat")) {
            view.confirmDelete(chat);
        }
    }

    public void loadMore(int nextPage) {
        int count = ChatListDM.size() - nextPage;
        // 已经加载数据
        if (count > 20) {
          loading = false;
            return;
        }

        // 正在加载数据
        if (loading) {
            return;
        }

        loading = true;
        MLog.i(TAG, "count:" + ChatListDM.size() + ",nextPage:" + nextPage);

        ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
            @Override
            public void run() {
                if (ChatListDM.nextPage()) {
                    loading = false;
                }

                refreshFromWorker();

            }
        });
    }

    public final void refreshFromWorker() {
        if(Util.isMainThread()){
            view.requestDataFinish();
            view.setRefreshing(false);

        }else{
            ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    refreshFromWorker();
                }
            });
        }
    }

    public void trimOldPages(int position) {
        loading = false;
        int count = ChatListDM.size() - position;
        int maxUserList = 150;
        int preCount = 200;
        if (MLog.debug) {
            maxUserList = 15;
            preCount = 20;
        }

        if (count < preCount) {
            return;
        }

        MLog.i(TAG, "prePage,count:" + ChatListDM.size() + ",pos" + position);

        int endIndex = ChatListDM.size() - maxUserList;
        ChatListDM.removeAfter(endIndex);

        refreshFromWorker();
    }

    @Override
    public void onStatus(int status) {

    }

    @Override
    public void onData(String eventType, List data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.getInstance().unregister(ChatListPresenter.class);
    }

    public static String getTag() {
        return TAG;
    }
}
