package app.image.interfaces;

/**
 * Listens to an image controller's loads.
 */
public interface Controller {

    default void onSubmit(String id) {
    }

    default void onFinalImageSet(String id) {
    }

    default void onFailure(String id, Throwable throwable) {
    }
}
