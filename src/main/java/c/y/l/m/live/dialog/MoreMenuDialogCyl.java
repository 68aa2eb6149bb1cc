/*
 * Bottom sheet with a four-column grid of live-room actions, whose entries depend on the viewer's
 * role code and the PK state. buildMenus refills one shared list that MenuAdapter also holds, and
 * taps come back through itemListener. That listener either opens a reusable MABDialogCyl list or
 * calls MenuActionListener, then closes the sheet. A one-time overlay guide is positioned over a
 * grid icon, with a per-user preference flag recording whether each guide has been shown. The flow
 * runs from the PK guide, raised when its cell binds, to the wish guide, raised by tapping the
 * overlay.
 */
package c.y.l.m.live.dialog;

import app.adapter.BaseViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.live.R;
import c.y.l.m.live.managerandbannder.MABDialogCyl;

import com.app.dialog.BaseDialog;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.Menu;
import com.app.util.SPManager;
import com.app.util.Util;
import com.app.views.guideview.GuideView;

import app.api.ApiFactory;

import app.listener.NormalClickListener;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuDialogCyl extends BaseDialog {
    public ConstraintLayout guideContainer;
    public ViewGroup rootView;
    public RecyclerView menuList;
    public GridLayoutManager layoutManager;
    public MenuAdapter adapter;
    public MenuActionListener menuListener;
    public String userId;
    public MABDialogCyl bandedDialog;
    public MABDialogCyl mangerDialog;
    public int menuType;
    public int pkStatus;
    public List<Menu> menus = new ArrayList<Menu>();
    /**
     * Receives adapter events: icon binding for the PK guide, and cell taps dispatched by type
     * string.
     */
    public MenuAdapter.MenuClickListener itemListener = new MenuAdapter.MenuClickListener() {
        @Override
        public void onPkEntranceBound(ImageView view) {
            // PK入口引导
            showGuideAnimation(view, "LIVE_CLOSE_PK_01", R.mipmap.icon_live_close_guide_message, R.mipmap.icon_live_close_guide);
        }

        @Override
        public void onMenuClick(int position, String type) {
            // Uses the runtime's current activity rather than the dialog's own context, and does
            // nothing if that activity is not usable, since the list dialogs are built on it.
            AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
            if (!Util.isActivityUseable(activity)) {
                return;
            }
            if (menus != null) {
                if (TextUtils.equals("banded", type)) {
                    // 禁言列表
                    if (null == bandedDialog) {
                        bandedDialog = new MABDialogCyl(activity);
                    }
                    // Both list dialogs are created lazily on first use and then reused; the
                    // banded entry opens the list with the "banned" key and manger opens it with
                    // "manger", each with the stored userId and menuType.
                    bandedDialog.setParams(userId, "banned", menuType);
                    bandedDialog.show();
                    dismiss();
                } else if (TextUtils.equals("manger", type)) {
                    // 场控列表
                    if (null == mangerDialog) {
                        mangerDialog = new MABDialogCyl(activity);
                    }
                    mangerDialog.setParams(userId, "manger", menuType);
                    mangerDialog.show();
                    dismiss();
                } else if (TextUtils.equals("report", type)) {
                    // 直播间举报
                    if (menuListener != null) {
                        menuListener.onReport();
                    }
                    dismiss();
                } else if (TextUtils.equals("beauty", type)) {
                    // 美颜
                    if (menuListener != null) {
                        menuListener.onBeauty();
                    }
                    dismiss();
                } else if (TextUtils.equals("pk_record", type)) {
                    // PK战绩
                    if (menuListener != null) {
                        menuListener.onPkRecord();
                    }
                    dismiss();
                } else if (TextUtils.equals("pk_entrance", type)) {
                    // 开关 PK
                    if (menuListener != null) {
                        // Passes true when pkStatus is 1, the same state in which buildMenus
                        // labels this entry with its close-PK title and icon.
                        menuListener.onPkEntranceToggled(pkStatus == 1);
                    }
                    dismiss();
                } else if (TextUtils.equals("special_manager", type)) {
                    // 特效管理
                    if (menuListener != null) {
                        menuListener.onSpecialManager();
                    }
                    dismiss();
                } else if (TextUtils.equals("wish", type)) {
                    // 许愿
                    if (menuListener != null) {
                        menuListener.onWish();
                    }
                    // A type matching no branch leaves the sheet open and calls nothing.
                    dismiss();
                }

            }
        }
    };
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
            if (!Util.isActivityUseable(activity)) {
                return;
            }
            // A tap on the overlay either advances the guide from PK to wish or closes the sheet.
            // A tap on the root view, which fills the window, always closes it.
            if (id == R.id.cl_guide_container) {
                // 引导显示中，定位许愿入口继续引导
                if (null != guideContainer && guideContainer.getVisibility() != View.GONE &&
                        guideContainer.getVisibility() != View.INVISIBLE) {
                    // Stays -1 when there is no wish entry, as in the non-anchor menus; with the
                    // first visible position 0, -1 minus 0 is negative, so the guide is skipped.
                    int index = -1;
                    for (int i = 0; i < menus.size(); i++) {
                        Menu menu = menus.get(i);
                        if (TextUtils.equals(menu.getType(), "wish")) {
                            index = i;
                            break;
                        }
                    }
                    // Only looks for the wish cell when it is at or after the first visible
                    // position; findViewByPosition returns null if the cell is not laid out, which
                    // ends the handler.
                    if (index - layoutManager.findFirstVisibleItemPosition() >= 0) {
                        View menuBtn = layoutManager.findViewByPosition(index);
                        if (menuBtn == null) {
                            return;
                        }
                        BaseViewHolder holder = (BaseViewHolder) menuList.getChildViewHolder(menuBtn);
                        if (null == holder) {
                            return;
                        }
                        ImageView iconView = holder.getImageView(R.id.menu_icon);
                        showGuideAnimation(iconView, "LIVE_WISH", R.mipmap.icon_live_wish_guide_message, R.mipmap.icon_live_wish_guide);
                    }
                } else {
                    // 关闭dialog
                    dismiss();
                }
            } else if (id == R.id.root_view) {
                dismiss();
            }

        }
    };
    public GuideView guideView;

    /**
     * Stores false under the guide key for the current user, so that guide is not offered again.
     */
    public void resetGuideFlag(String playGuide) {
        SPManager.getInstance().putUserIdBoolean(playGuide, false);
    }

    /**
     * Defaults to true, so a user with no stored value sees the guide once.
     */
    public boolean isGuideNeeded(String playGuide) {
        return SPManager.getInstance().getUserIdBoolean(playGuide, true);
    }

    public MoreMenuDialogCyl(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_more_menu_cyl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The window fills the screen with no dim, so the transparent root view catches taps
        // outside the grid and dismisses the sheet.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.0f;
        window.setAttributes(params);
        menuList = (RecyclerView) findViewById(R.id.rv_menu);
        guideContainer = (ConstraintLayout) findViewById(R.id.cl_guide_container);
        rootView = (ViewGroup) findViewById(R.id.root_view);
        setClickListener(guideContainer, clickListener);
        setClickListener(rootView, clickListener);

        // Four cells per row; an anchor menu of 7 entries takes two rows of 4 and 3.
        layoutManager = new GridLayoutManager(context, 4);
        adapter = new MenuAdapter(context, itemListener);

        menuList.setLayoutManager(layoutManager);
        menuList.setAdapter(adapter);
    }

    /**
     * Builds menus with pkStatus fixed at 1, so an anchor sees the close-PK entry.
     */
    public void setupMenus(String userId, int menuType) {
        buildMenus(userId, menuType, 1);
    }

    public final void showGuideAnimation(final ImageView target, final String playGuide, @DrawableRes
            final int message, @DrawableRes final int icon) {
        // 判断是否展示过
        if (!isGuideNeeded(playGuide)) {
            setViewVisibility(guideContainer, View.GONE);
            return;
        }
        // 目标view不存在或已隐藏
        if (target == null || target.getVisibility() == View.GONE) {
            return;
        }
        // The flag is cleared before the views are positioned, so the guide counts as shown even
        // if the posted move never runs.
        resetGuideFlag(playGuide);
        // Copies the overlay's current constraints, changes only the tip's horizontal bias for
        // this guide key, and applies them back.
        ConstraintSet set = new ConstraintSet();
        set.clone(guideContainer);
        if ("LIVE_WISH".equals(playGuide)) {
            set.setHorizontalBias(R.id.iv_tip, 0.565f);
        } else {
            set.setHorizontalBias(R.id.iv_tip, 0.42f);
        }
        set.applyTo(guideContainer);
        final ImageView messageView = findViewById(R.id.iv_tip);
        final ImageView handView = findViewById(R.id.iv_finger);
        messageView.setImageResource(message);
        setViewVisibility(guideContainer, View.VISIBLE);
        final ImageView pointView = findViewById(R.id.iv_point);
        //复位
        pointView.setTranslationX(0);
        pointView.setTranslationY(0);
        messageView.setTranslationX(0);
        messageView.setTranslationY(0);
        handView.setTranslationX(0);
        handView.setTranslationY(0);
        pointView.setImageResource(icon);
        // Posted so the offsets are measured after the new constraints and visibility have gone
        // through layout.
        target.post(new Runnable() {

            @Override
            public void run() {
                int[] targetLocation = new int[2];
                target.getLocationInWindow(targetLocation);
                int[] location = new int[2];
                pointView.getLocationInWindow(location);
                int oldX = location[0];
                int oldY = location[1];
                // Offset is the target's window position minus the point's; with the target at
                // (300, 1500) and the point at (100, 1200), all three views move by (200, 300), so
                // the point lands on the target's top-left corner.
                float translateX = targetLocation[0] - oldX;
                float translateY = targetLocation[1] - oldY;

                messageView.setTranslationX(translateX);
                messageView.setTranslationY(translateY);
                handView.setTranslationX(translateX);
                handView.setTranslationY(translateY);
                pointView.setTranslationX(translateX);
                pointView.setTranslationY(translateY);
            }
        });
    }

    @Override
    public synchronized void dismiss() {
        // Any guide view is dismissed and cleared before the sheet itself closes.
        if (null != guideView) {
            guideView.dismiss();
            guideView = null;
        }
        super.dismiss();
    }

    /**
     * Stores the user id, role code and PK state for later clicks, then refills the list in place;
     * the adapter holds the same list instance, so clearing and re-adding followed by setMenus
     * redraws the new entries.
     */
    public void buildMenus(String userId, int menuType, int pkStatus) {
        this.userId = userId;
        this.menuType = menuType;
        this.pkStatus = pkStatus;
        if (menus == null) {
            menus = new ArrayList<Menu>();
        }
        if (!menus.isEmpty()) {
            menus.clear();
        }

        // Role code 0 gets six entries, or seven when beauty is enabled; code 1 gets three; any
        // other value gets two.
        if (menuType == 0) {
            // 主播
            if (ApiFactory.commonApi().isBeautyEnabled()) {
                menus.add(new Menu("beauty", "美颜", R.mipmap.icon_beauty));
            }
            menus.add(new Menu("pk_entrance", pkStatus == 1 ? "关闭PK" : "开启PK", pkStatus
                    == 1 ? R.mipmap.icon_room_close_pk : R.mipmap.icon_room_open_pk));
            menus.add(new Menu("pk_record", "PK战绩", R.mipmap.icon_room_pk_record));
            menus.add(new Menu("manger", "场控列表", R.mipmap.icon_manger));
            menus.add(new Menu("banded", "禁言列表", R.mipmap.icon_banded));
            menus.add(new Menu("special_manager", "特效管理", R.mipmap.icon_effects));
            menus.add(new Menu("wish", "去许愿", R.mipmap.icon_wish_entrance));
        } else if (menuType == 1) {
            // 场控
            menus.add(new Menu("banded", "禁言列表", R.mipmap.icon_banded));
            menus.add(new Menu("special_manager", "特效管理", R.mipmap.icon_effects));
            menus.add(new Menu("report", "举报", R.mipmap.icon_report));
        } else {
            menus.add(new Menu("special_manager", "特效管理", R.mipmap.icon_effects));
            menus.add(new Menu("report", "举报", R.mipmap.icon_report));
        }
        // Sets the same list again and triggers a full refresh; a PK guide may start when the
        // pk_entrance cell binds.
        adapter.setMenus(menus);
    }

    public void setMenuListener(MenuActionListener listener) {
        this.menuListener = listener;
    }

    @Override
    public synchronized void show() {
        super.show();
    }

    public interface MenuActionListener {
        void onPkEntranceToggled(boolean open);

        void onPkRecord();

        void onSpecialManager();

        /**
         * Only the audience's menu reports the room.
         */
        default void onReport() {
        }

        void onBeauty();

        void onWish();
    }
}
