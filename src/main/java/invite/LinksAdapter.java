package invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.InviteShare;

import java.util.List;

import c.y.l.m.share.R;

/**
 * The invitation texts to share, one a row; a tap picks the text that gets shared.
 */
public class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.LinkHolder> {
    public Context context;
    public List<InviteShare> links;
    public int selectedPosition = 0;

    public LinksAdapter(Context context, List<InviteShare> links) {
        this.context = context;
        this.links = links;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public LinkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinkHolder(LayoutInflater.from(context).inflate(R.layout.item_share_link, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final LinkHolder holder, int position) {
        InviteShare link = links.get(position);
        holder.titleView.setText(link.getTitle());
        holder.contentView.setText(link.getSlogan());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int old = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                notifyItemChanged(old);
                notifyItemChanged(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return links == null ? 0 : links.size();
    }

    public static class LinkHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;

        public LinkHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
