/*
 * Shows one topic square's detail screen. onCreateContent reads the TopicSquare parameter, binds
 * the header and list views and registers for EventBus events, then onAfterCreate asks the
 * presenter for the first page. The presenter answers through the TopicSquareView callbacks, which
 * fill the header, end the refresh and load-more states, refresh adapter rows and play the like
 * and accost animations on visible rows. The shared dynamic field holds the item whose action menu
 * was opened last, so the menu's choices act on it. The presenter and imageLoader are created
 * lazily in getPresenter, and the adapter, listeners and callbacks all read those fields, so
 * getPresenter must run before any of them.
 */
package m.e.i.l.i.a.o.topic_square;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.svga.SvgaCallback;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.topic.square2.TopicSquareView;
import app.topic.square2.TopicSquareDetailsPresenter;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenRelativeLayout;
import com.ansen.shape.AnsenTextView;
import com.ansen.shape.AnsenView;
import com.app.activity.BaseWidget;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.TopicSquare;
import com.app.svga.SVGAImageView;
import com.app.util.MLog;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.listener.NormalClickListener;

import category.CategoryItem;

import app.profile.UserTextForm;

import app.topic.square2.DynamicAdapter;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import base.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import immersive.ImmersiveHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Detail screen for one topic square. The header is filled from the TopicSquare passed as the
 * screen parameter, and the paged list of dynamics is driven by TopicSquareDetailsPresenter through the
 * TopicSquareView callbacks below.
 */
public class TopicSquareDetailsWidget extends BaseWidget implements TopicSquareView {
    public RecyclerView recyclerView;
    public TopicSquareDetailsPresenter presenter;
    public DynamicAdapter adapter;
    public Dynamic dynamic;
    public TopicSquare topicSquare;
    public View titleLayout;
    public View titleTopLayout;
    public ImageView backView;
    public ImageView secondBackView;
    public AnsenImageView bgImageView;
    public AnsenView bgView;
    public ImageView avatarView;
    public TextView titleView;
    public TextView contentView;
    public TextView personNumView;
    public ConstraintLayout enterSquareLayout;
    public AnsenRelativeLayout pushTopicLayout;
    public AppBarLayout appBarLayout;
    public ImageLoader imageLoader;

