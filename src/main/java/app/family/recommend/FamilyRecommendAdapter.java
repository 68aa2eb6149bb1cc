/*
 * Shows the recommended-family list in a RecyclerView, drawing every row from the presenter's list
 * rather than from a copy of its own. The presenter's rank flag picks one layout for all rows and
 * also turns on the 1 to 10 rank numbers. Each bind fills the avatar, name, counts, level, tag
 * image, voice-room icon and join button, and resets anything a recycled row may still show. One
 * click listener is made per view holder and looks up the row's family when it is clicked.
 * Join-button clicks open the server-given URL, and other row clicks open the family detail.
 */
package app.family.recommend;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import c.y.l.m.family.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.TagInfo;
import com.app.svga.AutoSvgaImageView;
import com.app.util.DisplayHelper;
import com.app.views.FrameAvatarView;
import com.app.views.LevelView;

import app.listener.NormalClickListener;

public class FamilyRecommendAdapter extends BaseRecyclerAdapter<BaseViewHolder>
{
    /**
     * Owns the family data; the item count, the layout choice and each bound row are read from it
     * on every call.
     */
    private FamilyRecommendPresenter presenter;
    private ImageLoader imageLoader;

    public FamilyRecommendAdapter(FamilyRecommendPresenter presenter)
    {
        this.presenter = presenter;
        imageLoader = new ImageLoader();
    }

    @Override
    public int getItemCount()
    {
        // The count follows the presenter's list as it is, so pages appended there add rows
        // without any copy in this adapter.
        return presenter.getFamilies().size();
    }

    @Override
    public int getLayoutId()
    {
        // The flag comes from the latest page response, so it can switch the layout of every row
        // at once.
        if (presenter.isShowRank())
        {
            return R.layout.item_family_recommend_rank_adapter;
        }
        return R.layout.item_family_recommend_adapter_cly;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position)
    {

        Family family = presenter.getFamily(position);
        // getFamily returns null for an out-of-range position, and the row is then hidden so a
        // recycled view does not show another family.
        if (family == null)
        {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Recycled holders may have been hidden by an earlier bind, so visibility is restored
        // before filling.
        holder.itemView.setVisibility(View.VISIBLE);

        FrameAvatarView avatarView = (FrameAvatarView) holder.findView(R.id.iv_avatar);
        // The null check lets a layout without this view still bind.
        if (avatarView != null)
        {
            avatarView.loadAvatar(family.getAvatar_url(), R.mipmap.icon_default_avatar, family.getAvatar_frame_url());
        }
        holder.setText(R.id.tv_name, family.getName());
        // The member count gets a "人" suffix, e.g. 12 becomes "12人".
        holder.setText(R.id.tv_member_num, family.getUser_num() + "人");
        holder.setText(R.id.tv_active_num, family.getActive_score_text());
        holder.setText(R.id.tv_active, family.getRank_text());
        holder.setText(R.id.tv_detail, family.getDescriptions());

        // 排名
        if (presenter.isShowRank() && position < 10)
        {
            holder.setVisibility(R.id.tv_rank, View.VISIBLE);
            holder.setText(R.id.tv_rank, String.valueOf(position + 1));
            if (position == 0)
            {
                holder.setTextColor(R.id.tv_rank, 0xffffc05b);
            }
            else if (position == 1)
            {
                holder.setTextColor(R.id.tv_rank, 0xff99aed3);
            }
            else if (position == 2)
            {
                holder.setTextColor(R.id.tv_rank, 0xffcd9f6b);
            }
            else
            {
                holder.setTextColor(R.id.tv_rank, 0xffb8b8b8);
            }
        }
        else
        {
            // INVISIBLE rather than GONE keeps the rank slot's space for unranked rows.
            holder.setVisibility(R.id.tv_rank, View.INVISIBLE);
        }


        holder.itemView.setTag(family);

        LevelView levelView = holder.getLevelView(R.id.levelView);
        if (levelView != null)
        {
            levelView.setLevel(family.getLevel_info());
        }

        // 标签
        AutoSvgaImageView svgaImageView = (AutoSvgaImageView) holder.findView(R.id.svga_tag);
        TagInfo tag = family.getTag();
        if (tag != null)
        {
            holder.setVisibility(R.id.svga_tag, View.VISIBLE);
            if (tag.isSvga())
            {
                svgaImageView.loadSvga(tag.getTag_url());
            }
            else
            {
                imageLoader.loadImage(tag.getTag_url(), svgaImageView);
            }
        }
        else
        {
            // With no tag, the animation is stopped and the drawable cleared so a recycled row
            // does not keep the previous family's tag.
            holder.setVisibility(R.id.svga_tag, View.INVISIBLE);
            svgaImageView.stopSvga();
            svgaImageView.setImageDrawable(null);
        }

        Button button = family.getButton_info();
        // 语音房状态图标
        if (family.getVoice_room_status() == 1)
        {
            holder.setVisibleOrGone(R.id.iv_voice_room_status, true);
            holder.loadImageResource(R.id.iv_voice_room_status, R.mipmap.icon_voice_room_status);
        }
        else
        {
            holder.setVisibleOrGone(R.id.iv_voice_room_status, false);
        }


        if (button != null)
        {
            AnsenTextView tvJoin = (AnsenTextView) holder.findView(R.id.tv_join);

            // The server color is parsed with Color.parseColor, so it must be in a form that
            // method accepts, such as "#RRGGBB". It sets the stroke and the text color together.
            if (!TextUtils.isEmpty(button.getColor()))
            {
                tvJoin.setStrokeWidth(DisplayHelper.dp2px(0.5f));
                tvJoin.setStrokeColor(Color.parseColor(button.getColor()));
                tvJoin.setTextColor(Color.parseColor(button.getColor()));
                tvJoin.resetBackground();
            }
            // The selected state is the inverse of the highlight flag: a highlighted button is
            // left unselected.
            tvJoin.setSelected(!button.isIs_highlight());
            holder.setText(R.id.tv_join, button.getContent());
        }
        else
        {
            // Without button info the text is "进入" for a joined family and "加入" otherwise. Clicks
            // on such rows do nothing, because the listener returns when button info is missing.
            holder.setText(R.id.tv_join, family.isIs_join() ? "进入" : "加入");
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder)
    {
        super.onViewHolderCreated(baseViewHolder);
        // A single listener per holder serves both the join button and the whole row, so rebinding
        // a recycled holder needs no new listener.
        FamilyItemClickListener familyItemClickListener = new FamilyItemClickListener(baseViewHolder);
        baseViewHolder.setClickListenerNoAccess(R.id.tv_join, familyItemClickListener);
        baseViewHolder.itemView.setOnClickListener(familyItemClickListener);
    }

    /**
     * Finds the clicked family from the holder's current adapter position at click time, so it
     * stays right after rows shift.
     */
    public class FamilyItemClickListener extends NormalClickListener
    {
        BaseViewHolder holder;

        public FamilyItemClickListener(BaseViewHolder holder)
        {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v)
        {
            Family family = presenter.getFamily(holder.getAdapterPosition());
            if (family == null)
                return;
            Button button = family.getButton_info();
            // With no button info, both join clicks and row clicks are ignored, not only the join
            // button.
            if (button == null)
                return;
            // The join button opens the button's client_url; any other clicked view opens the
            // family detail, with the numeric id passed as a string.
            if (v.getId() == R.id.tv_join)
            {
                presenter.getDataModel().openUrl(button.getClient_url());
            }
            else
            {
                presenter.getDataModel().openFamilyDetail(String.valueOf(family.getId()));
            }
        }
    }


}
