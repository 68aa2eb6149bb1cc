// Stand-in for AndroidX data binding's binding base (data binding is a build-plugin feature not served on Maven Central): it holds the inflated root.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public void unbind() {
    }
}
