package adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.LocalMusic;
import com.app.util.DisplayHelper;
import com.app.util.MusicManageUtil;

import java.util.List;

/**
 * The songs of the voice room's music list; the playing one stands out, and in edit mode each
 * row can be removed.
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicHolder> {

    public interface Callback {
        void onPlayClick(int position);

        void onRemoveClick(int position);
    }

    public static class MusicHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView removeView;

        public MusicHolder(@NonNull View itemView, TextView nameView, TextView removeView) {
            super(itemView);
            this.nameView = nameView;
            this.removeView = removeView;
        }
    }

    public Callback callback;
    public boolean editMode = false;
    public int playingPosition = -1;

    public List<LocalMusic> musics() {
        return MusicManageUtil.Companion.getInstance().getLocalMusics();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setPlayingPosition(int position) {
        playingPosition = position;
        notifyDataSetChanged();
    }

    public void reset() {
        editMode = false;
        playingPosition = MusicManageUtil.Companion.getInstance().getPlayingMusicPosition();
    }

    public void update() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MusicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayHelper.dp2px(12);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(parent.getContext());
        name.setTextSize(14);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView remove = new TextView(parent.getContext());
        remove.setText("删除");
        remove.setTextColor(Color.parseColor("#FF4E6A"));
        row.addView(remove);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MusicHolder(row, name, remove);
    }

    @Override
    public void onBindViewHolder(@NonNull final MusicHolder holder, int position) {
        LocalMusic music = musics().get(position);
        holder.nameView.setText(music.getName());
        holder.nameView.setTextColor(position == playingPosition ? Color.parseColor("#FF4E6A") : Color.parseColor("#333333"));
        holder.removeView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && !editMode) {
                    callback.onPlayClick(holder.getAdapterPosition());
                }
            }
        });
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRemoveClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return musics().size();
    }
}
