package pkrank;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserRowHolder;

import com.app.model.protocol.bean.User;

/**
 * Rows of the PK contribution ranking; a tap opens the user's card.
 */
public class LivePkRankAdapter extends RecyclerView.Adapter<UserRowHolder> {
    public LivePkRankPresenter presenter;

    public LivePkRankAdapter(LivePkRankPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public UserRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return UserRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull UserRowHolder holder, int position) {
        final User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        holder.bind(user.getAvatar_url(), (position + 1) + "  " + user.getNickname(), user.getScore_text());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.view.showUserDetail(user);
            }
        });
        if (position == getItemCount() - 1) {
            presenter.loadMore();
        }
    }

    @Override
    public int getItemCount() {
        return presenter.getCount();
    }
}
