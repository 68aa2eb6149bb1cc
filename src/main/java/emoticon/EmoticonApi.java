package emoticon;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.EmoticonListP;

import app.api.ApiFactory;

/**
 * Looks up the emoticons that match a keyword typed in a chat.
 */
public class EmoticonApi {
    public static final EmoticonApi INSTANCE = new EmoticonApi();

    public static EmoticonApi getInstance() {
        return INSTANCE;
    }

    public void searchEmoticons(String keyword, String conversationType, RequestDataCallback<EmoticonListP> callback) {
        ApiFactory.chatApi2().loadEmoticons(keyword, conversationType, callback);
    }
}
