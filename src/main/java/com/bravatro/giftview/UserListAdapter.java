package com.bravatro.giftview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.User;
import com.y.c.m.giftview.R;

import java.util.List;

import base.ImageLoader;

/**
 * Receivers on the gift panel: each member's avatar, marked when picked.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder> {

    public interface UserItemListener {
        void onUserClick(int position, User user);
    }

    public Context context;
    public List<User> users;
    public UserItemListener itemListener;
    public ImageLoader imageLoader = new ImageLoader(R.mipmap.icon_default_avatar);

    public UserListAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
    }

    public void setItemListener(UserItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Only one member stays picked: every other one is cleared.
     */
    public void setSingleSelected(User user, boolean select) {
        if (users != null) {
            for (User u : users) {
                u.setSelect(false);
            }
        }
        user.setSelect(select);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final UserHolder holder, int position) {
        final User user = users.get(position);
        imageLoader.displayImage(user.getAvatar_url(), holder.avatarView);
        holder.nameView.setText(user.getNickname());
        holder.itemView.setSelected(user.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onUserClick(holder.getAdapterPosition(), user);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;

        public UserHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_nickname);
        }
    }
}
