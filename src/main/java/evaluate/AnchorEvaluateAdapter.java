package evaluate;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The tags offered for the rating; a tap selects or clears one.
 */
public class AnchorEvaluateAdapter extends RecyclerView.Adapter<AnchorEvaluateAdapter.OptionHolder> {
    public AnchorEvaluatePresenter presenter;

    public AnchorEvaluateAdapter(AnchorEvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        final String option = presenter.getOption(position);
        boolean selected = presenter.isSelected(option);
        holder.textView.setText(option);
        holder.textView.setSelected(selected);
        holder.textView.setTextColor(selected ? 0xffffffff : 0xff666666);
        holder.textView.setBackgroundColor(selected ? 0xffa722ff : 0xfff2f2f2);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleOption(option);
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getOptions().size();
    }

    public static class OptionHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public OptionHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
