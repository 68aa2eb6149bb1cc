/*
 * Shows one row for each comment or each like of a dynamic, reading every row straight from the
 * DynamicPresenter's lists rather than from a copy. The type field picks the mode: when it equals
 * commentType, the count, layout and content binding use the comment list; otherwise they use the
 * like list. Binding gets the row's data through presenter.getComment, which picks its list by the
 * presenter's tab rather than by this adapter's type, so the two must agree. The listeners
 * attached in onViewHolderCreated send clicks and long presses back to the presenter by adapter
 * position.
 */
package app.dynamic2;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import c.y.l.m.dynamic.R;

import com.app.model.protocol.bean.DynamicComment;
import com.app.model.protocol.bean.Emoticon;
import com.app.util.BaseUtil;
import com.app.util.EmoticonUtil;
import com.app.views.FrameAvatarView;
import com.app.views.HtmlTextView;

import java.util.Map;

public class DynamicCommentAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public DynamicPresenter presenter;
    public Map<String, Emoticon> emoticonMap;
    public int type = 1;// 1 评论 2 点赞列表
    /**
     * The mode value that type is compared against; the row count, the layout, the content block
     * in bindItem and both listeners all branch on type == commentType.
     */
    public int commentType = 1;

    /**
     * The emoticon map is loaded once here and shared by every comment row bound later.
     */
    public DynamicCommentAdapter(Context mContext, DynamicPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
        this.emoticonMap = EmoticonUtil.getEmoticonMap(mContext);
    }

    @Override
    public int getItemCount() {
        // The count is read from the presenter's lists each time, so it always matches their
        // current size.
        return type == commentType ? presenter.getComments().size() : presenter.getLikes().size();
    }

    @Override
    public int getLayoutId() {
        // Each adapter instance has a single layout for all its rows, fixed by its mode.
        return commentType == type ?
                R.layout.item_dynamic_comment_cyl : R.layout.item_dynamic_like_cyl;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // getComment returns null when the position is outside the list chosen by the presenter's
        // tab; binding then stops and the recycled views keep whatever they showed before.
        DynamicComment data = presenter.getComment(position);
        if (data == null) {
            return;
        }
        FrameAvatarView avatar = (FrameAvatarView) holder.findView(R.id.iv_avatar);
        avatar.loadAvatar(data.getAvatar_url(),
                BaseUtil.getDefaultAvatar(data.getSex()),
                data.getAvatar_frame_url());
        holder.setTextOrGone(R.id.tv_nickname, data.getNickname());//昵称
        holder.setTextOrGone(R.id.tv_time, data.getShow_at_text());//时间
        //贵族图标
        int iv_noble = R.id.iv_noble;
        // Invisible rather than gone, so the icon's space stays reserved when the user is not
        // noble.
        holder.setVisibleOrInvisible(iv_noble, data.isNoble());
        holder.loadImage(iv_noble, data.getNoble_icon_url());
        //认证
        holder.setVisibility(R.id.iv_auth, data.isReal_person_status() ? View.VISIBLE : View.GONE);
        //房主
        holder.setVisibility(R.id.tv_status, data.isIs_landlord() ? View.VISIBLE : View.GONE);

        if (type == commentType) {
            HtmlTextView htmlTextView = (HtmlTextView) holder.findView(R.id.tv_content);
            htmlTextView.setEmoticonMap(emoticonMap);
            if (!TextUtils.isEmpty(data.getMessage())) {
                // The recolouring is written back into the presenter's DynamicComment, so later
                // binds of the same row find nothing left to replace.
                data.setMessage(data.getMessage().replace("#B072FF", "#4AC7FF"));
            }
            htmlTextView.setHtmlText(data.getMessage());//心情
            htmlTextView.setVisibility(View.VISIBLE);//心情显示
            // Floor labels count from one: position 0 shows "1L", position 4 shows "5L".
            holder.setTextOrGone(R.id.tv_floor, position + 1 + "L");//楼层
        }

    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder) {
        // One listener pair is made per holder, not per bind; each reads the holder's adapter
        // position when the event fires, so it stays right after the holder is recycled.
        super.onViewHolderCreated(viewHolder);
        //监听实现类
        ViewHolderLongClickListener viewHolderLongClickListener = new ViewHolderLongClickListener(viewHolder);
        //监听实现类
        ItemClickListener itemClickListener = new ItemClickListener(viewHolder);
        //长按
        viewHolder.itemView.setOnLongClickListener(viewHolderLongClickListener);//item长按
        viewHolder.findView(R.id.tv_content).setOnLongClickListener(viewHolderLongClickListener);//内容长按

        //点击
        viewHolder.itemView.setOnClickListener(itemClickListener);//条目
        viewHolder.findView(R.id.iv_avatar).setOnClickListener(itemClickListener);//头像
        viewHolder.findView(R.id.tv_content).setOnClickListener(itemClickListener);//内容

    }


    //长按逻辑实现类
    public class ViewHolderLongClickListener implements View.OnLongClickListener {

        public BaseViewHolder holder;

        public ViewHolderLongClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        /**
         * Returns true only in comment mode, which consumes the long press; in like mode it
         * returns false, so Android then runs the click listener on release.
         */
        @Override
        public boolean onLongClick(View v) {
            // 长按
            if (type == commentType) {
                int position = holder.getAdapterPosition();
                presenter.onCommentLongClick(position);
                return true;
            }
            return false;
        }
    }

    //点击逻辑实现类
    public class ItemClickListener implements View.OnClickListener {

        public BaseViewHolder holder;

        public ItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The avatar opens the user detail from the list that matches the adapter's mode; the
            // item and content views go to onCommentClick instead.
            int position = holder.getAdapterPosition();
            if (v.getId() == R.id.iv_avatar) {
                // The catch absorbs any exception from the lookup, such as an out-of-range
                // position, so a stale tap does nothing.
                try {
                    // 头像
                    if (type == commentType) {
                        presenter.getDataModel().openUserDetail(presenter.getComments().get(position).getUser_id());
                    } else {
                        presenter.getDataModel().openUserDetail(presenter.getLikes().get(position).getUser_id());
                    }
                } catch (Exception e) {//防止crash
                }

            } else {
                presenter.onCommentClick(position);
            }

        }
    }

}
