package chattopic;

import android.view.View;

import com.app.model.protocol.bean.Topic;
import com.chat.topicgroup.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

/**
 * One topic a row; a tap sends that topic.
 */
public class TopicAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public TopicPresenter presenter;

    public TopicAdapter(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            presenter.view.onTopicClick((int) v.getTag(v.getId()));
        }
    };

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Topic topic = presenter.getTopic(position);
        if (topic == null) {
            return;
        }
        holder.setText(R.id.tv_content, topic.getContent());
        holder.setItemClickListener(clickListener, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getTopics().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_topic;
    }
}
