// Stand-in for the QQ SDK bridge, which is not rebuilt: QQ counts as installed only when its
// package is on the device, and without the SDK no share is sent.
package qq;

import android.content.Context;
import android.content.pm.PackageManager;

import com.app.model.ShareB;

public class QqLoginHelper {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static QqLoginHelper instance;

    public Context context;

    public QqLoginHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized QqLoginHelper getInstance(Context context) {
        if (instance == null) {
            instance = new QqLoginHelper(context);
        }
        return instance;
    }

    public boolean isInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQq(ShareB shareB) {
    }
}
