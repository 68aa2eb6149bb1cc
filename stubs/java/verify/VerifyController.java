// Stand-in for the Aliyun face-verification SDK flow (not rebuilt): no face check can run here, so a check never starts and no result is ever passed.
package verify;

import android.widget.Toast;

import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AliverifyP;

public class VerifyController {
    private static final VerifyController INSTANCE = new VerifyController();

    public static VerifyController getInstance() {
        return INSTANCE;
    }

    public void startVerify(String name, String idCardNumber) {
        if (RuntimeData.getInstance().getContext() != null) {
            Toast.makeText(RuntimeData.getInstance().getContext(), "刷脸认证暂不可用", Toast.LENGTH_SHORT).show();
        }
    }

    public void queryVerifyResult(RequestDataCallback<AliverifyP> callback) {
        callback.dataCallback(null);
    }
}
