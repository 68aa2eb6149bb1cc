// Stand-in for the AndroidPicker library's single-choice picker: one wheel of the items, the pick reported on submit.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private NumberPicker wheel;
    private OnItemPickListener<T> onItemPickListener;

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        wheel = newWheel(values, selectedIndex);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        selectedIndex = wheel.getValue();
        if (onItemPickListener != null && selectedIndex < items.size()) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
