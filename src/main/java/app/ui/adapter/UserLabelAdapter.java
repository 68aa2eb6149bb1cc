/*
 * Shows user tag cards with a description, a background image and a tag graphic, and opens a tag's
 * click URL when its card is tapped. A null tag list counts as empty, and a null entry leaves its
 * row as it was last bound.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.TagInfo;
import com.app.svga.AutoSvgaImageView;
import com.app.svga.SVGAImageView;
import com.bravatro.kiwi.R;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.api.ApiFactory;

public class UserLabelAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public List<TagInfo> tags;

    public interface TagCallback {
    }

    public UserLabelAdapter(List<TagInfo> tags, TagCallback callback) {
        this.tags = tags;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_label_cards_infos;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        TagInfo tagInfo = tags.get(position);
        if (tagInfo == null) {
            return;
        }
        holder.setText(R.id.tv_desc, tagInfo.getDescription());
        holder.setImageUrl(R.id.iv_bg, tagInfo.getBg_url());
        SVGAImageView svgaImageView = (AutoSvgaImageView) holder.findView(R.id.iv_tags);
        // Any image URL containing ".svga" is played as an animation and every other URL is loaded
        // as a still image; the URL must be non-null here.
        if (tagInfo.getImage_url().contains(".svga")) {
            svgaImageView.playUrl(tagInfo.getImage_url());
        } else {
            holder.setImageUrl(R.id.iv_tags, tagInfo.getImage_url());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null click URL makes the tap do nothing.
                if (!TextUtils.isEmpty(tagInfo.getClick_url())) {
                    ApiFactory.commonApi().openUrl(tagInfo.getClick_url());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }
}
