/*
 * Abstract base joining ComponentBase with ComponentCallbacks; the constructor taking a
 * DefaultConstructorMarker only delegates to the no-argument one.
 */
package app.base2;

import component.ComponentBase;
import component.ComponentCallbacks;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseComponent extends ComponentBase implements ComponentCallbacks {
    public /* synthetic */ BaseComponent(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public BaseComponent() {
    }
}
