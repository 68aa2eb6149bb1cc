package applycore;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserRowHolder;

import com.app.model.protocol.bean.User;

/**
 * Rows of the mic applicants; a manager accepts one with the row's button.
 */
public class ApplyAdapter extends RecyclerView.Adapter<UserRowHolder> {
    public ApplyPresenter presenter;

    public ApplyAdapter(ApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public UserRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return UserRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserRowHolder holder, int position) {
        User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        holder.bind(user.getAvatar_url(), user.getNickname(), String.valueOf(position + 1));
        if (presenter.isManager()) {
            holder.setAction("同意", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.handleApply(holder.getAdapterPosition(), 1);
                }
            });
        } else {
            holder.setAction(null, null);
        }
    }

    @Override
    public int getItemCount() {
        return presenter.getList().size();
    }
}
