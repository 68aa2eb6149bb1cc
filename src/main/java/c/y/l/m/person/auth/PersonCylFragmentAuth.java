/*
 * Shows the signed-in user's profile header (avatar, nickname, age, UID) above a three-column grid
 * of menu items, and routes header taps to the copy, profile and user-detail actions. A
 * PersonalMenuPresenter fetches the user and calls back onUserLoaded, which fills the views and
 * refreshes the menu adapter. The user is reloaded on first load, whenever the fragment becomes
 * visible, and on every resume. Event-bus registration lives between onCreateContent and
 * onDestroy.
 */
package c.y.l.m.person.auth;

import app.base.BasePresenter2;
import base.ImageLoader;
import app.personal.menu.MenuAdapter;
import app.personal.menu.PersonalMenuPresenter;
import app.personal.menu.PersonalMenuView;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenImageView;
import com.app.activity.BaseActivity;
import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.CustomBus;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.app.views.WGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.listener.NormalClickListener;

import app.util.AudioIconUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonCylFragmentAuth extends BaseFragment implements PersonalMenuView {

    /**
     * Created lazily by getPresenter; the click listener and the menu adapter both read the loaded
     * user through it.
     */
    public PersonalMenuPresenter presenter;
    public AnsenImageView avatarView;
    public TextView nicknameView;
    public RecyclerView menuList;
    public MenuAdapter adapter;
    public ImageLoader avatarLoader;

    /**
     * Lazily builds both the presenter and the avatar loader, so later calls return the same
     * instances.
     */
    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new PersonalMenuPresenter(this);
        }
        if (avatarLoader == null) {
            avatarLoader = new ImageLoader(R.mipmap.icon_circle_avatar_default);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The adapter shares the fragment's presenter, so menu taps go through the same presenter
        // that loaded the user.
        adapter = new MenuAdapter(presenter, true);
        // Three columns, vertical scrolling, not reversed.
        menuList.setLayoutManager(new WGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        menuList.setItemAnimator(null);
        menuList.setHasFixedSize(true);
        menuList.setAdapter(adapter);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout is set before calling super, so the base class and the findViewById calls
        // below see the inflated views.
        setContentView(R.layout.fragment_kiwi_person_cyl_auth);
        super.onCreateContent(savedInstanceState);
        this.setShowAd(false);
        // Paired with the unregister in onDestroy; without it the bus would keep a reference to a
        // destroyed fragment.
        EventBus.getDefault().register(this);

        avatarView = findViewById(R.id.iv_avatar);
        menuList = findViewById(R.id.rv_top_menus);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        nicknameView = findViewById(R.id.tv_nickname);
    }

    @Override
    public void addViewAction() {
        setViewClickListener(avatarView, clickListener);
        setViewClickListener(R.id.tv_copy, clickListener);
        setViewClickListener(R.id.tv_profile, clickListener);
        setViewClickListener(R.id.cl_info, clickListener);
        setViewClickListener(R.id.tv_nickname, clickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Integer flag) {
        if (flag == 38) {
        }
    }

    @Override
    public void customBus(Object event) {
        // Only CustomBus events are handled; they are passed to the host activity, and are dropped
        // when the fragment has no activity.
        if (event instanceof CustomBus) {
            CustomBus bus = (CustomBus) event;
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).customBus(bus);
            }
        }
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // Ensures the presenter exists before loadUser is called on it.
        getPresenter();
        showProgress();
        presenter.loadUser();
    }

    @Override
    public void onUserLoaded(User user) {
        // A null user or a fragment that is no longer attached would mean updating views that are
        // gone, so the update is skipped.
        if (user == null || !isAdded()) {
            return;
        }
        if (user.isIs_new_user()) {
            showNewUserHint();
        }
        setText(nicknameView, user.getNickname());
        // An empty or malformed colour falls back to white.
        if (!TextUtils.isEmpty(user.getNickname_color())) {
            try {
                nicknameView.setTextColor(Color.parseColor(user.getNickname_color()));
            } catch (IllegalArgumentException e) {
                nicknameView.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            nicknameView.setTextColor(Color.parseColor("#ffffff"));
        }
        resetStats();
        setText(R.id.tv_age, String.valueOf(user.getAge()));
        // The age view's selected state follows isMan, so the layout can style it differently for
        // each sex.
        setSelected(R.id.tv_age, user.isMan());

        //显示头像
        avatarLoader.loadImage(user.getAvatar_url(), avatarView, BaseUtil.getDefaultAvatar(user.getSex()));
        
        // 设置UID：如果有super_number则显示super_number，否则显示id
        if (!TextUtils.isEmpty(user.getSuper_number())) {
            // A non-empty super_number is shown as coloured text, prefix and number styled
            // separately; otherwise the plain numeric id is shown, for example "UID: 1024".
            setText(R.id.tv_uid, AudioIconUtil.buildColoredText("UID: ", user.getSuper_number(), "#FF838394", "#FFFFDA66", "#FFFFDA66", 13, 13));
        } else {
            setText(R.id.tv_uid, "UID: " + user.getId());
        }

        // The top-menu container is only shown once a user has loaded.
        setVisibility(R.id.rl_top_menus, View.VISIBLE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void resetStats() {

    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // The copy button mirrors the UID display rule: it copies super_number when present,
            // otherwise the id as a string.
            if (v.getId() == R.id.tv_copy) {
                //复制uid
                if (!TextUtils.isEmpty(presenter.getUser().getSuper_number())) {
                    AudioIconUtil.copyToClipboard(presenter.getUser().getSuper_number());
                } else {
                    AudioIconUtil.copyToClipboard(String.valueOf(presenter.getUser().getId()));
                }
                showToast(R.string.copy_success);
            } else if (v.getId() == R.id.tv_profile) {
                // Avatar and info-card taps both open the user-detail page for the current user's
                // id.
                presenter.getDataModel().openProfile();
            } else if (v.getId() == R.id.iv_avatar || v.getId() == R.id.cl_info) {
                //打开个人查看页面
                presenter.getDataModel().openUserDetail(presenter.getUser().getId());
            }
        }
    };

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            if (presenter != null) {
                // Guarded because visibility can change before getPresenter has created the
                // presenter.
                presenter.loadUser();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUser();
    }

    public final void showNewUserHint() {

    }

}
