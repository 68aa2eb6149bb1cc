/*
 * Matches HTML tag nodes whose name equals the configured name, ignoring case. A null node never
 * matches.
 */
package app.html.filter;

import htmlparse.TagNode;

/**
 * 
 * 按名称判断标签
 */
public class NameTagFilter implements TagFilter {
    public String name;

    public NameTagFilter(String name) {
        this.name = name;
    }

    @Override
    public boolean matches(TagNode tagNode) {
        if (tagNode == null) return false;
        final String nodeName = tagNode.getName();
        return nodeName.equalsIgnoreCase(name);
    }

}
