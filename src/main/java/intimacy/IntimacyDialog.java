/*
 * A full-width popup that drops down below an anchor view and shows intimacy data under two tabs,
 * level and reward, in one list. showAt only stores the anchor and starts a load. The popup
 * actually appears when the presenter calls showIntimacyList with the result, which also refreshes
 * the adapter and scrolls to the current level. Picking a tab reloads the list with that tab's
 * type. Dismissing destroys the presenter and clears the anchor, after which any later result is
 * ignored.
 */
package intimacy;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.base.CorePresenter;
import app.message.tag.TypedItem;

import c.y.l.m.chat.R;

import com.app.model.protocol.IntimacyLevelInfoListP;
import com.app.views.WLinearLayoutManager;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;

import com.flyco.tablayout.listener.OnTabSelectListener;

import app.view.BaseViewDefaults;

public class IntimacyDialog extends PopupWindow implements IntimacyView {
    public IntimacyAdapter adapter;
    public View rootView;
    public CommonTabLayout tabLayout;
    public WLinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ArrayList<TypedItem> tabs;
    public IntimacyPresenter presenter;
    /**
     * The anchor is set by showAt and cleared by dismiss. While it is null, showIntimacyList
     * returns without showing anything.
     */
    public View anchorView;

    public IntimacyDialog(Activity activity) {
        // This must run before the adapter is built, because the adapter takes the presenter in
        // its constructor and would otherwise receive null.
        ensurePresenter();
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_intimacy_cyl, null);
        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Touches outside do not close the popup. Instead, the tv_pack_up view and the v view both
        // dismiss it.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();

        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.ctl_tab_layout);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.root_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        tabLayout.setOnTabSelectListener(tabSelectListener);
        tabs = new ArrayList<>();
        // The second value of each TypedItem is the type string sent to the presenter. The list
        // index matches the tab position used in onTabSelect.
        tabs.add(new TypedItem("亲密度等级", "level"));
        tabs.add(new TypedItem("CP奖励", "reward"));
        tabLayout.setTabData(tabs);
        tabLayout.setCurrentTab(0);
        layoutManager = new WLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IntimacyAdapter(presenter);
        recyclerView.setAdapter(adapter);
        findView(R.id.tv_pack_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findView(R.id.v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public final <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public void showAt(View v, String tabType) {
        anchorView = v;
        // The tab type is stored on the presenter and sent as the second argument of every later
        // load. The first load always asks for "level".
        presenter.setTabType(tabType);
        presenter.loadIntimacy("level");
    }

    @Override
    public void dismiss() {
        if (ensurePresenter() != null) {
            ensurePresenter().onDestroy();
        }
        // Clearing the anchor means a response that arrives after dismissal does not reopen the
        // popup.
        anchorView = null;
        super.dismiss();
    }

    public OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        // load the data of the selected tab
        @Override
        public void onTabSelect(int position) {
            try {
                // Any exception here, such as an index outside the tab list, is swallowed, and no
                // load happens.
                presenter.loadIntimacy(tabs.get(position).type);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    @Override
    public void showIntimacyList(IntimacyLevelInfoListP p) {
        if (anchorView == null) return;
        // On API 23 and above the popup slides in and out from the top using transitions. Older
        // versions use an animation style instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setEnterTransition(new Slide(Gravity.TOP));
            setExitTransition(new Slide(Gravity.TOP));
        } else {
            setAnimationStyle(R.style.Animation_From_Top);
        }
        showAsDropDown(anchorView);
        if (adapter != null) adapter.notifyDataSetChanged();
        // The level is treated as 1-based, while positions are 0-based. Level 3 scrolls to
        // position 2, and level 0 gives -1, which scrollToLevel ignores.
        scrollToLevel(p.getLevel() - 1);
    }

    /**
     * The presenter is created lazily on first call, so later calls return the same instance.
     */
    public CorePresenter ensurePresenter() {
        if (presenter == null) {
            presenter = new IntimacyPresenter(this);
        }
        return presenter;
    }

    public final void scrollToLevel(int level) {
        // Out-of-range targets are ignored, so an empty list or an unknown level causes no scroll.
        if (level < 0 || level >= presenter.getInfoList().size()) return;
        // scroll so that the target item is aligned to the top
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(level);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * The remaining view callbacks all delegate to the shared BaseViewDefaults helpers, passing
     * this popup.
     */
    @Override
    public void hideProgress() {
        BaseViewDefaults.hideProgress(this);
    }

    @Override
    public void netUnable() {
        BaseViewDefaults.netUnable(this);
    }

    @Override
    public void netUnablePrompt() {
        BaseViewDefaults.netUnablePrompt(this);
    }

    @Override
    public void requestDataFail(String s) {
        BaseViewDefaults.requestDataFail(this, s);
    }

    @Override
    public void requestDataFinish() {
        BaseViewDefaults.requestDataFinish(this);
    }

    @Override
    public void showProgress() {
        BaseViewDefaults.showProgress(this);
    }

    @Override
    public void showProgress(int i, boolean z, boolean z1) {
        BaseViewDefaults.showProgress(this, i, z, z1);
    }

    @Override
    public void showToast(int i) {
        BaseViewDefaults.showToast(this, i);
    }

    @Override
    public void showToast(String s) {
        BaseViewDefaults.showToast(this, s);
    }

    @Override
    public void startRequestData() {
        BaseViewDefaults.startRequestData(this);
    }
}
