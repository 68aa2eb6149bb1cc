package mention;

/**
 * Told when a whole mention was taken out of the input.
 */
public class MentionListener {

    public void onMentionRemoved(MentionSpan span) {
    }
}
