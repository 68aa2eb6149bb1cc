package notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserRowHolder;

import com.app.model.protocol.bean.DynamicComment;

/**
 * Rows of the notices: who, what they did, and a reply button. Tapping the avatar opens the user,
 * tapping the row opens the dynamic.
 */
public class DynamicNotifyAdapter extends RecyclerView.Adapter<UserRowHolder> {
    public Context context;
    public DynamicNotifyPresenter presenter;

    public DynamicNotifyAdapter(Context context, DynamicNotifyPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public UserRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return UserRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserRowHolder holder, int position) {
        DynamicComment notice = presenter.getNotice(position);
        if (notice == null) {
            return;
        }
        String text = !TextUtils.isEmpty(notice.getMessage()) ? notice.getMessage() : notice.getContent();
        holder.bind(notice.getAvatar_url(), notice.getNickname(), text);
        holder.setAction("回复", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.replyTo(holder.getAdapterPosition());
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openUser(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openDynamic(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return presenter.getNotices().size();
    }
}
