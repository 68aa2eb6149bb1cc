package Xk556;

import fg554.zQ3;
import fg554.zk6_2;

/**
 * Marks a continuation whose intercepted form was released: it has completed.
 */
public final class eb2_2 implements zQ3<Object> {
    public static final eb2_2 kM4 = new eb2_2();

    private eb2_2() {
    }

    @Override
    public zk6_2 getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
