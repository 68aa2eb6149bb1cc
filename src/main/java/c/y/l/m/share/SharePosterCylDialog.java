/*
 * Share dialog that loads invite data and shows it in one RecyclerView, switched between a
 * vertical list of text links and a horizontal, snapping list of posters, then shares to WeChat,
 * WeChat Moments or QQ, or saves a poster locally. The constructor asks the presenter for share
 * info; onInviteShareLoaded stores posters and links and calls selectTab, whose onSelectTabChanged
 * rebuilds the list. Share and save clicks go through buildPoster, which joins the visible poster
 * with a QR image and a capture of the invitation-code view and keeps the result in posterBitmap.
 * WeChat link shares continue asynchronously through PosterLoadTask, PosterLoadCallback and
 * PosterCompressTask.
 */
package c.y.l.m.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import base.ImageLoader;
import app.task.ThreadPoolManager;
import invite.ChatApi;
import invite.LinksAdapter;
import invite.PostersAdapter;
import invite.ShareDialogHelper;
import sharing.SharePresenter;

import com.app.dialog.BaseDialog;
import com.app.model.RuntimeData;
import com.app.model.ShareB;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.InviteShareP;
import com.app.model.protocol.bean.InviteShare;
import com.app.model.protocol.bean.PostersShare;
import com.app.util.DisplayHelper;
import com.app.util.FileUtil;
import com.app.util.MLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AudioIconUtil;
import qq.QqApi;
import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;
import wechat.WeChatLoginHelper;

public class SharePosterCylDialog extends BaseDialog implements ChatApi {

    public RecyclerView selectList;
    public TextView wechatText,friendText,qqText;//分享按钮
    public TextView selectOneText,selectTwoText,selectThreeText;//切换tab
    public TextView emptyText;
    public SharePresenter presenter;
    public LinearLayoutManager linksLayoutManager;//分享文本\连接list
    public LinearLayoutManager posterLayoutManager;//海报list
    public LinksAdapter linksAdapter;
    public InviteShareP shareInfo;//分享数据
    public List<PostersShare>posters;//海报分享数据
    public List<InviteShare>links;//连接分享数据
    /**
     * Maps tab indices 0, 1 and 2 to the three tab views; selectTab walks it to mark the tab whose
     * key matches.
     */
    public Map<Integer, View> selectViews;//双数据源切换
    public LinearSnapHelper snapHelper;//快速滑动
    /**
     * Tab passed to selectTab once data arrives; selectTab never writes this field, so it stays 1
     * unless set from outside.
     */
    public int selectedIndex = 1;//默认选中海报分享
    /**
     * Replaced with a new ImageLoader each time getHelper runs, and released in dismiss.
     */
    public ImageLoader posterLoader;//海报加载loader
    /**
     * Last composed poster; it survives between clicks, so shareToWechat and shareImageToQq may
     * use a poster built by an earlier call.
     */
    public Bitmap posterBitmap  = null;//分享海报
    /**
     * Fetched lazily in shareToWechat and reset to null in dismiss, so a later share fetches it
     * again.
     */
    public WeChatLoginHelper wechatApi;//微信分享
    public QqApi qqApi;//QQ分享

