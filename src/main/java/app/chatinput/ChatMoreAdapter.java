/*
 * Builds the grid of extra actions under the chat input from a list of ChatMenuItem entries and
 * reports a tapped cell to one listener as that item's type string. Cells are recycled through
 * MoreViewHolder, which is stored as the view's tag. The "love_flower" cell also shows a dot until
 * a stored preference flag becomes true. This adapter only reads that flag and never writes it.
 */
package app.chatinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chatmenu.ChatMenuItem;

import c.y.l.m.chatinput.R;

import com.app.util.SPManager;

import java.util.List;

public class ChatMoreAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports zero cells. The list is kept by reference, so
     * changes made by the caller show after a refresh.
     */
    public List<ChatMenuItem> items;
    public LayoutInflater inflater;

    /**
     * Optional; while it is null, taps on a cell do nothing.
     */
    public OnMoreItemClickListener listener;

    public ChatMoreAdapter(Context context, List<ChatMenuItem> items) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the item's type string reaches the listener; the tapped view is not passed on.
     */
    private void dispatchClick(final ChatMenuItem item, View v) {
        if (listener != null) {
            listener.onTypeSelected(item.getType());
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreViewHolder viewHolder;
        if (convertView == null) {
            // Inflating without a parent means the layout's root layout params are not applied;
            // sizing comes from the grid itself.
            convertView = inflater.inflate(R.layout.item_chat_input_more_cyl, null);
            viewHolder = new MoreViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MoreViewHolder) convertView.getTag();
        }

        final ChatMenuItem item = items.get(position);
        // A resource id of 0 means no icon or text was given, and the view is left as it is.
        if (item.getIconRes() != 0) {
            MoreViewHolder.getIcon(viewHolder).setImageResource(item.getIconRes());
        }

        if (item.getTextRes() != 0) {
            MoreViewHolder.getContentView(viewHolder).setText(item.getTextRes());
        }

        // The dot shows only for the "love_flower" item while the "love_flower_click" preference
        // is unset or false. Every other cell sets it INVISIBLE rather than GONE, so the layout
        // keeps the same space on each cell.
        if ("love_flower".equals(item.getType()) && !isLoveFlowerClicked()) {
            MoreViewHolder.getPointView(viewHolder).setVisibility(View.VISIBLE);
        } else {
            MoreViewHolder.getPointView(viewHolder).setVisibility(View.INVISIBLE);
        }

        // The click handler is set again on each bind because a recycled view may now show a
        // different item.
        MoreViewHolder.getRootView(viewHolder).setOnClickListener(v -> dispatchClick(item, v));
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setListener(OnMoreItemClickListener listener) {
        this.listener = listener;
    }

    public OnMoreItemClickListener getListener() {
        return listener;
    }

    /**
     * Holds the four child views looked up once at inflation, so later binds skip findViewById.
     */
    public static class MoreViewHolder {
        public ImageView icon;
        public TextView contentView;
        public ViewGroup rootView;
        public View pointView;

        public MoreViewHolder(View convertView) {
            icon = convertView.findViewById(R.id.iv_image);
            rootView = convertView.findViewById(R.id.root_view);
            contentView = convertView.findViewById(R.id.tv_content);
            pointView = convertView.findViewById(R.id.av_point);
        }

        public static TextView getContentView(MoreViewHolder msViewHolder) {
            return msViewHolder.contentView;
        }

        public static View getPointView(MoreViewHolder msViewHolder) {
            return msViewHolder.pointView;
        }

        public static ImageView getIcon(MoreViewHolder msViewHolder) {
            return msViewHolder.icon;
        }

        public static ViewGroup getRootView(MoreViewHolder msViewHolder) {
            return msViewHolder.rootView;
        }
    }

    public interface OnMoreItemClickListener {
        void onTypeSelected(String type);
    }

    /**
     * Reads a shared preference each time it is called, so a change made elsewhere shows on the
     * next bind.
     */
    public boolean isLoveFlowerClicked() {
        return SPManager.getInstance().getBoolean("love_flower_click", false);
    }
}
