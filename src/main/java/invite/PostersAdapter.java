package invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.PostersShare;

import java.util.List;

import base.ImageLoader;
import c.y.l.m.share.R;

/**
 * The invitation posters, side by side; each shows the user's invitation code, which is drawn into
 * the poster when it is shared.
 */
public class PostersAdapter extends RecyclerView.Adapter<PostersAdapter.PosterHolder> {
    public Context context;
    public List<PostersShare> posters;
    public ImageLoader imageLoader = new ImageLoader(-1);

    public PostersAdapter(Context context, List<PostersShare> posters) {
        this.context = context;
        this.posters = posters;
    }

    @NonNull
    @Override
    public PosterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PosterHolder(LayoutInflater.from(context).inflate(R.layout.item_share_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PosterHolder holder, int position) {
        PostersShare poster = posters.get(position);
        imageLoader.load(poster.getPoster_url(), holder.posterView);
        if (BaseRuntimeData.getInstance().getUser() != null) {
            holder.codeView.setText(BaseRuntimeData.getInstance().getUser().getInvitation_code());
        }
    }

    @Override
    public int getItemCount() {
        return posters == null ? 0 : posters.size();
    }

    public static class PosterHolder extends RecyclerView.ViewHolder {
        public ImageView posterView;
        public TextView codeView;

        public PosterHolder(@NonNull View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.iv_poster);
            codeView = itemView.findViewById(R.id.tv_invitation_code);
        }
    }
}
