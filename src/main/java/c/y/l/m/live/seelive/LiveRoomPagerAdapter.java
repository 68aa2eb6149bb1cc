package c.y.l.m.live.seelive;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.live.room.LiveRoomPresenter;

import c.y.l.m.live.views.ExitRoomLiveView;
import c.y.l.m.live.views.LiveCloseViewCyl;
import c.y.l.m.live.views.LiveTopViewCyl;
import c.y.l.m.live.views.SeeLivePKViewCyl;

import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.Room;
import com.bumptech.glide.Glide;
import com.torviren.livemessage.views.RoomChatView;

/**
 * One page per room for the audience's vertical pager. Each page carries its room's cover, header,
 * PK view, end and block notices and chat history; the page being watched is prepared and the one
 * left is released. A page's holder is the tag of its view.
 */
public class LiveRoomPagerAdapter extends RecyclerView.Adapter<LiveRoomPagerAdapter.PageViewHolder> {
    public LiveRoomP liveRoomData;
    public Activity activity;
    public LiveRoomPresenter presenter;
    public ViewPager2 viewPager;

    public LiveRoomPagerAdapter(LiveRoomP liveRoomData, Activity activity, LiveRoomPresenter presenter) {
        this.liveRoomData = liveRoomData;
        this.activity = activity;
        this.presenter = presenter;
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public Room getRoom(int position) {
        if (liveRoomData == null || liveRoomData.getRooms() == null || position < 0 || position >= liveRoomData.getRooms().size()) {
            return null;
        }
        return liveRoomData.getRooms().get(position);
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PageHolder holder = new PageHolder(page);
        page.setTag(holder);
        return new PageViewHolder(page, holder);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder viewHolder, int position) {
        viewHolder.holder.bind(getRoom(position));
    }

    @Override
    public int getItemCount() {
        return liveRoomData == null || liveRoomData.getRooms() == null ? 0 : liveRoomData.getRooms().size();
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public PageHolder holder;

        public PageViewHolder(@NonNull View itemView, PageHolder holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    /**
     * The views of one room page.
     */
    public static class PageHolder {
        public FrameLayout root;
        public ImageView cover;
        public SeeLivePKViewCyl pkView;
        public LiveTopViewCyl headerView;
        public LiveCloseViewCyl liveEndView;
        public ExitRoomLiveView blockView;
        public LinearLayout pauseView;
        public TextView pauseTextView;
        public RoomChatView chatHistoryView;
        public Room room;

        public PageHolder(FrameLayout root) {
            this.root = root;
            cover = new ImageView(root.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setBackgroundColor(0xff1e1b2e);
            root.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            pkView = new SeeLivePKViewCyl(root.getContext());
            pkView.setVisibility(View.GONE);
            root.addView(pkView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            headerView = new LiveTopViewCyl(root.getContext());
            root.addView(headerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            chatHistoryView = new RoomChatView(root.getContext());
            FrameLayout.LayoutParams chatParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            chatParams.bottomMargin = (int) (64 * root.getResources().getDisplayMetrics().density);
            root.addView(chatHistoryView, chatParams);
            pauseView = new LinearLayout(root.getContext());
            pauseView.setGravity(Gravity.CENTER);
            pauseView.setBackgroundColor(0xcc000000);
            pauseTextView = new TextView(root.getContext());
            pauseTextView.setTextColor(0xffffffff);
            pauseView.addView(pauseTextView);
            pauseView.setVisibility(View.GONE);
            root.addView(pauseView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            liveEndView = new LiveCloseViewCyl(root.getContext());
            liveEndView.setVisibility(View.GONE);
            root.addView(liveEndView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            blockView = new ExitRoomLiveView(root.getContext());
            blockView.setVisibility(View.GONE);
            root.addView(blockView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        public void bind(Room room) {
            this.room = room;
            cover.setVisibility(View.VISIBLE);
            if (room != null && !TextUtils.isEmpty(room.getPoster_url())) {
                Glide.with(cover).load(room.getPoster_url()).into(cover);
            } else if (room != null && !TextUtils.isEmpty(room.getAvatar_url())) {
                Glide.with(cover).load(room.getAvatar_url()).into(cover);
            } else {
                Glide.with(cover).clear(cover);
                cover.setImageDrawable(null);
            }
            if (room != null) {
                headerView.setRoom(room, false);
            }
        }

        /**
         * The page becomes the one watched: its notices start hidden and its chat empty.
         */
        public void prepare() {
            liveEndView.hide();
            blockView.hide();
            pauseView.setVisibility(View.GONE);
            chatHistoryView.clearChat();
            chatHistoryView.setRoom(room);
        }

        /**
         * The page is left: the PK view and the chat are cleared, the cover covers it again.
         */
        public void release() {
            cover.setVisibility(View.VISIBLE);
            pkView.setVisibility(View.GONE);
            pauseView.setVisibility(View.GONE);
            chatHistoryView.clearChat();
        }
    }
}
