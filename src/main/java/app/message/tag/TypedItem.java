/*
 * Tag item holding a display name, a type, and rank and count values. The one-argument constructor
 * reuses the name as the type. Rank and count stay 0 until the public fields are set.
 */
package app.message.tag;

import taglayout.TagItem;

public class TypedItem implements TagItem {

    public String name;
    public String type;
    public int rank;
    public int count;

    public TypedItem(String name) {
        this.name = name;
        this.type = name;
    }

    public TypedItem(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getRank() {
        return rank;
    }

    public String getType() {
        return type;
    }

    @Override
    public int getCount() {
        return count;
    }
}