    public SharePosterCylDialog(Activity activity, String shareId) {
        super(activity, R.style.bottom_dialog);
        setContentView(R.layout.dialog_share_poster_layout_cyl);
        selectViews = new HashMap<>();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams tempLayoutParams = dialogWindow.getAttributes();
        tempLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        tempLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(tempLayoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The QQ button is hidden when no QQ app id is configured, so the QQ path can only be
        // reached with a configured id.
        if (TextUtils.isEmpty(RuntimeData.getInstance().getAppConfig().qqConfig.appid)){
            findViewById(R.id.tv_share_to_qq).setVisibility(View.GONE);
        }else {
            findViewById(R.id.tv_share_to_qq).setVisibility(View.VISIBLE);
        }
        selectList = (RecyclerView) findViewById(R.id.rv_select);
        wechatText = (TextView) findViewById(R.id.tv_share_to_wechat);
        friendText = (TextView) findViewById(R.id.tv_share_to_friend);
        qqText = (TextView) findViewById(R.id.tv_share_to_qq);
        selectOneText = (TextView) findViewById(R.id.tv_select_one);
        selectTwoText = (TextView) findViewById(R.id.tv_select_two);
        selectThreeText = (TextView) findViewById(R.id.tv_select_three);
        emptyText = (TextView) findViewById(R.id.tv_share_empty);
        // Keys match the indices handled by onSelectTabChanged: 0 builds the links list, 1 the
        // poster list, 2 only changes tab appearance.
        selectViews.put(0, selectOneText);
        selectViews.put(1, selectTwoText);
        selectViews.put(2, selectThreeText);
        //btn click listener
        qqText.setOnClickListener(clickListener);
        wechatText.setOnClickListener(clickListener);
        friendText.setOnClickListener(clickListener);
        selectOneText.setOnClickListener(clickListener);
        selectTwoText.setOnClickListener(clickListener);
        selectThreeText.setOnClickListener(clickListener);
        findViewById(R.id.tv_share_save).setOnClickListener(clickListener);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        //start load data
        showProgress();
        presenter.requestShareInfo(shareId);
    }

    @Override
    public SharePresenter getHelper() {
        // The presenter is created only on the first call.
        if (presenter == null) {
            presenter = new SharePresenter(this);
        }
        posterLoader = new ImageLoader();
        return presenter;
    }

    /**
     * 设置选中颜色
     */
    public final void setViewSelected(View view, boolean isSelected) {
        if (view == null) {
            return;
        }
        view.setSelected(isSelected);
    }

    /**
     * 初始化分享文本\链接list
     */
    public void setupLinksList() {
        // With no links or no RecyclerView, only the empty hint is shown and the list keeps
        // whatever adapter it already had.
        if (links == null || links.isEmpty() || selectList == null) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            // The same RecyclerView also hosts the poster list, which adds a scale-on-scroll
            // listener and a LinearSnapHelper; both are removed here so the vertical links list
            // neither snaps nor rescales its rows.
            selectList.clearOnScrollListeners();
            selectList.setOnFlingListener(null);
            linksAdapter = new LinksAdapter(getContext(), links);
            selectList.setAdapter(linksAdapter);
            linksLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            selectList.setLayoutManager(linksLayoutManager);
        }
    }

    /**
     * 获取选中分享链接
     */
    public InviteShare getCurrentLink() {
        // Null means no link can be shared: the links list was never set up, or no row is fully
        // visible.
        if (linksLayoutManager == null || linksLayoutManager.findFirstCompletelyVisibleItemPosition() == -1) {
            return null;
        }
        MLog.i("zyc","layoutManagerUrl");
        // The adapter's selected position is used when in range; a position past the end falls
        // back to the first link, e.g. with 3 links a selected position of 5 gives index 0.
        if (linksAdapter == null || shareInfo == null) {
            return null;
        }
        //获取列表选中需要分享文本
        return links.get(linksAdapter.getSelectedPosition() > links.size() - 1 ? 0 : linksAdapter.getSelectedPosition());
    }

    /**
     * 设置文本颜色
     */
    public void setTextColorSelected(View view, boolean isSelected) {
        if (view == null) {
            return;
        }
        // The view is cast to TextView, so only TextViews may be passed; the selected and
        // unselected colors are parsed from ARGB hex strings.
        String color = isSelected ? "#FFF93A7C" : "#FFB3B3B3";
        ((TextView)view).setTextColor(Color.parseColor(color));
    }

