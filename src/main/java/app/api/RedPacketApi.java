/*
 * Declares one request: fetch a RedPacket by code through a callback.
 */
package app.api;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.RedPacket;

public interface RedPacketApi {

    void getRedPacket(String code, RequestDataCallback<RedPacket> callback);

}
