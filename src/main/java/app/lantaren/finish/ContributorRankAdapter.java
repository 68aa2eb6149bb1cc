/*
 * Shows a room's contribution ranking as fixed-width cells, reading each contributor and the item
 * count from the presenter on every bind, so the list reflects whatever room detail the presenter
 * last stored. Tapping a filled cell asks the presenter's data model to open that user.
 */
package app.lantaren.finish;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;
import android.view.ViewGroup;

import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;
import com.module.lantaren.R;

public class ContributorRankAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public LantaRenFinishPresenter presenter;

    public ContributorRankAdapter(LantaRenFinishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voice_room_finish;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        // Null when no detail is loaded, the ranking is absent or the position is past its end.
        User user = presenter.getContributor(position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Width is set before the null check so empty cells still take a third of the screen width
        // less 35dp; e.g. 1080px wide with 35dp as 105px gives (1080 − 105) / 3 = 325px.
        params.width = (DisplayHelper.getWindowRealWidth(context) - DisplayHelper.dp2px(35)) / 3;
        holder.itemView.setLayoutParams(params);
        if (user == null) {
            return;
        }
        holder.loadImage(R.id.iv_avatar, user.getAvatar_url());
        holder.setText(R.id.tv_score, "贡献：" + user.getScore_text());
        holder.setText(R.id.tv_name, user.getNickname());
        holder.setItemClickListener(clickListener, position);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads back the position stored as the tag keyed by the clicked view's own id; the
            // cast needs an Integer there.
            int id = (int) v.getTag(v.getId());
            User user = presenter.getContributor(id);
            if (user == null) {
                return;
            }
            presenter.getDataModel().openUser(user.getId());
        }
    };

    @Override
    public int getItemCount() {
        return presenter.getContributorCount();
    }
}
