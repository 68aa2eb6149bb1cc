package c.y.l.m.live.live.finish;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import app.live.finish.FinishLiveAdapter;
import app.live.finish.FinishLivePresenter;
import app.live.finish.FinishLiveView;

import c.y.l.m.live.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.User;
import com.bumptech.glide.Glide;

/**
 * The anchor's summary after a live: avatar, nickname, diamonds earned, viewers and the
 * contributors. The room id is the page's string parameter.
 */
public class FinishLiveWidgetCyl extends BaseWidget implements FinishLiveView {
    public FinishLivePresenter presenter;
    public FinishLiveAdapter adapter;
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView violationsView;
    public TextView emptyView;
    public RecyclerView recyclerView;

    public FinishLiveWidgetCyl(Context context) {
        super(context);
    }

    public FinishLiveWidgetCyl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinishLiveWidgetCyl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new FinishLivePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_finish_live_cyl);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        violationsView = (TextView) findViewById(R.id.tv_violations_description);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FinishLiveAdapter(presenter);
        recyclerView.setAdapter(adapter);
        setVisibility(R.id.tv_follow, View.GONE);
        setVisibility(R.id.tv_change_batch, View.GONE);
        setViewOnClick(R.id.tv_backhome, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter.setRoomId(getParamStr());
        presenter.loadRoom();
    }

    @Override
    public void showRoomInfo(Room room) {
        if (room == null) {
            return;
        }
        nicknameView.setText(room.getNickname());
        if (!TextUtils.isEmpty(room.getAvatar_url())) {
            Glide.with(avatarView).load(room.getAvatar_url()).into(avatarView);
        }
        if (violationsView != null) {
            violationsView.setText("收获钻石：" + (TextUtils.isEmpty(room.getDiamond_amount()) ? "0" : room.getDiamond_amount())
                    + "    观看人数：" + (TextUtils.isEmpty(room.getOnline_user_num()) ? "0" : room.getOnline_user_num()));
        }
        setVisibility(R.id.ll_error_tip, View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProfile(int index) {
        if (index < 0 || index >= presenter.getContributors().size()) {
            return;
        }
        User user = presenter.getContributors().get(index);
        presenter.getAppController().openUserProfile(user.getId());
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
