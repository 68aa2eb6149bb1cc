package htmlnode;

import java.util.HashMap;
import java.util.Map;

/**
 * An html tag: its name and attributes.
 */
public class HtmlNode {

    public String name;

    public Map<String, String> attributes = new HashMap<String, String>();

    public HtmlNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAttribute(String key) {
        return attributes.get(key);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }
}
