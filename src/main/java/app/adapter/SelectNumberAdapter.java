/*
 * Lists items with a title and a number, each row with a divider that is hidden only on the first
 * row. Clicks go to an optional listener with the row's position and item. update replaces or
 * clears the list without notifying the RecyclerView, so the caller must call a notify method
 * afterwards.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.R;
import com.app.model.protocol.bean.SelectNumber;

import java.util.List;

public class SelectNumberAdapter extends RecyclerView.Adapter<SelectNumberAdapter.NumberHolder> {

    public Context context;
    public List<SelectNumber> numbers;

    public OnNumberClickListener listener;

    public SelectNumberAdapter(Context context, List<SelectNumber> numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    public void setListener(OnNumberClickListener listener) {
        this.listener = listener;
    }

    public void update(List<SelectNumber> data) {
        // A null list clears whatever list the adapter currently holds, which is the caller's own
        // list object, not a copy.
        if (data == null) {
            this.numbers.clear();
        } else {
            this.numbers = data;
        }
    }

    @Override
    public NumberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_number, parent, false);
        return new NumberHolder(view);
    }

    @Override
    public void onBindViewHolder(NumberHolder holder, int position) {
        SelectNumber number = numbers.get(position);
        holder.titleView.setText(number.getTitle());
        // Appending an empty string turns the number into text, so setText takes the CharSequence
        // overload rather than treating it as a resource id.
        holder.numberView.setText(number.getNum() + "");
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind and captures this bind's position and item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNumberClick(position, number);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; the three views are looked up
     * once, here.
     */
    public class NumberHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView numberView;
        public View divider;

        public NumberHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_content);
            numberView = itemView.findViewById(R.id.tv_number);
            divider = itemView.findViewById(R.id.view_line_split);
        }

    }

    public interface OnNumberClickListener {
        void onNumberClick(int position, SelectNumber number);
    }

}
