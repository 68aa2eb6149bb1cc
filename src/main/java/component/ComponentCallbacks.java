package component;

/**
 * Lifecycle of a page component.
 */
public interface ComponentCallbacks {
}
