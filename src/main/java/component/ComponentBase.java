package component;

/**
 * A part of a page with its own lifecycle, told by the page.
 */
public abstract class ComponentBase {

    public boolean created = false;

    public void create() {
        created = true;
    }

    public void destroy() {
        created = false;
    }
}
