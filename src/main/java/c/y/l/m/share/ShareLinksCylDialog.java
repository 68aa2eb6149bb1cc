/*
 * Bottom sheet that loads invite-share data for a member and lets the user share one of its links
 * to WeChat chat, WeChat moments or QQ, open a QR code, or copy a download URL. The constructor
 * sizes the window, wires every button to one listener and asks the presenter to load the links.
 * showShareInfo then stores the response and picks one link at random. WeChat shares run
 * LinkIconLoader on the back pool so the icon is downloaded first, and LinkBitmapSaver sends and
 * dismisses. dismiss releases and nulls the WeChat helper and image-loader holder, and the saver
 * checks the helper before sending.
 */
package c.y.l.m.share;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import base.ImageLoader;
import app.task.ThreadPoolManager;
import sharing.ShareResultHandler;
import sharing.ShareView;
import sharing.SharePresenter;

import com.app.dialog.BaseDialog;
import com.app.dialog.ConfirmDialog;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.protocol.InviteShareP;
import com.app.model.protocol.bean.InviteShare;

import java.util.Random;

import app.util.AudioIconUtil;

import qq.QqLoginHelper;

import wechat.WeChatLoginHelper;

public class ShareLinksCylDialog extends BaseDialog implements ShareView {
    private SharePresenter presenter;
    private ImageLoader resourceHolder;
    private WeChatLoginHelper wxHelper;
    private QqLoginHelper qqHelper;
    private InviteShareP shareInfo;
    private InviteShare shareLink;
    private Activity activity;

