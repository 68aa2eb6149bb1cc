package app.popup;

/**
 * One entry of a message's popup menu: the tag its handler acts on and the words shown.
 */
public class PopupMenuItem {

    public String tag;

    public String title;

    public PopupMenuItem(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
