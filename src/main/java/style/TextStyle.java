package style;

/**
 * The style a tag gives its text; each with* gives a changed copy.
 */
public class TextStyle {

    public enum Alignment {
        LEFT,
        CENTER,
        RIGHT
    }

    public Alignment alignment;

    public TextStyle() {
    }

    public TextStyle(Alignment alignment) {
        this.alignment = alignment;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public TextStyle withAlignment(Alignment alignment) {
        return new TextStyle(alignment);
    }
}
