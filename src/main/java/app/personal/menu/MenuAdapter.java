/*
 * Binds one of two menu lists from PersonalMenuPresenter into rows: the presenter's fixed top
 * menus when topMenu is true, otherwise the loaded user's menus. Each bound row stores its AppMenu
 * as a view tag under R.id.menu_title. The click listener attached when the holder is created
 * reads that tag back, records badge state in SPManager keyed by the login user's id, logs a
 * recharge statistic and asks the presenter to open the menu's url. bindItem reads the same
 * SPManager keys through the presenter, so a click hides a badge from the row's next bind onward.
 */
package app.personal.menu;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;
import app.listener.NormalClickListener;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import c.y.l.m.person.auth.R;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.AppMenu;
import com.app.svga.SVGAImageView;
import com.app.util.MLog;
import com.app.util.SPManager;

import java.util.HashMap;

public class MenuAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public ImageLoader imageLoader;
    public PersonalMenuPresenter presenter;
    public boolean topMenu;

    /**
     * Tied to a holder rather than a position, so it always acts on the menu that holder last
     * bound.
     */
    public class MenuClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public MenuClickListener(BaseViewHolder baseViewHolder) {
            this.holder = baseViewHolder;
        }

        @Override
        public void onNormalClick(View view) {
            // bindItem sets this tag, so it is the AppMenu the row currently shows.
            AppMenu appMenu = (AppMenu) this.holder.itemView.getTag(R.id.menu_title);

            // Bills and invitation store a boolean. Tasks store the click time in milliseconds, so
            // isTaskClickedToday can show the badge again on a later day.
            if (TextUtils.equals(appMenu.getUrl(), "url://m/products/bills")) {
                SPManager.getInstance().putBoolean("m_products_bills_hasclick" + MenuAdapter.this.presenter.getLoginUser().getId(), true);
            } else {
                if (TextUtils.equals(appMenu.getUrl(), "url://m/invitation")) {

                    SPManager.getInstance().putBoolean("invitation_hasclick" + MenuAdapter.this.presenter.getLoginUser().getId(), true);
                } else if (TextUtils.equals(appMenu.getUrl(), "url://m/tasks?refresh=1")) {

                    SPManager.getInstance().putLong("task_hasclick" + MenuAdapter.this.presenter.getLoginUser().getId(), System.currentTimeMillis());
                }
            }
            // An empty url only shows the tip as a toast, if there is one. A non-empty url runs
            // the recharge check first and then opens the url.
            if (TextUtils.isEmpty(appMenu.getUrl())) {
                if (!TextUtils.isEmpty(appMenu.getTip())) {
                    MenuAdapter.this.presenter.getView().showToast(appMenu.getTip());
                }
            } else {
                MenuAdapter.this.reportRechargeEvent(appMenu.getUrl());
                MenuAdapter.this.presenter.openUrl(appMenu.getUrl());
            }
        }
    }

    public MenuAdapter(PersonalMenuPresenter personalMenuPresenter, boolean z) {
        this.presenter = personalMenuPresenter;
        this.imageLoader = new ImageLoader(-1);
        this.topMenu = z;
    }

    /**
     * Logs "manual_recharge" with the user id only for urls containing the diamond products url.
     * It is a substring match, so extra query text still counts.
     */
    public final void reportRechargeEvent(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (url.contains("url://m/products/diamond")) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("recharge_id", RuntimeData.getInstance().getUserId());
            RuntimeData.getInstance().addStatisticalEvent("manual_recharge", data);
        }
    }

    @Override
    public int getLayoutId() {
        return this.topMenu ? R.layout.item_personal_top_menu_cyl_auth : R.layout.item_personal_menu_cyl_auth;
    }

    /**
     * Both paths return presenter lists that are never null, because the presenter substitutes an
     * empty list. The top-menu count is logged on every call.
     */
    @Override
    public int getItemCount() {
        if (this.topMenu) {
            MLog.i("menu_debug", "getAppTopMenus=" + this.presenter.getTopMenus().size());
            return this.presenter.getTopMenus().size();
        }
        return this.presenter.getUserMenus().size();
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i) {
        ImageView imageView;
        AppMenu appMenu;
        if (this.topMenu) {
            appMenu = this.presenter.getTopMenuAt(i);
        } else {
            appMenu = this.presenter.getUserMenuAt(i);
        }
        // A null menu skips all binding and leaves the row's views as they were.
        if (appMenu != null) {

            baseViewHolder.itemView.setTag(R.id.menu_title, appMenu);
            imageView = (SVGAImageView) baseViewHolder.findView((int) R.id.menu_icon);
            // Reassigning the view's own layout params makes it request a new layout.
            imageView.setLayoutParams(imageView.getLayoutParams());
            this.imageLoader.loadImage(appMenu.getResid(), baseViewHolder.getImageView(R.id.menu_icon));
            baseViewHolder.setText((int) R.id.menu_title, appMenu.getTitle());
            // 8 is View.GONE and 0 is View.VISIBLE. For bills, invitation and tasks, the badge
            // hides once the matching click key is set. Any other menu shows it only when
            // warning_status is 1.
            if (TextUtils.equals("url://m/products/bills", appMenu.getUrl())) {
                if (this.presenter.isBillsClicked()) {
                    baseViewHolder.setVisibility((int) R.id.tv_unread_count, 8);
                } else {
                    baseViewHolder.setVisibility((int) R.id.tv_unread_count, 0);
                }
            } else if (TextUtils.equals("url://m/invitation", appMenu.getUrl())) {
                if (this.presenter.isInvitationClicked()) {
                    baseViewHolder.setVisibility((int) R.id.tv_unread_count, 8);
                } else {
                    baseViewHolder.setVisibility((int) R.id.tv_unread_count, 0);
                }
            } else if (TextUtils.equals(appMenu.getUrl(), "url://m/tasks?refresh=1")) {
                if (this.presenter.isTaskClickedToday()) {
                    baseViewHolder.setVisibility((int) R.id.tv_unread_count, 8);
                } else {
                    baseViewHolder.setVisibility((int) R.id.tv_unread_count, 0);
                }
            } else {
                int visibility = 8;
                if (appMenu.getWarning_status() == 1) {
                    visibility = 0;
                }
                baseViewHolder.setVisibility((int) R.id.tv_unread_count, visibility);
            }
            baseViewHolder.setTextOrGone((int) R.id.tv_description, appMenu.getDescription());

            // Hides the divider on the last row of the list this adapter binds.
            if (i == getItemCount() - 1) {
                baseViewHolder.setVisibility((int) R.id.view_bottom_line, 8);
            } else {
                baseViewHolder.setVisibility((int) R.id.view_bottom_line, 0);
            }
        }
    }

    /**
     * The listener is attached once per holder, not on every bind.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder) {
        super.onViewHolderCreated(baseViewHolder);
        baseViewHolder.itemView.setOnClickListener(new MenuClickListener(baseViewHolder));
    }
}
