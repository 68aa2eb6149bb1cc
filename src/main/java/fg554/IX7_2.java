package fg554;

/**
 * The context with no elements.
 */
public final class IX7_2 implements zk6_2 {
    public static final IX7_2 kM4 = new IX7_2();

    private IX7_2() {
    }

    @Override
    public <E extends YR1_2> E get(Key<E> key) {
        return null;
    }
}
