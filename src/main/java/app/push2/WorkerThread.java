/*
 * Declares a Thread subclass that adds no behaviour of its own.
 */
package app.push2;

public class WorkerThread extends Thread {
}
