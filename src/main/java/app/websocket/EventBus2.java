package app.websocket;

import android.text.TextUtils;

import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.net.HTTPCaller;
import com.app.model.net.NameValuePair;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.CometUrl;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.RechargeOrder;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.RoomChat;
import com.app.model.protocol.bean.RoomRank;
import com.app.model.protocol.bean.SystemGuide;
import com.app.model.protocol.bean.Televisions;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoom;
import com.app.util.MLog;

import app.api.ApiFactory;
import app.json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's push channel. The server sends frames such as {"model":"chat","data":[...]}; each is
 * turned into the model's class and handed to the listeners of that model. Chat messages are
 * acknowledged by id.
 */
public class EventBus2 extends BaseWebSocketClient {
    private static EventBus2 instance;

    public static final Map<String, Class<?>> MODELS = new HashMap<String, Class<?>>();

    static {
        MODELS.put("chat", ChatMsgDM.class);
        MODELS.put("interaction", InterAction.class);
        MODELS.put("order", RechargeOrder.class);
        MODELS.put("system_guide", SystemGuide.class);
        MODELS.put("gift", Gift.class);
        MODELS.put("voice_room", VoiceRoom.class);
        MODELS.put("family", MemberGroup.class);
        MODELS.put("group", MemberGroup.class);
        MODELS.put("family_chats", Chat.class);
        MODELS.put("group_chats", Chat.class);
        MODELS.put("room_chats", RoomChat.class);
        MODELS.put("room_rank", RoomRank.class);
        MODELS.put("room", Room.class);
        MODELS.put("red", RedPacket.class);
        MODELS.put("live_fight", LiveFight.class);
        MODELS.put("airdrop", AirDropActivities.class);
        MODELS.put("lucky_bag", LuckyBag.class);
        MODELS.put("television", Televisions.class);
        MODELS.put("dialog", AgoraDialog.class);
    }

    public int status = 0;

    public static synchronized EventBus2 getInstance() {
        if (instance == null) {
            instance = new EventBus2();
        }
        return instance;
    }

    public static EventBus2 getDefault() {
        return getInstance();
    }

    public void register(Class klass, String key, boolean sticky, ChannelListener listener) {
        addListener(klass, key, sticky, listener);
    }

    public void subscribe(Class klass, String key, boolean sticky, ChannelListener listener) {
        addListener(klass, key, sticky, listener);
    }

    public void registerBatch(Class klass, String key, boolean sticky, boolean keepAlive, ChannelListener listener) {
        addListenerWithFlags(klass, key, sticky, keepAlive, listener);
    }

    public void subscribeBatch(Class klass, String key, boolean sticky, boolean keepAlive, ChannelListener listener) {
        addListenerWithFlags(klass, key, sticky, keepAlive, listener);
    }

    public void unregister(Class klass) {
        removeClassListeners(klass);
    }

    public void unsubscribe(Class klass) {
        removeClassListeners(klass);
    }

    /**
     * Asks the server for the push address of this session and connects to it.
     */
    public void start() {
        ApiFactory.dynamicUserApi().loadCometUrl(new RequestDataCallback<CometUrl>(true) {
            @Override
            public void dataCallback(CometUrl cometUrl) {
                if (cometUrl == null || TextUtils.isEmpty(cometUrl.getUrl())) {
                    MLog.e(TAG, "no push address");
                    return;
                }
                String url = cometUrl.getUrl();
                String common = RuntimeData.getInstance().getCommonFieldString();
                if (!TextUtils.isEmpty(common)) {
                    url += (url.contains("?") ? "&" : "?") + common;
                }
                send(url);
            }
        }, 0);
    }

    public void notifyLoginSuccess() {
        start();
    }

    public void onAppActive() {
        if (RuntimeData.getInstance().isLogin && !isConnected()) {
            start();
        }
    }

    public String getStatus() {
        return "status=" + status + " connected=" + isConnected() + " " + takeLog();
    }

    @Override
    public void notifyStatus(int status) {
        this.status = status;
        super.notifyStatus(status);
    }

