package chat;

import android.content.Context;

import app.chat.ChatMessageAdapter;
import app.chat.ChatPresenter;

/**
 * The message list of the audit build's chat pages: the same rows as the chat page, under the
 * names those pages use.
 */
public class ChatAdapter extends ChatMessageAdapter {

    public ChatAdapter(Context context, ChatPresenter presenter) {
        super(context, presenter);
    }

    public void release() {
        releaseResources();
    }

    public void stopPlay() {
        stopAudio();
    }
}