    @Override
    public void onInviteShareLoaded(InviteShareP shareInfo) {
        this.shareInfo = shareInfo;
        // The field is assigned before the null check, so a null result also clears earlier share
        // info and makes getCurrentLink return null.
        if (shareInfo == null) {
            return;
        }
        posters = shareInfo.getPosters();
        links = this.shareInfo.getLinks();
        // The load counts as a failure only when both lists are missing or empty; if just one is
        // present, the tab logic handles the other.
        if ((posters == null || posters.isEmpty()) && (links == null || links.isEmpty())) {
            showToast("获取分享数据失败");
        } else {
            // With the default index 1 and no posters, setupPosterList switches to tab 0 and hides
            // the poster tab.
            selectTab(selectedIndex);
        }
    }

    /**
     * 选择tab
     */
    public final void selectTab(final int index) {
        if (selectViews == null) {
            return;
        }
        for (Map.Entry<Integer, View> entry : selectViews.entrySet()) {
            // The Integer key is unboxed for the comparison; an index that is no key leaves every
            // tab unselected and rebuilds no list.
            if (entry.getKey() == index) {//如果是需要选中的
                setViewSelected(entry.getValue(), true);//将view设置为选中
                bringViewToFront(entry.getValue());
                setTextColorSelected(entry.getValue(), true);//修改内部文字颜色
                // Only the matching tab triggers onSelectTabChanged, so the list is rebuilt once
                // for the chosen index.
                onSelectTabChanged(entry.getKey());//选择状态改变，实际功能实现方法
            } else {
                setViewSelected(entry.getValue(), false);
                setTextColorSelected(entry.getValue(), false);
            }
        }
    }

    /**
     * 生成海报并根据参数设置分享平台
     * @param isShare 是否分享
     * @param isMoments 是否分享到朋友圈
     * @param isQq 是否分享至qq
     */
    public Bitmap buildPoster(final boolean isShare, final boolean isMoments, final boolean isQq) {
        showProgress();
        // A null layout manager or no fully visible poster gives -1, the case when no poster list
        // is set up.
        int position = posterLayoutManager == null ? -1 : posterLayoutManager.findFirstCompletelyVisibleItemPosition();
        // Without a visible poster nothing is composed: a WeChat share goes straight to
        // shareToWechat, which uses a link or an earlier posterBitmap, while QQ and save return
        // without action.
        if (position == -1) {
            hideProgress();
            if (isShare && !isQq) {
                shareToWechat(isMoments);
            }
            return posterBitmap;
        }
        if (posters == null || posters.size() <= 0) {
            return posterBitmap;
        }
        //当前选中的海报position
        position = posterLayoutManager.findLastCompletelyVisibleItemPosition() > posters.size() ? 0 : posterLayoutManager.findLastCompletelyVisibleItemPosition();
        // The last completely visible position picks the poster, and a value above posters.size()
        // is reset to 0; if that item has no laid-out view, the call returns early.
        View posterView = posterLayoutManager.findViewByPosition(position);
        if (posterView == null) {
            return posterBitmap;
        }
        //邀请码view
        View codeView = posterView.findViewById(R.id.tv_invitation_code);
        //需要合成的邀请码图片
        final Bitmap codeImg = captureView(codeView).copy(Bitmap.Config.ARGB_8888,true);
        // The copy is taken first so the invitation-code pixels outlive the drawing cache
        // destroyed here; disabling the cache undoes what captureView enabled.
        codeView.destroyDrawingCache();
        codeView.setDrawingCacheEnabled(false);
        //需要合成的二维码图片
        String[] qrUrls = posters.get(position).getQrcode_url().split(",");
        // The QR URL is split on commas and only the second part of a two-part value is decoded;
        // any other shape leaves qrcode null, and composePoster then yields null.
        final Bitmap qrcode = qrUrls.length == 2 ? AudioIconUtil.decodeBitmap(qrUrls[1]) : null;
        //分享海报合成二维码与邀请码
        posterLoader.loadBitmap( posters.get(position).getPoster_url(), new RequestDataCallback<Bitmap>() {
            @Override
            public void dataCallback(Bitmap bitmap) {
                // The load result arrives later, so all work after composition happens here rather
                // than in buildPoster; a failed load keeps the previous posterBitmap.
                if (bitmap == null) {
                    hideProgress();
                    showToast("出错了，一会儿再试试吧～");
                    return;
                }
                //合成
                posterBitmap = composePoster(bitmap, qrcode, codeImg);
                hideProgress();
                //不分享时保存到本地
                if (!isShare){
                    // A null composition, for example from a missing QR image, is reported as a
                    // save failure.
                    if (posterBitmap == null || !AudioIconUtil.saveImage(posterBitmap)) {
                        showToast("保存失败");
                    } else {
                        showToast("保存成功");
                    }
                } else {
                    // The QQ share reads posterBitmap, which was set just above.
                    if (isQq){
                        shareImageToQq();
                    }else {
                        shareToWechat(isMoments);
                    }
                }

            }
        });
        // Returned before the asynchronous load finishes, so callers get the previous poster, not
        // the one being built.
        return posterBitmap;
    }

