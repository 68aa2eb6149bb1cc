package app.picture.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

import app.picture.listener.OnFolderItemClickListener;

/**
 * Album folders of the picture picker: name and count; a tap picks the folder.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    public PictureSelectionConfig config;
    public List<LocalMediaFolder> folders = new ArrayList<>();
    public int mediaType;
    public OnFolderItemClickListener listener;

    public FolderAdapter(PictureSelectionConfig config) {
        this.config = config;
    }

    public void bindFolders(List<LocalMediaFolder> folders) {
        this.folders = folders == null ? new ArrayList<LocalMediaFolder>() : folders;
        notifyDataSetChanged();
    }

    public List<LocalMediaFolder> getFolders() {
        return folders;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setOnItemClickListener(OnFolderItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FolderHolder holder, int position) {
        final LocalMediaFolder folder = folders.get(position);
        int count = folder.getData() == null ? 0 : folder.getData().size();
        holder.nameView.setText(folder.getName() + " (" + count + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int index = holder.getAdapterPosition();
                    listener.onItemClick(index, index == 0, folder.getBucketId(), folder.getName(), folder.getData());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class FolderHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public FolderHolder(TextView itemView) {
            super(itemView);
            nameView = itemView;
        }
    }
}
