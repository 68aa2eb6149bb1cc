/*
 * Carries what a WeChat link share needs; shareToWechat runs it on the background pool, where it
 * starts the icon download, and PosterLoadCallback and PosterCompressTask later read its fields to
 * finish the share.
 */
package c.y.l.m.share;

import app.api.ServiceProvider;

import com.app.model.ShareB;
import com.app.model.protocol.bean.InviteShare;

class PosterLoadTask implements Runnable {

    final SharePosterCylDialog dialog;//上下文
    final InviteShare share;//分享文本\链接实体类
    final ShareB shareB;//封装的分享bean
    final boolean isMoments;//是否分享到朋友圈

    PosterLoadTask(SharePosterCylDialog dialog, InviteShare share, ShareB shareB, boolean isMoments) {
        this.dialog = dialog;
        this.share = share;
        this.shareB = shareB;
        this.isMoments = isMoments;
    }

    @Override
    public void run() {
        //下载分享图标
        ServiceProvider.getImageLoader().downloadBitmap(share.getIcon_url(), false, new PosterLoadCallback(this));
    }
}