    @Override
    public Object parseMessage(String message) {
        try {
            JSONObject frame = new JSONObject(message);
            if ("chat".equals(getMessageType(frame))) {
                keepChats(frame);
            }
            return frame;
        } catch (JSONException e) {
            MLog.e(TAG, "bad frame " + message);
            return null;
        }
    }

    /**
     * Stores each one-to-one message not stored yet and brings its conversation to the top of the
     * chat list, unread unless that chat is open, so that the list knows it with no chat open.
     */
    private static void keepChats(JSONObject frame) {
        for (Object item : items(frame)) {
            ChatMsgDM msg = JsonUtil.parseObject(item.toString(), ChatMsgDM.class);
            if (msg == null || TextUtils.isEmpty(msg.getId()) || ChatMsgDM.findFirstById(msg.getId()) != null) {
                continue;
            }
            msg.create();
            int userId = -msg.getGroupId();
            ChatListDM dm = ChatListDM.findByUserId(userId);
            boolean isNew = dm == null;
            if (isNew) {
                dm = new ChatListDM();
                dm.setUserId(userId);
                dm.setGroupId(-userId);
            }
            User other = msg.isSelfSend() ? msg.getReceiver() : msg.getSender();
            if (other != null) {
                dm.setUser(other);
            }
            dm.setContent(msg.getTextContent());
            dm.setLastType(msg.getType());
            dm.setLastMsgId(msg.getId());
            dm.setUpdatedAt(System.currentTimeMillis());
            if (!msg.isSelfSend() && userId != ChatListDM.getCurrentChatUserId()) {
                dm.setUnReadCount(dm.getUnReadCount() + 1);
                ChatListDM.updateTotalUnreadCount(null, 1, false);
            }
            if (isNew) {
                dm.create();
            } else {
                dm.update();
            }
        }
    }

    @Override
    public String getMessageType(Object message) {
        return ((JSONObject) message).optString("model");
    }

    @Override
    public int getStatusCode(Object message) {
        return ((JSONObject) message).optInt("code");
    }

    @Override
    public String getMessageKey(Object message) {
        return getMessageType(message);
    }

    /**
     * The frame's data as a list of the model's class; models not known here stay JSON objects.
     */
    @Override
    public Object wrapMessage(Object message) {
        JSONObject frame = (JSONObject) message;
        Class<?> clazz = MODELS.get(getMessageType(frame));
        List<Object> list = new ArrayList<Object>();
        for (Object item : items(frame)) {
            Object value = clazz == null ? item : JsonUtil.parseObject(item.toString(), clazz);
            if (value instanceof ChatMsgDM) {
                // the stored row of the message, so that saving it again updates that row
                ChatMsgDM stored = ChatMsgDM.findFirstById(((ChatMsgDM) value).getId());
                if (stored != null) {
                    ((ChatMsgDM) value).setLocalIdValue(stored.getLocalIdValue());
                }
            }
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    @Override
    public void onMessage(String type, Object message) {
        if (!"chat".equals(type)) {
            return;
        }
        List<String> ids = new ArrayList<String>();
        for (Object item : items((JSONObject) message)) {
            if (item instanceof JSONObject && !TextUtils.isEmpty(((JSONObject) item).optString("id"))) {
                ids.add(((JSONObject) item).optString("id"));
            }
        }
        addReportIds(ids);
    }

    private static List<Object> items(JSONObject frame) {
        List<Object> items = new ArrayList<Object>();
        Object data = frame.opt("data");
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            for (int i = 0; i < array.length(); i++) {
                items.add(array.opt(i));
            }
        } else if (data != null && data != JSONObject.NULL) {
            items.add(data);
        }
        return items;
    }

    @Override
    public void sendReportHttp(String ids, RequestDataCallback<GeneralResultP> callback) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("chat_ids", ids));
        HTTPCaller.Instance().post(GeneralResultP.class, RuntimeData.getInstance().getURL("/api/chats/received"), pairs, callback);
    }
}
