package hotword;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import auction.ApplyInfo;

import com.app.model.protocol.bean.FastWord;

/**
 * Quick phrases of a voice room, read from the presenter; a tap sends the phrase.
 */
public class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.WordHolder> {
    public ApplyInfo presenter;
    public ItemListener listener;

    public interface ItemListener {
        void onHotWordClick(FastWord message);
    }

    public HotWordAdapter(ApplyInfo presenter) {
        this.presenter = presenter;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xffffffff);
        textView.setBackgroundColor(0x66000000);
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = pad / 2;
        textView.setLayoutParams(params);
        return new WordHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull WordHolder holder, int position) {
        final FastWord word = presenter.getHotWords().get(position);
        holder.textView.setText(word.getContent());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHotWordClick(word);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getHotWords().size();
    }

    public static class WordHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public WordHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
