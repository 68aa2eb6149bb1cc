package presenter;

import com.app.model.protocol.bean.Topic;

import java.util.List;

/**
 * The source of a topic list: its topics, and what a tap or a long press on one does.
 */
public interface IPersonLetterControllerActivity {
    List<Topic> getTopics();

    Topic getTopic(int position);

    void onTopicClick(int position);

    void onTopicLongClick(int position);
}
