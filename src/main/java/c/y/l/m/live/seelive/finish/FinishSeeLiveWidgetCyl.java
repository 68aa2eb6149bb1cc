/*
 * Shows one room's host details (avatar, nickname, follow state, two level badges, noble icon,
 * violation notice and nameplate) beside a two-column grid of other rooms that can be opened.
 * onCreateContent inflates the layout, binds views, reads the room id from the widget parameter
 * and asks the LiveRoomPresenter to load the room info and a batch of rooms. The presenter answers
 * through the LiveRoomView callbacks (showRoomInfo, setFollowState, showEmptyState, openRoom).
 * initViews hands the presenter field to the adapter, and showRoomInfo uses imageLoader, so
 * getPresenter has to have run first.
 */
package c.y.l.m.live.seelive.finish;

import app.live.room2.LiveRoomAdapter;
import app.live.room2.LiveRoomPresenter;
import app.live.room2.LiveRoomView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.live.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.Room;
import com.app.svga.SVGAImageView;
import com.app.views.LevelView;

import app.base.BasePresenter2;
import base.ImageLoader;

import app.listener.NormalClickListener;

public class FinishSeeLiveWidgetCyl extends BaseWidget implements LiveRoomView {
    public View errorTipLayout;

    public ImageView avatarView;
    public TextView nicknameView;
    public TextView followView;
    public LevelView fortuneLevelView, liveLevelView;
    public ImageView nobleIconView;
    
    public TextView changeBatchView, backHomeView;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public LiveRoomAdapter adapter;
    public TextView violationsView;
    public SVGAImageView nameplateView;
    
    public String roomId;
    public LiveRoomPresenter presenter;
    public ImageLoader imageLoader;
    
    /**
     * Dispatches by view id for the four views wired in initViews: follow toggles through the
     * presenter, change batch reloads the room grid, back home closes the widget, and avatar only
     * reads the user id when the presenter already holds a room.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_follow) {
                presenter.toggleFollow();
            } else if (v.getId() == R.id.tv_change_batch) {
                presenter.loadRooms();
            } else if (v.getId() == R.id.tv_backhome) {
                finish();
            } else if (v.getId() == R.id.iv_avatar) {
                final Room room = presenter.getRoom();
                if (room == null) {
                    return;
                }
                room.getUser_id();
            }
        }
    };
    
    @Override
    public void showRoomInfo(Room room) {
        // With no room every view keeps what it showed before.
        if (room == null) {//如果房间为空
            return;
        }
        imageLoader.displayImageWithDefault(room.getAvatar_url(), avatarView, R.mipmap.icon_default_avatar);
        nicknameView.setText(room.getNickname());
        // The selected state stands for following; setFollowState later flips the same flag after
        // a toggle.
        followView.setSelected(room.isFollowing());
        fortuneLevelView.setLevel(room.getFortune_level_info());
        liveLevelView.setLevel(room.getLive_level_info());
        
        // An empty or null URL hides the icon with GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(room.getNoble_icon_url())) {
            nobleIconView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(room.getNoble_icon_url(), nobleIconView);
        } else {
            nobleIconView.setVisibility(View.GONE);
        }
        // The notice layout appears only for a non-empty description, otherwise it is removed from
        // the layout.
        if (!TextUtils.isEmpty(room.getViolations_description())) {
            errorTipLayout.setVisibility(View.VISIBLE);
            violationsView.setText(room.getViolations_description());

        } else {
            errorTipLayout.setVisibility(View.GONE);
        }
        loadNameplate(nameplateView, room.getNameplate_url());
    }
    
    /**
     * A null view is ignored. stopAnimation(true) runs before the URL check, so it is applied even when the
     * nameplate ends up hidden.
     */
    public final void loadNameplate(SVGAImageView nameplateView, String nameplateUrl) {
        if (nameplateView == null) {
            return;
        }
        nameplateView.stopAnimation(true);
        if (TextUtils.isEmpty(nameplateUrl)) {
            nameplateView.setVisibility(View.GONE);
            return;
        }
        setVisibility(nameplateView, View.VISIBLE);
        // Any URL containing ".svga" anywhere, not only at the end, goes to playUrl. All other URLs
        // go to the image loader.
        if (nameplateUrl.contains(".svga")) {
            nameplateView.playUrl(nameplateUrl);  
        } else {
            imageLoader.displayImage(nameplateUrl, nameplateView);
        }
    }
    
    @Override
    public void setFollowState(boolean isFollowed) {
        followView.setSelected(isFollowed);
    }
    
    @Override
    public void showEmptyState(boolean isEmpty) {
        // The adapter is refreshed in both cases, e.g. isEmpty true shows the empty text and still
        // redraws the grid.
        setVisibility(emptyView, isEmpty ? View.VISIBLE : View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void openRoom(int index) {
        // When the presenter has no room at this index nothing opens; otherwise the index is
        // stored on the shared result before the whole result is passed to openLiveRoom.
        if (presenter.getRoomAt(index) == null) {
            return;
        }
        presenter.getLiveRoomResult().setSelectIndex(index);
        presenter.getDataModel().openLiveRoom(presenter.getLiveRoomResult());
    }
    
    public FinishSeeLiveWidgetCyl(Context context) {
        super(context);
    }
    
    public FinishSeeLiveWidgetCyl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public FinishSeeLiveWidgetCyl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(followView, clickListener);
    }
    
    public void initViews() {
        errorTipLayout = findViewById(R.id.ll_error_tip);
        violationsView = (TextView) findViewById(R.id.tv_violations_description);
        nobleIconView = (ImageView) findViewById(R.id.iv_noble);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        followView = (TextView) findViewById(R.id.tv_follow);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        fortuneLevelView = (LevelView) findViewById(R.id.fortune_level);
        liveLevelView = (LevelView) findViewById(R.id.live_level);

        changeBatchView = (TextView) findViewById(R.id.tv_change_batch);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        backHomeView = (TextView) findViewById(R.id.tv_backhome);
        
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Two columns per row; the adapter reads its rooms from the presenter.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new LiveRoomAdapter(presenter);
        recyclerView.setAdapter(adapter);
        nameplateView = (SVGAImageView) findViewById(R.id.svga_nameplate_tag);
        
        followView.setOnClickListener(clickListener);
        changeBatchView.setOnClickListener(clickListener);
        backHomeView.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Created once and reused on later calls.
        if (presenter == null) {
            presenter = new LiveRoomPresenter(this);
        }
        imageLoader = new ImageLoader(-1);
        return presenter;
    }
    
    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_finish_live_cyl);
        initViews();
        
        // A null or empty parameter closes the widget before any presenter call, so no loading
        // starts.
        roomId = getParamStr();
        if (TextUtils.isEmpty(roomId)) {
            finish();
            return;
        }
        // The id is set first so both loads below use it.
        presenter.setRoomId(roomId);
        presenter.loadRoomInfo();
        presenter.loadRooms();
    }
}
