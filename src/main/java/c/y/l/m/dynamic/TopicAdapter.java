/*
 * Lists topic names and passes the tapped topic to a TopicSelectListener. update copies the given
 * topics into a fresh list. bindItem writes each row's name and tags the row with its position.
 * The click handler, attached once per holder, reads that tag to find the topic.
 */
package c.y.l.m.dynamic;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import com.app.model.protocol.bean.TopicSquare;

import app.listener.NormalClickListener;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public interface TopicSelectListener {
        void onTopicSelected(TopicSquare topic);
    }

    public List<TopicSquare> topics;
    public TopicSelectListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_dialog;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        TopicSquare topic = topics.get(position);
        if (topic == null) {
            return;
        }
        // The stored position lets the single listener per holder find whichever item the holder
        // currently shows after being rebound.
        holder.itemView.setTag(R.id.tv_topic, position);
        ((TextView)(holder).findView(R.id.tv_topic)).setText(topic.getName());
    }

    public void setListener(TopicSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                int index = (int) holder.itemView.getTag(R.id.tv_topic);
                // A tap whose stored position no longer fits the list is skipped, such as tag 4
                // after update left only 3 topics.
                if (index < topics.size() && index >= 0) {
                    listener.onTopicSelected(topics.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    public void update(List<TopicSquare> topics) {
        this.topics = new ArrayList<>();
        if (topics != null) {
            this.topics.addAll(topics);
            notifyDataSetChanged();
        }
    }
}
