/*
 * Shows topic texts supplied by the activity, and reports taps and long presses back to it by
 * position.
 */
package app.ui.adapter;

import android.view.View;

import com.app.model.protocol.bean.Topic;
import com.bravatro.kiwi.R;

import presenter.IPersonLetterControllerActivity;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

public class TopicAdapter extends BaseRecyclerAdapter<BaseViewHolder>{

    public IPersonLetterControllerActivity source;

    public TopicAdapter(IPersonLetterControllerActivity source) {
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        Topic topic = source.getTopic(position);
        if (topic == null) {
            return;
        }
        holder.setText(R.id.tv_content, topic.getContent());

        // Both listeners capture the position as it was at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                source.onTopicClick(position);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                source.onTopicLongClick(position);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return source.getTopics().size();
    }

}
