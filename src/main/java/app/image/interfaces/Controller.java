package app.image.interfaces;

/**
 * Listens to an image controller's loads.
 */
public interface Controller {
}
