package c.y.l.m.groupchat.ranking;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.BaseDialog;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.LoveListP;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import base.ImageLoader;
import c.y.l.m.groupchat.R;

/**
 * The group's contribution ranking: its members in order, loaded each time the dialog opens.
 */
public class GroupRankingCylDialog extends BaseDialog {
    public int groupId;
    public List<User> users = new ArrayList<>();
    public RecyclerView recyclerView;
    public RankingAdapter adapter = new RankingAdapter();
    public ImageLoader imageLoader = new ImageLoader(-1);

    public GroupRankingCylDialog(Activity activity) {
        super(activity, R.style.bottom_dialog);
        setContentView(R.layout.dialog_group_ranking_cyl);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = activity.getResources().getDisplayMetrics().heightPixels / 2;
        window.setAttributes(lp);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public void show() {
        super.show();
        loadRanking();
    }

    public void loadRanking() {
        ApiFactory.chatApi().loadLoveList(groupId, new LoveListP(), new RequestDataCallback<LoveListP>() {
            @Override
            public void dataCallback(LoveListP result) {
                if (result == null || !result.isErrorNone()) {
                    return;
                }
                users.clear();
                if (result.getUsers() != null) {
                    users.addAll(result.getUsers());
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.tv_empty).setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    public class RankingAdapter extends RecyclerView.Adapter<RankingHolder> {

        @NonNull
        @Override
        public RankingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_ranking_cyl, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RankingHolder holder, int position) {
            User user = users.get(position);
            holder.rankView.setText(String.valueOf(position + 1));
            holder.nameView.setText(user.getNickname());
            imageLoader.displayImage(user.getAvatar_url(), holder.avatarView, BaseUtil.getDefaultAvatar(user.getSex()));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    public static class RankingHolder extends RecyclerView.ViewHolder {
        public TextView rankView;
        public TextView nameView;
        public ImageView avatarView;

        public RankingHolder(@NonNull View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.tv_rank);
            nameView = itemView.findViewById(R.id.tv_nickname);
            avatarView = itemView.findViewById(R.id.iv_avatar);
        }
    }
}
