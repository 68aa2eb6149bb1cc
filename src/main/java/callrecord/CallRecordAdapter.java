/*
 * Lists the presenter's call records, each with time, duration, tip, and the other party's avatar
 * and nickname, plus a direction icon. The other party and the direction both come from comparing
 * the sender with the presenter's current user. Every row and avatar click goes through one shared
 * listener, which reads the bound position from a view tag and routes it to the presenter.
 */
package callrecord;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.content.Context;
import android.view.View;

import c.y.l.m.callrecord.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.CallRecord;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

import app.listener.NormalClickListener;

public class CallRecordAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public CallRecordPresenter presenter;
    public Context context;

    public CallRecordAdapter(Context context, CallRecordPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * The position is read from a tag keyed by the clicked view's id; the avatar goes to the user
     * page and any other view to the record detail.
     */
    public NormalClickListener itemClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int position = (int) v.getTag(v.getId());
            if (v.getId() == R.id.iv_avatar) {
                presenter.onAvatarClick(position);
            } else {
                presenter.onRecordClick(position);
            }
        }
    };

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        CallRecord record = presenter.getRecord(position);
        if (record == null) {
            return;
        }
        // created_at is in seconds and is scaled to milliseconds for formatting.
        holder.setText(R.id.tv_time, BaseUtil.getTime(record.getCreated_at() * 1000L, "MM-dd HH:mm:ss"));
        // Under a minute shows seconds; e.g. 125 gives 2 min 5 s; 3725 gives 1 h 2 min, with the
        // seconds dropped.
        if (record.getDuration() < 60) {
            holder.setText(R.id.tv_call_duration_minute, context.getString(R.string.call_duration_second, record.getDuration()));
        } else if (record.getDuration() >= 60 && record.getDuration() < 3600) {
            long minute = record.getDuration() / 60;
            long second = record.getDuration() % 60;
            holder.setText(R.id.tv_call_duration_minute, context.getString(R.string.call_duration_minute, minute, second));
        } else {
            long hour = record.getDuration() / 3600;
            long minute = (record.getDuration() - hour * 3600) / 60;
            holder.setText(R.id.tv_call_duration_minute, context.getString(R.string.call_duration_hour, hour, minute));
        }
        AnsenTextView icon = (AnsenTextView) holder.findView(R.id.tv_call_duration_minute);
        // The duration text's selected state marks a video call versus a voice call.
        if (record.isVideo()) {
            icon.setSelected(true);
        } else {
            icon.setSelected(false);
        }

        holder.setTextOrGone(R.id.tv_expenditure_diamonds, record.getTip());

        // The other party is the sender, unless the sender is the current user, in which case it
        // is the receiver.
        User friend = record.getSender();
        if (friend.getId() == presenter.getUser2().getId()) {
            friend = record.getReceiver();
        }
        holder.loadImageWithPlaceholder(R.id.iv_avatar, friend.getAvatar_url(), BaseUtil.getDefaultAvatar(friend.getSex()));
        holder.setText(R.id.tv_nickname, friend.getNickname());
        // The current user as sender means an outgoing call.
        if (record.getSender().getId() == presenter.getUser2().getId()) {
            // 呼出
            holder.setImageResource(R.id.iv_call, R.mipmap.icon_call_record_out);
        }else {
            // 呼入
            holder.setImageResource(R.id.iv_call, R.mipmap.icon_call_record_in);
        }
        // Both listeners store this position so the shared listener can read it back.
        holder.setItemClickListener(itemClickListener, position);
        holder.setTagClickListener(R.id.iv_avatar, itemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getRecords().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_call_record_cyl;
    }
}
