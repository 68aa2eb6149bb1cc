package auctioncore;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserRowHolder;
import auction.AuctionApplyPresenter;

import com.app.model.protocol.bean.User;

/**
 * Rows of the seat or auction applicants. Tapping a row selects it (tapping again clears it).
 */
public class AuctionApplyAdapter extends RecyclerView.Adapter<UserRowHolder> {
    public static final int SEAT = 0;
    public static final int AUCTION = 1;

    public AuctionApplyPresenter presenter;

    public AuctionApplyAdapter(AuctionApplyPresenter presenter) {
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
        holder.itemView.setSelected(presenter.isSelected(position));
        holder.itemView.setBackgroundColor(presenter.isSelected(position) ? 0x33a722ff : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.select(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getList().size();
    }
}
