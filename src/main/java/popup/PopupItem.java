/*
 * One popup row: text is what PopupAdapter displays, and value is a second string kept alongside
 * it for callers.
 */
package popup;

public class PopupItem {
    public String text;
    public String value;

    public PopupItem(){

    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public PopupItem(String text, String value) {
        this.text = text;
        this.value = value;
    }
}
