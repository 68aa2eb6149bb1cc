/*
 * Provides a LifecycleEventObserver whose constructor and onStateChanged have empty bodies, so
 * registering it changes nothing on any event.
 */
package com.app.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

// Lifecycle observer that ignores every event
final class BaseDialogK$listenActivityLifcyle$1 implements LifecycleEventObserver {
    public BaseDialogK$listenActivityLifcyle$1() {
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    }
}
