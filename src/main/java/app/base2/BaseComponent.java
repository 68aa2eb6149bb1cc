package app.base2;

import component.ComponentBase;
import component.ComponentCallbacks;

import internal.ConstructorMarker;

public abstract class BaseComponent extends ComponentBase implements ComponentCallbacks {
    /**
     * This overload delegates to the no-argument constructor; the marker is not used.
     */
    public /* synthetic */ BaseComponent(ConstructorMarker constructorMarker) {
        this();
    }

    public BaseComponent() {
    }
}
