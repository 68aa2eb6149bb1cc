package spanner;

import java.util.HashMap;
import java.util.Map;

import taghandler.SayVoicePresenter;

/**
 * Turns html into styled text with a handler for each tag name.
 */
public class HtmlRenderer {

    public Map<String, SayVoicePresenter> handlers = new HashMap<String, SayVoicePresenter>();
}