    /**
     * Every share and failure path ends here; wechatApi is released and nulled so the next share
     * fetches it again, while posterLoader is released but the field is kept.
     */
    @Override
    public synchronized void dismiss() {
        //回收资源
        if (wechatApi != null) {
            wechatApi.release();
            wechatApi = null;
        }
        if (posterLoader != null) {
            posterLoader.release();
        }
        super.dismiss();
    }

    /**
     * 合成海报\二维码\邀请码
     */
    public Bitmap composePoster(Bitmap posterInfo, Bitmap codeRLInfo, Bitmap codeInvitationInfo) {
        // Any missing input gives null rather than a partial poster.
        Bitmap result = null;
        if (posterInfo == null || codeRLInfo == null || codeInvitationInfo == null) {
            return result;
        }
        int v = posterInfo.getHeight();
        int w = posterInfo.getWidth();
        int h2 = codeRLInfo.getHeight();
        int w2 = codeRLInfo.getWidth();
        int h3 = codeInvitationInfo.getHeight();
        int w3 = codeInvitationInfo.getWidth();
        // Scales the poster to twice the invitation-code width, keeping its aspect ratio: a
        // 750x1334 poster with a 200x60 code image gives ww = 400 and hh = 1334*400/750 = 711
        // after integer division.
        int ww = w3 * 2;//控制大小,最终想要的大小，等比缩放
        int hh = v * w3 * 2 / w; // 根据新的宽度等比关系，算出新的图片高度
        // ww cancels, so y equals the code image height, 60 in the example; it is the band at the
        // bottom kept for the code.
        int y = h3 * ww / ww; // 邀请码区域高度
        // 创建画板
        Bitmap icon = Bitmap.createBitmap(ww, hh, Bitmap.Config.ARGB_8888);
        // 在画板 上画布
        Canvas canvas = new Canvas(icon);
        Paint photoPaint = new Paint();
        photoPaint.setDither(true);// 防抖动
        photoPaint.setFilterBitmap(true);// 过滤，使得转换时更加平滑,无锯齿
        Rect src = new Rect(0, 0, w, v);
        Rect dst = new Rect(0, 0, ww, hh);
        // 先画背景
        canvas.drawBitmap(posterInfo, src, dst, photoPaint);// 画原图
        // 画二维码
        src = new Rect(0, 0, w2, h2);
        // The QR image is drawn as a ww/4 square centred horizontally, ending dp2px(20) above the
        // code band; in the example it spans x 150 to 250.
        dst = new Rect(ww / 2 - ww / 8, hh - y - DisplayHelper.dp2px(20) - ww / 4, ww / 8 + ww / 2, hh - y - DisplayHelper.dp2px(20));
        canvas.drawBitmap(codeRLInfo, src, dst, photoPaint);
        // 画邀请码
        src = new Rect(0, 0, w3, h3);
        // The code image keeps its own size and sits centred at the bottom: x 100 to 300, y 651 to
        // 711 in the example.
        dst = new Rect(ww / 2 - w3 / 2, hh - y, ww / 2 + w3 / 2, hh);
        canvas.drawBitmap(codeInvitationInfo, src, dst, photoPaint);
        return icon;
    }

