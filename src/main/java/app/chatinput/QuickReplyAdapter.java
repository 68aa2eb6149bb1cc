/*
 * Shows quick-reply chips of three kinds: text, audio and an "add" entry. It sends taps to
 * OnQuickReplyListener, which either opens adding audio or selects a reply. A tip on the add chip
 * stays visible until that chip is tapped, which stores a per-user preference flag. The add chip's
 * view is also reported once it is attached to the window.
 */
package app.chatinput;

import android.view.View;

import androidx.annotation.NonNull;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

import c.y.l.m.chatinput.R;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.QuickReply;
import com.app.util.SPManager;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public List<QuickReply> replies = new ArrayList<>();
    public OnQuickReplyListener listener;

    /**
     * The given replies are copied into this adapter's own list, so later changes to the caller's
     * list do not show here.
     */
    public void updateReplies(List<QuickReply> quickReplies){
        replies.clear();
        replies.addAll(quickReplies);
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The adapter position is read on attach, while the holder is bound, to find out whether
        // this row is the add entry.
        int position = holder.getAdapterPosition();
        if (replies.get(position).isAdd()){
            View itemView = holder.itemView;
            // Posting delays the callback until the queued layout work has run, so the listener
            // gets a view that has already been placed.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onReplyAttached(itemView);
                    }
                }
            });
        }
    }

    public void setListener(OnQuickReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        QuickReply reply = replies.get(position);
        if (reply == null || position < 0){
            return;
        }

        holder.setText(R.id.tv_content, reply.getContent());
        // The tip is hidden first and shown again only for the add chip, because a recycled row
        // may still show it from an earlier bind.
        holder.setVisibility(R.id.tv_tip, View.GONE);

        // Audio chips show the reply's remark in place of its content, which was set just above.
        if (reply.isAudio()){
            holder.getImageView(R.id.iv_icon).setImageResource(R.mipmap.icon_audio_type_cyl);
            holder.setTextColor(R.id.tv_content, 0xff333333);
            holder.setText(R.id.tv_content, reply.getRemark());
            holder.setVisibility(R.id.iv_icon, View.VISIBLE);
        } else if (reply.isAdd()){
            holder.getImageView(R.id.iv_icon).setImageResource(R.mipmap.icon_add_audio_cyl);
            holder.setTextColor(R.id.tv_content, 0xff4d7eeb);
            holder.setVisibility(R.id.iv_icon, View.VISIBLE);
            holder.setText(R.id.tv_content, "语音");
            // The key ends with the current user id, so each account on the device sees the tip
            // once.
            String key = "quick_reply_show_add_audio_tip_" + RuntimeData.getInstance().getUserId();
            boolean hasShowAddAudioTip = SPManager.getInstance().getBoolean(key, false);
            if (!hasShowAddAudioTip) {
                holder.setVisibility(R.id.tv_tip, View.VISIBLE);
            }
        } else if (reply.isText()){
            holder.setVisibility(R.id.iv_icon, View.GONE);
            holder.setTextColor(R.id.tv_content, 0xff333333);
        }

        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                if (listener == null){
                    return;
                }
                // Tapping the add chip stores the flag, but rows are not refreshed here, so the
                // tip disappears on the next bind.
                if (reply.isAdd()){
                    listener.onAddAudioClick();
                    String key = "quick_reply_show_add_audio_tip_" + RuntimeData.getInstance().getUserId();
                    SPManager.getInstance().putBoolean(key, true);
                }else {
                    listener.onReplySelected(reply);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_quick_replie_cyl;
    }

    public interface OnQuickReplyListener {
        void onAddAudioClick();
        void onReplyAttached(View view);
        void onReplySelected(QuickReply reply);
    }
}
