package qq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.app.model.ShareB;
import com.app.util.FileUtil;

import java.io.File;

/**
 * Shares to QQ by handing the content to the QQ app with a send intent.
 */
public class QqApi {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static QqApi instance;

    public Context context;

    public QqApi(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized QqApi getInstance(Context context) {
        if (instance == null) {
            instance = new QqApi(context);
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

    /**
     * An image share sends the file at icon; otherwise the title, content and url go as text.
     */
    public void share(ShareB shareB) {
        if (shareB == null || !isInstalled()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        if (shareB.shareImg && !TextUtils.isEmpty(shareB.icon)) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileUtil.getContentUri(new File(shareB.icon)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(shareB.title)) {
                text.append(shareB.title).append('\n');
            }
            if (!TextUtils.isEmpty(shareB.content)) {
                text.append(shareB.content).append('\n');
            }
            if (!TextUtils.isEmpty(shareB.url)) {
                text.append(shareB.url);
            }
            intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
