/*
 * Contract for passing a push mode and its callback service to a dispatcher such as
 * DataMessageDispatcher.
 */
package app.push;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;

/**
 * 透传消息处理接口
 */
public interface DataMessageHandler {
    void onDataMessage(Context context, BaseMode mode, IDataMessageCallBackService mDataMessageCallBack);
}
