package app.taskqueue;

/**
 * One piece of work in a TaskQueue, kept in the queue's order by the time it runs next.
 */
public abstract class Task {
    public final String name;
    public TaskQueue queue;
    public long nextExecuteTime = -1L;
    public boolean cancelled;

    public Task(String name) {
        this.name = name;
    }

    public final void setQueue(TaskQueue queue) {
        this.queue = queue;
    }

    public final long getNextExecuteTime() {
        return nextExecuteTime;
    }

    public final void setNextExecuteTime(long nextExecuteTime) {
        this.nextExecuteTime = nextExecuteTime;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public String toString() {
        return name;
    }
}