    /**
     * Both back icons close the screen, and entering the square opens the square list and closes
     * this detail. Publishing builds a UserTextForm whose index is the topic id and whose text is
     * the topic name, so the new dynamic starts tied to this topic.
     */
    public final NormalClickListener clickListener = new NormalClickListener() {

        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_back || id == R.id.iv_second_back) {
                finish();
            } else if (id == R.id.cl_enter_square) {
                presenter.getRouter().openTopicSquare();
                finish();

            } else if (id == R.id.push_the_topic) {
                UserTextForm textForm = new UserTextForm();
                textForm.setIndex(topicSquare.getId());
                textForm.setText(topicSquare.getName());
                presenter.getRouter().publishDynamic(textForm);
            }
        }
    };

    public TopicSquareDetailsWidget(Context context) {
        super(context);
    }

    public TopicSquareDetailsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicSquareDetailsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Acts on the dynamic field last set by onDynamicUpdated, matching the type strings that
     * method gives its menu items. The cancel item's type "cancle" matches no branch, so choosing
     * it calls nothing here.
     */
    public SelectCategoryDialog.OnItemClickListener categoryListener = new SelectCategoryDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position, CategoryItem item) {
            if (TextUtils.equals(item.getType(), "report")) {
                // The user id is turned into a String by concatenating it onto an empty string,
                // because report takes it as text.
                presenter.report(dynamic.getId(), "" + dynamic.getUser().getId());

            } else if (TextUtils.equals(item.getType(), "change_black")) {
                presenter.toggleBlack(dynamic.getUser());

            } else if (TextUtils.equals(item.getType(), "change_follow")) {
                presenter.toggleFollow(dynamic.getUser());

            } else if (TextUtils.equals(item.getType(), "look_person_info")) {
                presenter.getRouter().openUserDetail(dynamic.getUser().getId());
            }
        }
    };

    /**
     * Keeps the dynamic for categoryListener and builds a four-item menu whose labels follow the
     * user's current state. For example, a user who is already followed gets the cancel_follow
     * label, and a user not yet blacklisted gets pull_black.
     */
    @Override
    public void onDynamicUpdated(Dynamic dynamic) {
        this.dynamic = dynamic;
        List<CategoryItem> mList = new ArrayList<>();
        mList.add(new CategoryItem(getString(dynamic.getUser().isFollowing() ? R.string.cancel_follow : R.string.follow), "change_follow", -1));
        mList.add(new CategoryItem(getString(R.string.report), "report", -1));
        mList.add(new CategoryItem(getString(dynamic.getUser().isBlacking() ? R.string.remove_black_list : R.string.pull_black), "change_black", -1));
        mList.add(new CategoryItem(getString(R.string.cancel), "cancle", -1));
        SelectCategoryDialog dialog = new SelectCategoryDialog(getActivity(), mList);
        dialog.setItemClickListener(categoryListener);
        dialog.show();
    }

    /**
     * A null topic leaves the header unchanged. Empty text fields hide their views instead of
     * showing blank text. The name goes both to the header title and to the compact title's
     * tv_nick_name.
     */
    @Override
    public void onTopicSquareLoaded(TopicSquare topicSquare) {
        if (topicSquare == null) {
            return;
        }
        if (!TextUtils.isEmpty(topicSquare.getImage())) {
            imageLoader.load(topicSquare.getImage(), avatarView);
        }
        if (!TextUtils.isEmpty(topicSquare.getName())) {
            titleView.setText(topicSquare.getName());
            TextView turnName = (TextView) findViewById(R.id.tv_nick_name);
            turnName.setText(topicSquare.getName());
        }
        if (!TextUtils.isEmpty(topicSquare.getDescribe())) {
            contentView.setText(topicSquare.getDescribe());
        } else {
            contentView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(topicSquare.getUser_amount())) {
            // Shows the participant count followed by a fixed suffix, for example "120" plus the
            // suffix.
            personNumView.setText(topicSquare.getUser_amount() + "人参与中");
        } else {
            personNumView.setVisibility(View.GONE);
        }
        setVisibility(pushTopicLayout, topicSquare.isIs_show_join_talk());
        // The background is chosen in order: bg_image, then a gradient when both colors are
        // present, then bg_url. For example, with no bg_image but start and end colors set, the
        // gradient is drawn and the image view is hidden. Color.parseColor throws
        // IllegalArgumentException on a string it can't parse.
        if (bgImageView != null && !TextUtils.isEmpty(topicSquare.getBg_image())) {
            imageLoader.load(topicSquare.getBg_image(), bgImageView);
        } else if (bgView != null && !TextUtils.isEmpty(topicSquare.getStart_bg_color())
                && !TextUtils.isEmpty(topicSquare.getEnd_bg_color())) {
            bgView.setStartColor(Color.parseColor(topicSquare.getStart_bg_color()));
            bgView.setEndColor(Color.parseColor(topicSquare.getEnd_bg_color()));
            bgView.resetBackground();
            bgImageView.setVisibility(View.GONE);
        } else if (bgImageView != null && !TextUtils.isEmpty(topicSquare.getBg_url())) {
            imageLoader.load(topicSquare.getBg_url(), bgImageView);
        }
    }

    /**
     * Attaches the one shared clickListener to all four clickable header views; it tells them
     * apart by view id.
     */
    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(backView, clickListener);
        setViewOnClick(enterSquareLayout, clickListener);
        setViewOnClick(secondBackView, clickListener);
        setViewOnClick(pushTopicLayout,clickListener);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null)
            presenter = new TopicSquareDetailsPresenter(this);
        if (imageLoader == null)
            imageLoader = new ImageLoader(-1);
        return presenter;
    }

    @Override
    public void onCreateContent() {
        // The layout must be loaded first, because every findViewById below depends on it.
        loadLayout(R.layout.widget_topic_square_meiliao);
        try {
            // A parameter that isn't a TopicSquare throws on the cast, is logged, and leaves
            // topicSquare null, so the screen closes just below.
            topicSquare = (TopicSquare) getParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (topicSquare == null) {
            // Returning here skips all view binding and the EventBus registration.
            finish();
            return;
        }
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.topic_refresh_layout);
        smartRefreshLayout.setEnableLoadMore(true);
        titleTopLayout = findViewById(R.id.rl_title_top);
        bgImageView = (AnsenImageView) findViewById(R.id.topic_bg);
        bgView = (AnsenView) findViewById(R.id.view_topic_bg);
        titleLayout = findViewById(R.id.rl_title);
        backView = (ImageView) findViewById(R.id.iv_title_back);
        secondBackView = (ImageView) findViewById(R.id.iv_second_back);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        titleView = (TextView) findViewById(R.id.tv_title_name);
        personNumView = (TextView) findViewById(R.id.title_person_num);
        enterSquareLayout =(ConstraintLayout) findViewById(R.id.cl_enter_square);
        contentView = (TextView) findViewById(R.id.tv_topic_content);
        pushTopicLayout = (AnsenRelativeLayout) findViewById(R.id.push_the_topic);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // Drives the fade-in of the compact title as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // With no item animator, notifyItemChanged in onRingedChanged redraws a row without the
        // default change animation.
        recyclerView.setItemAnimator(null);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DynamicAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1), 0, 0));
        // Registers so onEventMainThread receives posted Integers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ImmersiveHelper.getInstance().fitTitleBar(getActivity(), titleTopLayout);
    }

    /**
     * Ends both the refresh and the load-more state. On the last page the footer switches to
     * SmartRefreshLayout's no-more-data state, which stops further load-more requests until that
     * state is reset.
     */
    @Override
    public void requestDataFinish(boolean isLastPaged) {
        super.requestDataFinish();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            if (isLastPaged)
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            else
                smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Unregisters from EventBus and stops the adapter's audio so neither outlives the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.pauseAudio();
        }
    }

    @Subscribe
    public void onEventMainThread(Integer integer) {
        // Only the value 18 is handled. It reloads the presenter's dynamics and then redraws every
        // row; the adapter null check skips this until onCreateContent has built the list.
        if (integer == 18) {
            if (adapter != null) {
                presenter.updateDynamics();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks for the next page of this topic. The result comes back through onRingedChanged, which
     * ends the load-more state.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.loadNextPage(topicSquare.getId());
    }

    /**
     * Animates only rows now on screen: findViewByPosition returns null for a row that isn't laid
     * out, and then nothing happens. The like count is set from the presenter's copy of the
     * dynamic. The static icon is hidden while the SVGA plays once, then shown again as selected
     * when it finishes.
     */
    @Override
    public void onLikeChanged(boolean like, int position) {
        if (null == recyclerView) return;
        if (null == recyclerView.getLayoutManager()) return;
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (null != itemView) {
            SVGAImageView like_svga = (SVGAImageView) itemView.findViewById(R.id.svga_like);
            AnsenImageView likeView = ((AnsenImageView) itemView.findViewById(R.id.iv_like));
            final AnsenTextView textView = (AnsenTextView) itemView.findViewById(R.id.tv_like);
            textView.setText(presenter.getDynamic(position).getLike_num());
            likeView.setSelected(false);
            likeView.setVisibility(View.INVISIBLE);
            like_svga.setCallback(new SvgaCallback() {
                @Override
                public void onFinished() {
                    // likeView is captured by the anonymous callback, which Java allows because it
                    // is never reassigned.
                    likeView.setVisibility(View.VISIBLE);
                    likeView.setSelected(true);
                }

                @Override
                public void onStep(int frame, double percentage) {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onPause() {

                }
            });
            like_svga.setLoops(1);
            like_svga.playAsset("svag_dynamic_like.svga");
        }
    }

    /**
     * Works like onLikeChanged for the accost button. The text is deselected, the SVGA plays once,
     * and onFinished marks it selected. A row without tv_accost is logged and skipped.
     */
    @Override
    public void onWatchChanged(boolean watch, final int position) {
        if (null == recyclerView) return;
        if (null == recyclerView.getLayoutManager()) return;
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (null != itemView) {
            SVGAImageView svgaImageView = (SVGAImageView) itemView.findViewById(R.id.svga_accost);
            final AnsenTextView accostText = (AnsenTextView) itemView.findViewById(R.id.tv_accost);
            if (accostText == null) {
                MLog.d("robin", "svgaContainer==null");
                return;
            }
            accostText.setSelected(false);
            svgaImageView.setCallback(new SvgaCallback() {
                @Override
                public void onFinished() {
                    accostText.setSelected(true);
                }

                @Override
                public void onStep(int frame, double percentage) {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onPause() {

                }
            });
            svgaImageView.setLoops(1);
            svgaImageView.playAsset("svag_dynamic_accost.svga");
        }
    }

    /**
     * A pull-to-refresh reloads from the first page of this topic.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadFirstPage(topicSquare.getId());
    }

    /**
     * Every list update first ends the refresh and load-more states, using the presenter's
     * last-page flag. The empty placeholder's visibility follows hasMore. Position -1 or -2
     * redraws the whole list, while any other value redraws one row, for example position 3 calls
     * notifyItemChanged(3).
     */
    @Override
    public void onRingedChanged(boolean hasMore, int position) {
        requestDataFinish(presenter.getListResult().isLastPaged());
        setVisibility(R.id.rl_empty, hasMore);
        if (null == adapter) return;
        if (position == -1 || position == -2) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Releases audio only while it is playing, so a paused screen keeps no player running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null && adapter.isAudioPlaying()) {
            adapter.releaseAudio();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is read through its BasePresenter type to forward the resume, and is
        // skipped if it hasn't been created yet.
        BasePresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            basePresenter.onResume();
        }
    }

    /**
     * Unlike onRefresh(RefreshLayout), this loads nothing. It scrolls back to the top and closes
     * any open header or footer.
     */
    @Override
    public void onRefresh() {
        if (smartRefreshLayout != null) {
            scrollToTop();
            smartRefreshLayout.closeHeaderOrFooter();
        }
    }

    /*
     * 回滚列表到顶部
     */
    public void scrollToTop() {
        // Does nothing when the list is empty or the RecyclerView isn't bound yet.
        int count = presenter.getDynamics().size();
        if (recyclerView != null && count > 0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            // Setting the behavior's offset to 0 fully expands the app bar. Since the header is
            // then showing again, the compact title is hidden. This happens only when the app bar
            // uses AppBarLayout.Behavior.
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                recyclerView.scrollToPosition(0);
                if (titleLayout != null && titleLayout.getVisibility() == View.VISIBLE)
                    titleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
     * collapses, so rate runs from 0 to 1. For example, with a scroll range of 600 and an offset
     * of -450, rate is 0.75: the title is shown at 75% opacity. At -200 the title stays hidden.
     */
    public final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            float luck = Math.abs(verticalOffset);
            float rate = luck / appBarLayout.getTotalScrollRange();
            // Fade in the compact title bar once the header has scrolled far enough
            if (verticalOffset < -305) {
                setVisibility(titleLayout, View.VISIBLE);
                titleLayout.setAlpha(rate);
                findViewById(R.id.tv_nick_name).setAlpha(rate);
                findViewById(R.id.iv_second_back).setAlpha(rate);
            } else {
                setVisibility(titleLayout, View.GONE);
            }
        }
    };

    /**
     * Loads the first page only when onCreateContent found a topic. Without one, that method has
     * already called finish.
     */
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        if (topicSquare != null)
            presenter.loadFirstPage(topicSquare.getId());
    }
}
