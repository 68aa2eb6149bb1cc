/*
 * Declares an abstract class that has no fields or methods.
 */
package task;

public abstract class TaskBase {
}
