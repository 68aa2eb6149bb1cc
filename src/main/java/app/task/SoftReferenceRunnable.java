/*
 * Runnable that holds its target only softly. At run time it passes the reference to
 * runWithReference, and that reference is null when the task was built with null.
 */
package app.task;

import java.lang.ref.SoftReference;

public abstract  class SoftReferenceRunnable<T> implements Runnable{
    public SoftReference<T> reference;
    public SoftReferenceRunnable(T t){
        if(t!=null)
         reference=new SoftReference<>(t);
    }


    @Override
    public void run() {
        runWithReference(reference);
    }

    public abstract void runWithReference(SoftReference<T> reference);
}
