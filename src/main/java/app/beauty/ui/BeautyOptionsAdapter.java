/*
 * Shows the beauty parameter tabs, taking keys and the selected index from a
 * BeautyParamsPresenter. Each key picks a label and an icon, and the tab whose key matches the
 * selected key is drawn selected. A tap selects the new item and redraws the previously selected
 * one, so only one tab stays highlighted.
 */
package app.beauty.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calldialog.presenter.BeautyParamsPresenter;

import com.app.calldialog.R;
import com.app.util.DisplayHelper;

public class BeautyOptionsAdapter extends RecyclerView.Adapter<BeautyOptionsAdapter.OptionViewHolder> {

    public BeautyParamsPresenter callback;
    public Context context;

    public BeautyOptionsAdapter(Context context, BeautyParamsPresenter callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder holder, final int position) {
        String key = callback.getKey(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Each item is a quarter of the screen width; on a 1080-pixel-wide screen that is 270
        // pixels.
        layoutParams.width = DisplayHelper.getWidthPixels() / 4;
        holder.itemView.setLayoutParams(layoutParams);

        // For a key outside the three known ones, this leaves the lightening icon with the
        // smoothness label.
        Drawable drawable = context.getResources().getDrawable(R.drawable.tab_lightening);
        String value = context.getResources().getString(R.string.smoothness);
        if ("smoothness".equals(key)) {
            value = context.getResources().getString(R.string.smoothness);
            drawable = context.getResources().getDrawable(R.drawable.tab_smoothness);
        } else if ("lightening".equals(key)) {
            value = context.getResources().getString(R.string.lightening);
            drawable = context.getResources().getDrawable(R.drawable.tab_lightening);
        } else if ("redness".equals(key)) {
            value = context.getResources().getString(R.string.redness);
            drawable = context.getResources().getDrawable(R.drawable.tab_redness);
        }

        holder.tabView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        holder.tabView.setText(value);

        // Selection is compared by key rather than by index, so two positions sharing a key would
        // both appear selected.
        if (TextUtils.equals(key, callback.getKey(callback.getSelectedIndex()))) {
            holder.tabView.setSelected(true);
        } else {
            holder.tabView.setSelected(false);
        }

        holder.tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab is marked at once because it is not rebound; only the previous
                // index is notified.
                holder.tabView.setSelected(true);
                int before = callback.getSelectedIndex();
                callback.selectItem(position);
                // Rebinding the old position clears its highlight, since it no longer matches the
                // selected key; tapping the already selected tab rebinds it as selected.
                notifyItemChanged(before);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows the presenter's key list.
        return callback.getKeys().size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_beauty_options, parent, false);
        return new OptionViewHolder(view);
    }


    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView tabView;

        public OptionViewHolder(View itemView) {
            super(itemView);
            tabView = (TextView) itemView.findViewById(R.id.tv_tab);
        }
    }
}
