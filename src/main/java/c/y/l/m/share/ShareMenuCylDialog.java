/*
 * Bottom sheet that loads share data for a typed item, such as a live room, and lets the user
 * share a randomly picked link to WeChat chat, WeChat moments or QQ, or send the item to friends
 * or a family through the presenter. The constructor chooses the layout from the item type, sizes
 * the window, wires every button to one listener and asks the presenter for the share parameters.
 * WeChat shares run MenuIconLoader on the back pool, and MenuBitmapSaver attaches the downloaded
 * icon, sends it and dismisses. dismiss releases the WeChat helper and image-loader holder and
 * nulls them.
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
import sharing.ShareView;
import sharing.SharePresenter;

import com.app.dialog.BaseDialog;
import com.app.model.BaseRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.protocol.InviteShareP;
import com.app.model.protocol.bean.InviteShare;
import com.app.model.protocol.bean.ShareParam;
import com.app.model.protocol.bean.User;

import java.util.Random;

import qq.QqLoginHelper;

import wechat.WeChatLoginHelper;

public class ShareMenuCylDialog extends BaseDialog implements ShareView {
    private ShareParam shareParam;
    private SharePresenter presenter;
    private ImageLoader resourceHolder;
    private InviteShare shareLink;
    private WeChatLoginHelper wxHelper;
    private QqLoginHelper qqHelper;

    public ShareMenuCylDialog(final Activity context, ShareParam param) {
        super(context, R.style.bottom_dialog);
        shareParam = param;
        // Only the exact type "live" gets the live layout. Any other value, null included, gets
        // the family layout, because calling equals on the literal tolerates null.
        if ("live".equals(param.getType())) {
            setContentView(R.layout.dialog_share_live_cyl);
        } else {
            setContentView(R.layout.dialog_share_family_cyl);
        }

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

        // QQ is offered only when the app config carries a QQ appid; only the QQ button is toggled
        // here.
        if (TextUtils.isEmpty(RuntimeData.getInstance().getAppConfig().qqConfig.appid)) {
            findViewById(R.id.tv_share_to_qq).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_share_to_qq).setVisibility(View.VISIBLE);
        }

        // One listener serves all five buttons and branches on the view id.
        findViewById(R.id.tv_share_to_wechat).setOnClickListener(clickListener);
        findViewById(R.id.tv_share_to_wechat_friend).setOnClickListener(clickListener);
        findViewById(R.id.tv_share_to_qq).setOnClickListener(clickListener);
        findViewById(R.id.tv_share_to_friends).setOnClickListener(clickListener);
        findViewById(R.id.tv_share_to_family).setOnClickListener(clickListener);

        // presenter is only assigned in getHelper, so that must have run before this line.
        showProgress();
        // Share data is requested by the item's type and id.
        presenter.loadShareParam(param.getType(), param.getId());
    }

    /**
     * Package-level accessors for MenuIconLoader and MenuBitmapSaver; the WeChat helper is null
     * before the first WeChat click and again after dismiss.
     */
    static InviteShare getShareLink(ShareMenuCylDialog dialog) {
        return dialog.shareLink;
    }

    static WeChatLoginHelper getWxHelper(ShareMenuCylDialog dialog) {
        return dialog.wxHelper;
    }

    @Override
    public SharePresenter getHelper() {
        if (presenter == null) {
            presenter = new SharePresenter(this);
        }
        resourceHolder = new ImageLoader();
        return presenter;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_share_to_wechat) {
                shareWechat(false);
            } else if (view.getId() == R.id.tv_share_to_wechat_friend) {
                shareWechat(true);
            } else if (view.getId() == R.id.tv_share_to_qq) {
                shareQq();
            } else if (view.getId() == R.id.tv_share_to_family) {
                shareFamily();
            } else if (view.getId() == R.id.tv_share_to_friends) {
                // Sharing to friends needs only shareParam, not the loaded links, so it works
                // before showShareInfo; the dialog closes right after handing off.
                if (null == shareParam) {
                    return;
                }
                presenter.getFriendShare().shareToFriends(shareParam);
                dismiss();
            }
        }
    };

    @Override
    public void showShareInfo(InviteShareP shareInviteP) {
        if (null == shareInviteP || null == shareInviteP.getLinks() || shareInviteP.getLinks().isEmpty()) {
            showToast("获取分享数据失败");
            dismiss();
            return;
        }
        // With 4 links, nextInt gives 0 to 3, and each of these mod 5 is unchanged, so every link
        // can be picked.
        if (shareInviteP.getLinks().size() > 1) {
            Random random = new Random();
            int pos = random.nextInt(shareInviteP.getLinks().size());
            pos = pos % (shareInviteP.getLinks().size() + 1);
            shareLink = shareInviteP.getLinks().get(pos);
        } else if (shareInviteP.getLinks().size() == 1) {
            shareLink = shareInviteP.getLinks().get(0);
        }
    }

    private void shareWechat(boolean moments) {
        // As in the link dialog, a missing WeChat app shows a toast and closes the dialog, while a
        // missing link leaves it open without sharing.
        if (null == wxHelper) {
            wxHelper = WeChatLoginHelper.getInstance(getContext());
        }
        if (!wxHelper.isInstalled()) {
            showToast(R.string.micro_channel_installed);
            dismiss();
            return;
        }
        final ShareB shareB = new ShareB();
        shareB.setMements(moments);
        if (null != shareLink) {
            shareB.setShareImg(false);
            shareB.setTitle(shareLink.getTitle());
            shareB.setUrl(shareLink.getDownload_url());
            shareB.setContent(shareLink.getSlogan());
            shareB.setIcon(shareLink.getIcon_url());
            // MenuIconLoader reads the dialog's shareLink again when it runs, not the icon URL set
            // on this ShareB.
            ThreadPoolManager.getInstance().getBackPool().execute(new MenuIconLoader(this, shareB, moments));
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
        // QQ gets the icon URL with no download, and the share plus dismiss run as one task on the
        // executor from getMainExecutor.
        final ShareB shareB = new ShareB();
        if (null != shareLink) {
            shareB.setShareImg(false);
            shareB.setTitle(shareLink.getTitle());
            shareB.setUrl(shareLink.getDownload_url());
            shareB.setIcon(shareLink.getIcon_url());
            shareB.setContent(shareLink.getSlogan());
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

    @Override
    public void onShareSuccess() {
        showToast("分享成功！");
        dismiss();
    }

    private void shareFamily() {
        // Family sharing is skipped when the item has no id, when no user is stored, or when the
        // stored user has id 0.
        if (TextUtils.isEmpty(shareParam.getId())) {
            return;
        }
        User user = BaseRuntimeData.getInstance().getUser();
        if (null == user) return;
        if (user.getId() == 0) return;
        // When the current user's id equals getRoom_user_id, the second argument is empty;
        // otherwise it is that id as text, so user 7 with room_user_id 42 sends "42".
        if (user.getId() == shareParam.getRoom_user_id()) {
            presenter.sendShare("family", "");
        } else {
            presenter.sendShare("family", String.valueOf(shareParam.getRoom_user_id()));
        }
    }
}
