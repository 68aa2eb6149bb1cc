package c.y.l.m.chatinput.tagflow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a flow layout its tags: one view per item. notifyDataChanged makes the layout build its
 * tags again.
 */
public abstract class TagAdapter<T> {
    public List<T> data;
    public OnDataChangedListener listener;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayoutCyl parent, int position, T t);

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
