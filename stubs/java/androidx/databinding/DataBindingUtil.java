// Stand-in for AndroidX data binding's inflater (data binding is a build-plugin feature not served on Maven Central): it inflates the layout and wraps its root, with no generated bindings.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final class RootBinding extends ViewDataBinding {
        RootBinding(View root) {
            super(root);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        View root = attachToParent && parent != null ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return (T) new RootBinding(root);
    }
}
