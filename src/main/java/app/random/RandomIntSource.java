package app.random;

import java.util.Random;

/**
 * Bridge between JDK's random and our IntSource.
 */
public abstract class RandomIntSource extends IntSource {

    /**
     * Can return any int value, negatives included, from the subclass's Random.
     */
    @Override
    public int nextInt2() {
        return getRandom().nextInt();
    }


    public abstract Random getRandom();
}
