package ranking;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserRowHolder;

import liveranking.RankingPresenter;

import com.app.model.protocol.bean.User;

/**
 * Rows of a ranking: place, avatar, nickname and score. A tap opens the user.
 */
public class RankingAdapter extends RecyclerView.Adapter<UserRowHolder> {
    public RankingPresenter presenter;

    public RankingAdapter(RankingPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public UserRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return UserRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserRowHolder holder, int position) {
        final User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        holder.bind(user.getAvatar_url(), (position + 1) + "  " + user.getNickname(), user.getScore_text());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankingPresenter p = presenter;
                if (p.getView() instanceof liveranking.RankingView) {
                    liveranking.RankingView view = (liveranking.RankingView) p.getView();
                    view.onUserSelected(user);
                    view.showUserDetail(user);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }
}
