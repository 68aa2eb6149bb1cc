/*
 * Contract for a task that can be cancelled and also reports when it has finished.
 */
package app.download2;

public interface CancelableTask {
    void cancel();

    void onFinished();
}
