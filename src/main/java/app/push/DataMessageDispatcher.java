/*
 * Passes push data messages of one mode type to the given callback service through TaskExecutor
 * instead of the calling thread. Null modes, other types and a missing callback service are all
 * ignored.
 */
package app.push;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

import executor.TaskExecutor;

/**
 * 用于分发透传消息
 */
public class DataMessageDispatcher implements DataMessageHandler {

    @Override
    public void onDataMessage(Context context, BaseMode mode, IDataMessageCallBackService mDataMessageCallBack) {
        if (mode == null) { // 非空校验
            return;
        }
        switch (mode.getType()) {
            case 4103: // 处理透传消息
                // The cast relies on every mode of this type being a DataMessage instance.
                DataMessage dataMessage = (DataMessage) mode;
                if (mDataMessageCallBack != null) {
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            mDataMessageCallBack.processMessage(context, dataMessage);
                        }
                    });
                }
                break;
        }
    }
}
