package LL468;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The refresh layout handed to the refresh and load-more callbacks.
 */
public interface kA5_2 extends RefreshLayout {

    /**
     * Returns the layout itself when it already is a kA5_2, else a view of it that forwards every
     * call to it.
     */
    static kA5_2 of(@NonNull final RefreshLayout layout) {
        if (layout instanceof kA5_2) {
            return (kA5_2) layout;
        }
        return (kA5_2) Proxy.newProxyInstance(kA5_2.class.getClassLoader(), new Class[]{kA5_2.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    if ("equals".equals(method.getName())) {
                        return proxy == args[0] || layout.equals(args[0]);
                    }
                    return method.invoke(layout, args);
                }
                try {
                    return method.invoke(layout, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        });
    }
}
