package component;

/**
 * Lifecycle of a page component.
 */
public interface ComponentCallbacks {

    default void onComponentCreate() {
    }

    default void onComponentDestroy() {
    }
}
