/*
 * Lists user filter groups, each row showing a title and a three-column grid of options served by
 * a nested UserFilterItemAdapter. Selections in any grid reach the outer UrlHandler through
 * innerListener.
 */
package app.userfilter;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.callback.UrlHandler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.yuanfen.R;

import com.app.model.protocol.bean.UserFilter;
import com.app.views.WGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class UserFilterGroupAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.item_user_filter;
    }

    public Context context;

    @NonNull
    public List<UserFilter> groups;
    public UrlHandler listener;

    public UserFilterGroupAdapter(Context context, UrlHandler listener) {
        this.context = context;
        this.listener = listener;
        groups = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so adding the same groups twice shows them twice.
     */
    public void addGroups(@NonNull List<UserFilter> groups) {
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        UserFilter group = groups.get(position);
        // Groups that are null or have no options are skipped and bind nothing.
        if (group == null || group.getItems() == null || group.getItems().isEmpty()) {
            return;
        }
        holder.setText(R.id.title, group.getTitle());
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recyclerView);
        // A new layout manager and item adapter are built on every bind over the group's own item
        // list, so option selections change the group's items directly.
        recyclerView.setLayoutManager(new WGridLayoutManager(context, 3));
        recyclerView.setAdapter(new UserFilterItemAdapter(group.getItems(), innerListener));
    }

    // forwards item selections to the outer listener
    public UrlHandler innerListener = new UrlHandler() {
        @Override
        public void onHandled(Object object) {
        }

        // Returns false whatever the outer listener returns, and does nothing when no outer
        // listener is set.
        @Override
        public boolean handle(Object object) {
            if (listener != null) {
                listener.handle(object);
            }
            return false;
        }
    };

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
