package spanner;

import java.util.HashMap;
import java.util.Map;

import taghandler.SayVoicePresenter;

/**
 * Turns html into styled text with a handler for each tag name.
 */
public class HtmlRenderer {

    public Map<String, SayVoicePresenter> handlers = new HashMap<String, SayVoicePresenter>();

    public void registerHandler(String tag, SayVoicePresenter handler) {
        handlers.put(tag, handler);
        handler.setRenderer(this);
    }

    public SayVoicePresenter getHandlerFor(String tag) {
        return handlers.get(tag);
    }
}
