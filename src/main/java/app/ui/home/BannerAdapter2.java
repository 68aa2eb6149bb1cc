/*
 * Feeds a banner list from the presenter's love stories, showing each preview image and routing
 * clicks to the story's click URL through the presenter.
 */
package app.ui.home;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.LoveStory;
import com.bravatro.kiwi.R;

import app.listener.NormalClickListener;

public class BannerAdapter2 extends BaseRecyclerAdapter<BaseViewHolder> {
    public deleteGuardType.HomePresenter provider;

    public BannerAdapter2(deleteGuardType.HomePresenter provider) {
        this.provider = provider;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // With no stories nothing is bound, which also keeps the modulo below from dividing by
        // zero.
        if (provider.getLoveStoryCount() > 0) {
            // Positions wrap onto the real list: with 5 stories, position 12 shows story 12 % 5 =
            // 2.
            LoveStory livePreview = provider.getLoveStory(position % provider.getLoveStoryCount());
            if (livePreview != null) {
                holder.loadImage(R.id.iv_img, livePreview.getPreview_url());
            }
            holder.setItemClickListener(clickListener, position);
        }
    }

    @Override
    public int getItemCount() {
        // More than four stories makes the list effectively endless so the banner can keep
        // scrolling; four or fewer are shown once each.
        return provider.getLoveStoryCount() > 4 ? Integer.MAX_VALUE : provider.getLoveStoryCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
            recyclerView.getWidth();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auto_recycleview;
    }


    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // The position is read back from the view's tag stored under the view's own id, then
            // wrapped as in bindItem.
            int pos = (int) v.getTag(v.getId());
            LoveStory livePreview = provider.getLoveStory(pos % provider.getLoveStoryCount());
            if (livePreview != null) {
                if (!TextUtils.isEmpty(livePreview.getClick_url())) {
                    provider.handleClickUrl(livePreview.getClick_url());
                }
            }
        }
    };
}
