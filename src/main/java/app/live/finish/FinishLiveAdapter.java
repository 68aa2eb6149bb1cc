/*
 * Renders the presenter's contributor list as a grid of cards, reading the list from the presenter
 * on every count and bind, so the adapter holds no copy of its own. A click on a card sends its
 * position back to the presenter.
 */
package app.live.finish;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;
import android.view.ViewGroup;

import c.y.l.m.live.R;

import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;

public class FinishLiveAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public FinishLivePresenter presenter;

    public FinishLiveAdapter(FinishLivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        if (presenter.getContributors() == null) {
            return 0;
        }
        return presenter.getContributors().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_finish_live_cyl;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = presenter.getContributors().get(position);
        holder.setText(R.id.tv_nickname, user.getShowName());

        View flRoot = holder.findView(R.id.rl_avatar);
        if (flRoot != null) {
            ViewGroup.LayoutParams layoutParams = flRoot.getLayoutParams();
            // Three cards share the screen width minus 40dp; e.g. 1080px wide with 40dp = 120px
            // gives (1080 - 120) / 3 = 320px.
            int width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(40)) / 3;
            layoutParams.width = width;
            // Height keeps a 112:143 width-to-height ratio; 320px wide gives 320 * 143 / 112 = 408
            // after integer division.
            layoutParams.height = width * 143 / 112;
            flRoot.setLayoutParams(layoutParams);
        }

        holder.loadImageOptions(R.id.iv_avatar, user.getAvatar_url(), R.mipmap.icon_default_avatar);

        // With a score of zero or below, the line is hidden with INVISIBLE, not GONE, so it keeps
        // its space and card layouts stay the same.
        if (user.getScore() > 0) {
            holder.setText(R.id.tv_num, "成就：" + user.getScore());
            holder.setVisibility(R.id.tv_num, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_num, View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed to the presenter, which forwards it
                // to the view.
                presenter.onRankClicked(position);
            }
        });
    }
}