    /**
     * 分享海报至qq
     */
    public final void shareImageToQq() {
        // QqApi is obtained lazily and kept for later calls.
        if (qqApi == null) {
            qqApi = QqApi.getInstance(getContext());
        }
        // Without QQ installed the dialog closes after the toast.
        if (!qqApi.isInstalled()) {
            showToast(R.string.qq_uninstalled);
            dismiss();
            return;
        }
        final ShareB shareB = new ShareB();
        // Read into a local so the check and the save below use one and the same bitmap.
        Bitmap posterBitmap = this.posterBitmap;
        if (posterBitmap == null) {
            showToast("出错了，一会儿再试试吧～");
            return;
        }
        // The poster is written to the image cache and QQ gets the saved path, not the bitmap; a
        // null path stops the share with an error toast.
        String saveImage = AudioIconUtil.saveImage(posterBitmap, FileUtil.getImageCachePath());
        if (saveImage == null) {
            showToast("出错了，一会儿再试试吧～");
            return;
        }
        shareB.setShareImg(true);
        shareB.setIcon(saveImage);
        // The share and dismiss are posted to the executor from getMainExecutor instead of running
        // inline.
        ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //分享
                qqApi.share(shareB);
                dismiss();
            }
        });
    }

    /**
     * 初始化海报list
     */
    public void setupPosterList() {
        // With no posters the dialog falls back to the links tab and hides the poster tab.
        if ((posters == null || posters.isEmpty())) {
            if (selectTwoText != null) {
                selectTab(0);
                selectTwoText.setVisibility(View.GONE);
            }
            return;
        }
        if (selectList != null) {
            // Listeners from an earlier setup are cleared; attachToRecyclerView throws if a fling
            // listener is already set, so clearing it is needed before attaching the new
            // LinearSnapHelper.
            selectList.clearOnScrollListeners();
            selectList.setOnFlingListener(null);
            selectList.setAdapter(new PostersAdapter(getContext(), posters));
            posterLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            selectList.setLayoutManager(posterLayoutManager);
            snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(selectList);
            //根据子view的位置缩放其高度
            selectList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Scales each visible poster's height between 0.9 and 1.0 by where its left edge
                // sits relative to a band around the centre.
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int cCount = recyclerView.getChildCount();
                    int cWidth = recyclerView.getChildAt(0).getWidth();
                    // Example: a 1080 px list with 600 px children gives minDistance = 480 / 2.5 =
                    // 192.
                    int minDistance = (int) ((recyclerView.getWidth() - cWidth) / 2.5);
                    for (int i = 0; i < cCount; i ++) {
                        View childAt = recyclerView.getChildAt(i);
                        float y = 0.0f;
                        // A child whose left edge is at or before 192 shrinks as it moves out
                        // left: left -108 gives y = 300/600 = 0.5 and scale 0.95; left below -408
                        // gives y = 1 and scale 0.9.
                        if (childAt.getLeft() <= minDistance) {
                            if (childAt.getLeft() >= minDistance - childAt.getWidth()) {
                                y = (minDistance - childAt.getLeft()) * 1f / childAt.getWidth();
                            } else {
                                y = 1;
                            }
                            childAt.setScaleY(1 - 0.1f * y);
                        } else {
                            // Right of 192 the scale grows as the left edge nears 192: left 288
                            // gives y = (888 - 288)/600 = 1 and scale 1.0, left 588 gives 0.95,
                            // and a left edge past 888 keeps y = 0 and scale 0.9.
                            if (childAt.getLeft() <= recyclerView.getWidth() - minDistance) {
                                y = (recyclerView.getWidth() - minDistance - childAt.getLeft()) * 1f / childAt.getWidth();
                            }
                            childAt.setScaleY(0.9f + 0.1f * y);
                        }
                    }
                }
            });
        }
    }

    /**
     * 选中item 逻辑实现
     */
    public void onSelectTabChanged(int selectedIndex) {
        // Only tabs 0 and 1 load content; index 2 falls to default and leaves the list as it was.
        switch (selectedIndex) {
            case 0:
                setupLinksList();
                break;
            case 1:
                setupPosterList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onShown() {
        ShareDialogHelper.attach(this);
    }

    /**
     * Raises the selected tab in its parent's drawing order so it draws over its neighbours.
     */
    public final void bringViewToFront(View view) {
        if (view == null) {
            return;
        }
        view.bringToFront();
    }

    /**
     * 截屏
     */
    public Bitmap captureView(View view) {
        // Leaves the drawing cache enabled and returns the cache bitmap owned by the view; callers
        // copy it and then destroy and disable the cache, as buildPoster does.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 分享到微信
     * @param isMoments 是否分享到朋友圈
     */
    public final void shareToWechat(final boolean isMoments){
        if (wechatApi == null) {
            wechatApi = WeChatLoginHelper.getInstance(getContext());
        }
        // Without WeChat installed the dialog closes after the toast and nothing is shared.
        if (!wechatApi.isInstalled()) {
            showToast(R.string.micro_channel_installed);
            dismiss();
            return;
        }
        InviteShare currentLink = getCurrentLink();
        //判断分享文本或图片是否生成
        if (currentLink == null && posterBitmap == null) {
            // Fails only when there is neither a visible link nor a composed poster.
            showToast("出错了，一会儿再试试吧～");
            dismiss();
            return;
        }
        final ShareB shareB = new ShareB();
        shareB.setMements(isMoments);
        // The two branches are independent: a composed poster is shared as an image and, if a link
        // is visible too, the link share is queued as well.
        if (posterBitmap != null){
            shareB.setShareImg(true);
            shareB.setImg_bitmap(posterBitmap);
            wechatApi.shareImage(shareB);
            dismiss();
        }
        //下载分享文本icon及压缩图片
        if (currentLink != null) {
            shareB.setShareImg(false);
            shareB.setTitle(currentLink.getTitle());
            shareB.setUrl(currentLink.getDownload_url());
            shareB.setContent(currentLink.getSlogan());
            shareB.setIcon(currentLink.getIcon_url());
            // The link share needs the icon bitmap, so it continues on the background pool:
            // PosterLoadTask downloads the icon and PosterCompressTask sends the share and
            // dismisses.
            ThreadPoolManager.getInstance().getBackPool().execute(new PosterLoadTask(SharePosterCylDialog.this, currentLink, shareB, isMoments));
        }
    }

    /**
     * WeChat and Moments clicks build and share directly, while QQ and save first go through
     * PermissionRequester; on denial nothing happens.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close){
                dismiss();
            } else if (v.getId() == R.id.tv_share_to_wechat){
                buildPoster(true,false,false);
            } else if (v.getId() == R.id.tv_share_to_friend){
                MLog.i("zyc","tv_share_to_friend");
                buildPoster(true,true, false);
            } else if (v.getId() == R.id.tv_share_to_qq){
                PermissionRequester.getInstance().requestPermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode) {
                        buildPoster(true,false, true);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<PermissionItem> deniedPermissions) {
                    }

                    @Override
                    public void onForceDenied(int requestCode) {
                    }
                },true);
            } else if (v.getId() == R.id.tv_select_one) {
                selectTab(0);
            } else if (v.getId() == R.id.tv_select_two) {
                selectTab(1);
            } else if (v.getId() == R.id.tv_select_three) {
                selectTab(2);
            } else if (v.getId() == R.id.tv_share_save) {
                // Save builds with isShare false, so buildPoster writes the poster with
                // AudioIconUtil.saveImage and toasts the outcome.
                PermissionRequester.getInstance().requestPermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode) {
                        buildPoster(false,false,false);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<PermissionItem> deniedPermissions) {
                    }

                    @Override
                    public void onForceDenied(int requestCode) {
                    }
                },true);
              }
        }
    };
}
