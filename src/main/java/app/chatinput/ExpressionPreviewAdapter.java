/*
 * Lists preview strings in a RecyclerView, one text row each, and sends a click on any row's text
 * view to a single shared View.OnClickListener. The listener gets the tapped text view, not a
 * position.
 */
package app.chatinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.chatinput.R;

import com.ansen.shape.AnsenTextView;

import java.util.List;

public class ExpressionPreviewAdapter extends RecyclerView.Adapter<ExpressionPreviewAdapter.PreviewViewHolder> {

    public Context context;
    public List<String> items;

    public ExpressionPreviewAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Read during each bind, so rows bound before it is set keep the listener they were bound
     * with.
     */
    public View.OnClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull PreviewViewHolder holder, int position) {
        String preview = items.get(position);
        ((AnsenTextView) holder.itemView.findViewById(R.id.tv_item)).setText(preview);
        holder.itemView.findViewById(R.id.tv_item).setOnClickListener(itemClickListener);
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's params apply without
        // attaching the view twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_useful_expressions_preview_item_cyl, parent, false);
        return new PreviewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }


    public class PreviewViewHolder extends RecyclerView.ViewHolder {

        public PreviewViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