    public ShareLinksCylDialog(Activity context, String memberId) {
        super(context, R.style.bottom_dialog);

        setContentView(R.layout.dialog_share_link_layout_cyl);
        Window window = getWindow();
        // Gravity and size are applied only when a window is returned; the sheet spans the full
        // width and wraps its content's height.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        activity = context;

        // QQ sharing is offered only when the app config carries a QQ appid. The placeholder is
        // GONE with it, but INVISIBLE beside a visible QQ button, so it still takes up space in
        // the row.
        if (TextUtils.isEmpty(RuntimeData.getInstance().getAppConfig().qqConfig.appid)) {
            findViewById(R.id.tv_share_to_qq).setVisibility(View.GONE);
            findViewById(R.id.tv_fake_view).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_share_to_qq).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_fake_view).setVisibility(View.INVISIBLE);
        }

        // One listener serves all six buttons and branches on the clicked view's id.
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_share_to_wechat).setOnClickListener(clickListener);
        findViewById(R.id.tv_share_to_friend).setOnClickListener(clickListener);
        findViewById(R.id.tv_share_to_qq).setOnClickListener(clickListener);
        findViewById(R.id.tv_share_to_qr_code).setOnClickListener(clickListener);
        findViewById(R.id.tv_share_to_link).setOnClickListener(clickListener);
        // presenter is only assigned in getHelper, so that must have run before this line.
        showProgress();
        presenter.loadShareLink(memberId);
    }

    /**
     * Package-level accessors that let LinkIconLoader and LinkBitmapSaver read these private
     * fields from their own classes.
     */
    static InviteShare getShareLink(ShareLinksCylDialog dialog) {
        return dialog.shareLink;
    }

    /**
     * Null until the first WeChat click, and null again after dismiss.
     */
    static WeChatLoginHelper getWxHelper(ShareLinksCylDialog dialog) {
        return dialog.wxHelper;
    }

    @Override
    public void showShareInfo(InviteShareP shareInviteP) {
        if (null == shareInviteP || null == shareInviteP.getLinks() || shareInviteP.getLinks().isEmpty()) {
            showToast("获取分享数据失败");
            dismiss();
            return;
        }
        shareInfo = shareInviteP;
        // One index is drawn uniformly. With 3 links, nextInt yields 0, 1 or 2, and 2 % 4 is still
        // 2, so the modulo leaves the drawn index in range and unchanged.
        if (shareInviteP.getLinks().size() > 1) {
            Random random = new Random();
            int pos = random.nextInt(shareInviteP.getLinks().size());
            pos = pos % (shareInviteP.getLinks().size() + 1);
            shareLink = shareInviteP.getLinks().get(pos);
        } else if (shareInviteP.getLinks().size() == 1) {
            shareLink = shareInviteP.getLinks().get(0);
        }
    }

    @Override
    public SharePresenter getHelper() {
        if (presenter == null) {
            presenter = new SharePresenter(this);
        }
        resourceHolder = new ImageLoader();
        return presenter;
    }

    @Override
    public synchronized void dismiss() {
        super.dismiss();
        if (null != wxHelper) {
            wxHelper.release();
            wxHelper = null;
        }
        if (null != resourceHolder) {
            resourceHolder.release();
            resourceHolder = null;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_close) {
                dismiss();
            } else if (view.getId() == R.id.tv_share_to_wechat) {//分享到微信好友
                shareWechat(false);
            } else if (view.getId() == R.id.tv_share_to_friend) {//分享到微信面朋友圈
                shareWechat(true);
            } else if (view.getId() == R.id.tv_share_to_qq) {//分享到QQ
                shareQq();
            } else if (view.getId() == R.id.tv_share_to_qr_code) {//二维码
                // The QR and copy actions both do nothing until showShareInfo has stored a
                // response.
                if (null == shareInfo) {
                    return;
                }
                // The QR field is a comma-separated string and needs at least two parts; only the
                // second is shown, so "a,b" opens the QR dialog with b.
                String[] images = shareInfo.getQrcode_url().split(",");
                new ShareQRCodeCylDialog(activity, images[1]).show();
            } else if (view.getId() == R.id.tv_share_to_link) {//复制链接
                if (null == shareInfo) {
                    return;
                }
                // TextUtils.isEmpty also covers null, so a missing download URL copies nothing and
                // shows no dialog.
                if (!TextUtils.isEmpty(shareInfo.getDownload_url())) {
                    AudioIconUtil.copyText(shareInfo.getDownload_url());
                    ConfirmDialog dialog = new ConfirmDialog(getContext(), "复制成功", "赶快发送给朋友下载赚钱吧", "确定", "", null);
                    dialog.setPositiveColor(0xFF666666);
                    dialog.show();
                }
            }
        }
    };

    private void shareWechat(boolean moments) {
        // The WeChat helper is fetched on first use and kept until dismiss clears it.
        if (null == wxHelper) {
            wxHelper = WeChatLoginHelper.getInstance(getContext());
        }
        // Without WeChat installed, the dialog shows a toast and closes instead of sharing.
        if (!wxHelper.isInstalled()) {
            showToast(R.string.micro_channel_installed);
            dismiss();
            return;
        }
        final ShareB shareB = new ShareB();
        shareB.setMements(moments);
        // With no link chosen yet, the click does nothing more and the dialog stays open.
        if (null != shareLink) {
            shareB.setShareImg(false);
            shareB.setTitle(shareLink.getTitle());
            shareB.setUrl(shareLink.getDownload_url());
            shareB.setContent(shareLink.getSlogan());
            shareB.setIcon(shareLink.getIcon_url());
            // LinkIconLoader reads the dialog's shareLink again when it runs, instead of the icon
            // URL set on this ShareB.
            ThreadPoolManager.getInstance().getBackPool().execute(new LinkIconLoader(this, shareB, moments));
        }
    }

    private void shareQq() {
        if (null == qqHelper) {
            qqHelper = QqLoginHelper.getInstance(getContext());
        }
        if (!qqHelper.isInstalled()) {
            showToast(R.string.qq_uninstalled);
            dismiss();
            return;
        }
        // Unlike the WeChat path, setMements is never called here, and the icon URL is passed on
        // without a download.
        final ShareB shareB = new ShareB();
        if (null != shareLink) {
            shareB.setShareImg(false);
            shareB.setTitle(shareLink.getTitle());
            shareB.setUrl(shareLink.getDownload_url());
            shareB.setIcon(shareLink.getIcon_url());
            shareB.setContent(shareLink.getSlogan());
            // The QQ share and the dismiss after it run together as one task on the executor from
            // getMainExecutor.
            ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    qqHelper.shareToQq(shareB);
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onShareSuccess() {
        ShareResultHandler.handleSuccess(this);
    }

}
