package apiimpl;

import app.api.RedPacketApi;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.RedPacket;

/**
 * Sends each call of RedPacketApi to the server under /api/red_packets/, its arguments as the request fields.
 */
public class PaymentApiImpl extends BaseApiImpl implements RedPacketApi {
    private static PaymentApiImpl instance;

    public static synchronized PaymentApiImpl getInstance() {
        if (instance == null) {
            instance = new PaymentApiImpl();
        }
        return instance;
    }

    @Override
    public void getRedPacket(String code, RequestDataCallback<RedPacket> callback) {
        get(RedPacket.class, "/api/red_packets/get_red_packet", callback, "code", code);
    }
}
