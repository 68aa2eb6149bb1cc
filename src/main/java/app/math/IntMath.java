package app.math;

/**
 * Provides mathematical helper methods for {@link Integer} primitives.
 */
public final class IntMath
{
    /**
     * Returns the last value reached when stepping from {@code val} towards
     * {@code bound} by {@code delta} without passing {@code bound}.
     * 
     * @param val
     *            first value
     * @param bound
     *            boundary value
     * @param delta
     *            step, must not be zero
     * @return the last value of the progression, or {@code bound} if it does
     *         not lie beyond {@code val} in the direction of {@code delta}
     */
    public static final int wrapStepped(int val, int bound, int delta)
    {
        if (delta > 0) {
            // For example val=3, bound=10, delta=4: modularDifference(10, 3, 4) is 3, so 7 is
            // returned, the last of 3, 7 before 11 passes 10.
            if (val < bound) bound -= modularDifference(bound, val, delta);
        } else if (delta < 0) {
            if (val > bound) bound += modularDifference(val, bound, -delta);
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return bound;
    }

    /**
     * Like {@code val % p}, but returns a non-negative value even if {@code val}
     * is negative.
     */
    public static final int floorMod(int val, int p)
    {
        // Java's % keeps the sign of val, so -3 % 5 is -3; adding p gives 2. This assumes p is
        // positive.
        int r = val % p;
        return r < 0 ? r + p : r;
    }

    /**
     * Computes the 'circular difference' between two numbers. The result will
     * be a number between zero and {@code p} (exclusive) and satisfy the
     * following constraint:
     *
     * <pre>
     * floorMod(b + d, p) == floorMod(a, p)
     * </pre>
     */
    public static final int modularDifference(int a, int b, int p)
    {
        // Reducing both operands first keeps the subtraction within (-p, p), so it cannot overflow
        // as a - b could.
        return floorMod(floorMod(a, p) - floorMod(b, p), p);
    }
}
