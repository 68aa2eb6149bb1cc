package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * RecyclerView adapter over a list of items: the subclass names each row's layout and binds its
 * item; a tap on a bound view reaches onItemClick with the holder, item and position.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> items = new ArrayList<T>();

    public void setData(List<T> data) {
        items = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getItemLayoutId(int viewType) {
        return getLayoutId(viewType);
    }

    public int getLayoutId(int viewType) {
        return 0;
    }

    public abstract void bindItem(VH holder, T item, int position);

    public Function4<? super VH, ? super T, ? super Integer, ? super View, Unit> onItemClickListener;

    public void setOnItemClickListener(Function4<? super VH, ? super T, ? super Integer, ? super View, Unit> listener) {
        onItemClickListener = listener;
    }

    public void onItemClick(VH holder, T item, int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.invoke(holder, item, position, view);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, getItem(position), position);
    }

    /**
     * Makes taps on the view report onItemClick for the row it sits in.
     */
    public void bindItemClick(final View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.ViewHolder holder = findHolder(v);
                if (holder == null) {
                    return;
                }
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < getItemCount()) {
                    onItemClick((VH) holder, getItem(position), position, v);
                }
            }
        });
    }

    public RecyclerView.ViewHolder findHolder(View view) {
        View child = view;
        while (child != null && !(child.getParent() instanceof RecyclerView)) {
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        if (child == null) {
            return null;
        }
        return ((RecyclerView) child.getParent()).getChildViewHolder(child);
    }

    /**
     * Makes the row's view report its taps (onItemClick).
     */
    public void initItemView(View itemView) {
        bindItemClick(itemView);
    }
}
