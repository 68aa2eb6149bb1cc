/*
 * Shows the presenter's menu list as chat rows in a RecyclerView, all built from one row layout.
 * Each row renders its title and subtitle as HTML and shows either a visitor avatar or a group or
 * family icon. It also shows an unread badge capped at "99+". Clicking a row asks the presenter to
 * open the tab at that position. The list itself lives in the presenter and is read again on every
 * count and bind.
 */
package app.chatlist2;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.ImageLoader;

import c.y.l.m.chatlist.ChatListPresenter;
import c.y.l.m.chatlist.R;

import com.app.model.protocol.bean.Menu;

import app.listener.NormalClickListener;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ChatListPresenter host;
    /**
     * Zero matches RecyclerView's default item view type, since getItemViewType is not overridden.
     * So every row goes through the layout inflation branch.
     */
    private int viewType = 0;
    private ImageLoader imageLoader;

    public ChatListAdapter(ChatListPresenter host) {
        this.host = host;
        this.imageLoader = new ImageLoader(-1);
    }

    @Override
    public int getItemCount() {
        return host.getMenuItems().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ChatViewHolder) {
            ChatViewHolder holder = (ChatViewHolder) viewHolder;
            // A null entry returns early, so a recycled holder keeps whatever it showed for its
            // earlier position.
            Menu item = (Menu) host.getMenuItems().get(i);
            if (item == null) {
                return;
            }
            // An empty or null title hides the view instead of showing blank text; the subtitle
            // below follows the same rule.
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.titleView.setText(Html.fromHtml(item.getTitle()));
                holder.titleView.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getSub_title())) {
                holder.contentView.setText(Html.fromHtml(item.getSub_title()));
                holder.contentView.setVisibility(View.VISIBLE);
            } else {
                holder.contentView.setVisibility(View.GONE);
            }
            // The flags are checked in order, so a visitor flag wins over group or family. If none
            // is set, icon and avatar visibility stay as left by the holder's last bind.
            if (item.isVisitor()) {
                holder.avatarLayout.setVisibility(View.VISIBLE);
                holder.iconView.setVisibility(View.INVISIBLE);
                holder.heartView.setVisibility(View.VISIBLE);
                // The warning tip only appears for visitors and only when warning_status is set.
                // The other branches always hide it.
                holder.warningView.setVisibility(item.isWarning_status() ? View.VISIBLE : View.GONE);
                imageLoader.displayImage(item.getIcon(),holder.avatarView,R.mipmap.icon_default_avatar_woman);
            } else if (item.isGroup()) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.avatarLayout.setVisibility(View.INVISIBLE);
                holder.heartView.setVisibility(View.INVISIBLE);
                holder.warningView.setVisibility(View.GONE);
                imageLoader.displayImage(item.getIcon(),holder.iconView,R.mipmap.icon_grpup_chat_cyl);
            } else if (item.isFamily()) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.avatarLayout.setVisibility(View.INVISIBLE);
                holder.heartView.setVisibility(View.INVISIBLE);
                holder.warningView.setVisibility(View.GONE);
                imageLoader.displayImage(item.getIcon(),holder.iconView,R.mipmap.icon_family_chat_default_cyl);
            }

            // For example, 7 shows "7" and 150 shows "99+". Zero or a negative count hides the
            // badge.
            if (item.getTip_num() > 0) {
                if (item.getTip_num() > 99) {
                    holder.unreadView.setText("99+");
                } else {
                    holder.unreadView.setText(String.valueOf(item.getTip_num()));
                }
                holder.unreadView.setVisibility(View.VISIBLE);
            } else {
                holder.unreadView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new NormalClickListener() {
                @Override
                public void onNormalClick(View v) {
                    // Passes the adapter position captured when this row was bound.
                    host.showTab(i);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        if (i == viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_list_one_cyl, viewGroup, false);
            holder = new ChatViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Looks up each child view by id once when the holder is created, so binding only sets text,
     * images and visibility.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, contentView, unreadView, warningView;
        private ImageView iconView, heartView;
        private ImageView avatarView;
        private View avatarLayout;


        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            contentView = itemView.findViewById(R.id.tv_content);
            unreadView = itemView.findViewById(R.id.tv_unread_count);
            avatarLayout = itemView.findViewById(R.id.fl_avatar);
            heartView = itemView.findViewById(R.id.iv_heart);
            iconView = itemView.findViewById(R.id.iv_icon);
            warningView = itemView.findViewById(R.id.tv_waring_tip);
        }
    }


}
