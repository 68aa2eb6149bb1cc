package com.module.voiceroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserRowHolder;

import com.app.model.protocol.bean.RoomMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Backgrounds of the room settings page. Under "available" (owned) a tap chooses one; under
 * "shop" a tap previews one and the row's button buys it. Other lists are room modes.
 */
public class VoiceRoomModeAdapter extends RecyclerView.Adapter<UserRowHolder> {
    public static final String CODE_AVAILABLE = "available";
    public static final String CODE_SHOP = "shop";

    public Context context;
    public List<RoomMode> modes = new ArrayList<>();
    public String code = "";
    public ModeListener modeListener;

    public interface ModeListener {
        void onModeSelected(RoomMode roomMode);

        void onBgSelected(RoomMode mode);

        void onDecorateSelected(RoomMode mode);

        void onBuyClicked(RoomMode roomMode);
    }

    public VoiceRoomModeAdapter(Context context) {
        this.context = context;
    }

    public void setModeListener(ModeListener modeListener) {
        this.modeListener = modeListener;
    }

    public void update(List<RoomMode> list, String code) {
        this.code = code == null ? "" : code;
        modes.clear();
        if (list != null) {
            modes.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UserRowHolder holder = UserRowHolder.create(parent);
        // The settings page lists backgrounds side by side: a full-width row would hide the rest.
        holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UserRowHolder holder, int position) {
        final RoomMode mode = modes.get(position);
        boolean shop = TextUtils.equals(code, CODE_SHOP);
        holder.bind(mode.getImage_url(), mode.getTitle(), shop ? mode.getPrice() + "" : (mode.isIs_selected() ? "使用中" : ""));
        holder.itemView.setSelected(mode.isIs_selected());
        holder.setAction(shop ? "购买" : null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modeListener != null) modeListener.onBuyClicked(mode);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modeListener == null) {
                    return;
                }
                if (TextUtils.equals(code, CODE_SHOP)) {
                    modeListener.onBgSelected(mode);
                } else if (TextUtils.equals(code, CODE_AVAILABLE)) {
                    for (RoomMode item : modes) {
                        item.setIs_selected(item == mode);
                    }
                    modeListener.onDecorateSelected(mode);
                } else {
                    modeListener.onModeSelected(mode);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }
}
