package com.app.util;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock of the app's shared lists; unlock does nothing when this thread does not hold it.
 */
public class MReentrantLock extends ReentrantLock {

    public MReentrantLock(boolean fair) {
        super(fair);
    }

    @Override
    public void unlock() {
        if (isHeldByCurrentThread()) {
            super.unlock();
        }
    }
}
