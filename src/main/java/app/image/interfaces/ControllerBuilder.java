package app.image.interfaces;

/**
 * Builds an image controller.
 */
public interface ControllerBuilder {

    ControllerBuilder setControllerListener(Controller controllerListener);

    Object build();
}
