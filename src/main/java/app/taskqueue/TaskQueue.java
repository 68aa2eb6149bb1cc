/*
 * Holds a time-ordered list of tasks for one named queue and works with a TaskRunner, whose
 * monitor is taken by enqueue, shutdown and cancelAll before they change the list or the shutdown
 * flag. enqueue places a task through schedule, which keeps the list sorted by next execute time,
 * and notifies the runner only when the task lands at the head. shutdown and cancelAll drop
 * cancelled tasks and notify the runner if anything was removed. After shutdown, enqueue throws
 * RejectedExecutionException for any task that is not cancelled.
 */
package app.taskqueue;

import app.util.Assertions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Level;

/**
 * TaskQueue 类用于管理任务的调度和执行。
 * 它确保任务按照预定的顺序执行，并提供任务的取消和关闭功能。
 */
public final class TaskQueue {

    // 当前正在执行的任务
    public Task currentTask;
    // 是否取消了当前任务
    public boolean cancelledCurrent;
    // 已安排的任务列表
    public final List<Task> scheduledTasks;
    // 任务队列的关闭状态
    public boolean shutdown;
    // 关联的 TaskRunner 实例
    public final TaskRunner taskRunner;
    // 任务队列的名称
    public final String name;

    // 构造函数，初始化任务队列
    public TaskQueue(TaskRunner taskRunner, String name) {
        this.taskRunner = taskRunner;
        this.name = name;
        this.scheduledTasks = new ArrayList();
    }

    // 获取 TaskRunner 实例
    public final TaskRunner getTaskRunner() {
        return this.taskRunner;
    }

    // 检查是否取消了当前任务
    public final boolean isCancelledCurrent() {
        return this.cancelledCurrent;
    }

    // 计划一个任务
    public final boolean schedule(Task task, long delayNanos, boolean zero) {
        // The task is bound to this queue before any check, even when it ends up not being
        // rescheduled.
        task.setQueue(this); // 设置任务的队列

        // Times come from the runner's backend clock in nanoseconds.
        long now = this.taskRunner.getBackend().nanoTime(); // 获取当前时间
        long executeTime = now + delayNanos; // 计算任务的执行时间

        int indexOf = this.scheduledTasks.indexOf(task);
        // Because an existing entry is removed before the task is reinserted, the list never holds
        // the same task twice, and only an earlier time can replace a queued one.
        if (indexOf != -1) {
            // 如果任务已经存在
            if (task.getNextExecuteTime() <= executeTime) {
                // 已安排的执行时间不晚于新时间，记录日志并返回
                if (TaskRunner.LoggerHolder.getLogger().isLoggable(Level.FINE)) {
                    TaskLogger.debug(task, this, "already scheduled");
                }
                return false; // 任务不需要重新调度
            }
            // 已安排的执行时间更晚，移除旧的任务
            this.scheduledTasks.remove(indexOf);
        }

        // 设置任务的下一个执行时间
        task.setNextExecuteTime(executeTime);
        if (TaskRunner.LoggerHolder.getLogger().isLoggable(Level.FINE)) {
            // 记录任务安排的日志
            TaskLogger.debug(task, this, zero ? "run again after " + TaskLogger.formatDuration(executeTime - now) : "scheduled after " + TaskLogger.formatDuration(executeTime - now));
        }

        // 查找适当的位置插入新任务
        Iterator<Task> it = this.scheduledTasks.iterator();
        // Scans for the first task due strictly later than the new one, relative to now, so tasks
        // with equal times keep insertion order. Example: queued offsets 2 and 9 with a new delay
        // of 5 stop at index 1, so the task is inserted between them; if the scan runs off the
        // end, -1 marks that and the task is appended.
        int size = 0;
        while (true) {
            if (!it.hasNext()) {
                size = -1;
                break;
            }
            if (it.next().getNextExecuteTime() - now > delayNanos) {
                break;
            }
            size++;
        }
        if (size == -1) {
            size = this.scheduledTasks.size(); // 如果没有找到位置，添加到末尾
        }
        this.scheduledTasks.add(size, task); // 将任务插入到队列中
        // True only when the task became the head, the earliest due, which enqueue uses to decide
        // whether to notify the runner.
        return size == 0; // 返回任务是否是第一个
    }


    // 移除已取消的任务，返回是否有任务被移除
    public final boolean removeCanceledTasks() {
        // A cancelled running task is only flagged through cancelledCurrent; it is not removed
        // from the list here.
        Task task = this.currentTask;
        if (task != null) {
            if (task.isCancelled()) {
                this.cancelledCurrent = true; // 标记当前任务为已取消
            }
        }

        boolean hasCanceledTasks = false;
        // 遍历已安排的任务列表，移除已取消的任务
        for (int size = this.scheduledTasks.size() - 1; size >= 0; size--) {
            if (this.scheduledTasks.get(size).isCancelled()) {
                Task task2 = this.scheduledTasks.get(size);
                if (TaskRunner.LoggerHolder.getLogger().isLoggable(Level.FINE)) {
                    // 记录任务已取消的日志
                    TaskLogger.debug(task2, this, "canceled");
                }
                this.scheduledTasks.remove(size); // 移除已取消的任务
                hasCanceledTasks = true; // 标记有已取消的任务
            }
        }
        return hasCanceledTasks; // 返回是否有已取消的任务
    }


    public final Task getCurrentTask() {
        return this.currentTask;
    }

    // 将任务加入队列
    public final void enqueue(Task task, long delayNanos) {
        // Locks the runner rather than this queue, so changes to the queue and the runner
        // notification happen under one monitor.
        synchronized (this.taskRunner) {
            if (!this.shutdown) {
                // 尝试安排任务
                if (schedule(task, delayNanos, false)) {
                    this.taskRunner.notifyQueueChanged(this); // 如果安排成功，通知队列变化
                }
                return;
            }
            // 如果队列已关闭，处理新任务
            if (task.isCancelled()) {
                if (TaskRunner.LoggerHolder.getLogger().isLoggable(Level.FINE)) {
                    TaskLogger.debug(task, this, "schedule canceled (queue is shutdown)");
                }
                return; // 任务已取消，不安排
            }

            if (TaskRunner.LoggerHolder.getLogger().isLoggable(Level.FINE)) {
                TaskLogger.debug(task, this, "schedule failed (queue is shutdown)");
            }
            throw new RejectedExecutionException(); // 抛出拒绝执行异常
        }
    }

    // 关闭任务队列
    public final void shutdown() {
        // With assertions enabled, calling while holding this queue's own monitor fails at once;
        // only the runner's monitor is taken below.
        if (Assertions.enabled && Thread.holdsLock(this)) {
            Thread currentThread = Thread.currentThread();
            String str = "Thread " + currentThread.getName() + " MUST NOT hold lock on " + this;
            throw new AssertionError(str);
        } else {
            synchronized (this.taskRunner) {
                this.shutdown = true; // 设置队列为关闭状态

                if (removeCanceledTasks()) { // 移除已取消的任务
                    this.taskRunner.notifyQueueChanged(this); // 通知队列变化
                }
            }
        }
    }

    // 设置当前任务是否被取消
    public final void setCancelledCurrent(boolean z) {
        this.cancelledCurrent = z;
    }

    // 取消所有任务
    public final void cancelAll() {
        // cancelAll does not mark any task cancelled itself; it only removes tasks already
        // cancelled and flags a cancelled current task.
        if (Assertions.enabled && Thread.holdsLock(this)) {
            Thread currentThread = Thread.currentThread();
            String str = "Thread " + currentThread.getName() + " MUST NOT hold lock on " + this;
            throw new AssertionError(str);
        } else {
            synchronized (this.taskRunner) {
                // 尝试移除已取消的任务
                if (removeCanceledTasks()) {
                    this.taskRunner.notifyQueueChanged(this); // 通知队列变化
                }
            }
        }
    }

    // 获取任务队列的名称
    public final String getName() {
        return this.name;
    }

    // 设置当前任务
    public final void setCurrentTask(Task task) {
        this.currentTask = task;
    }

    // 获取已调度的任务列表
    public final List<Task> getScheduledTasks() {
        // Returns the field itself, so callers see and can change the queue's actual order.
        return this.scheduledTasks;
    }

    // 返回任务队列的名称
    @Override
    public String toString() {
        return this.name;
    }

    // 检查任务队列是否已关闭
    public final boolean isShutdown() {
        return this.shutdown;
    }

    // 将任务加入队列，掩码第 2 位置位时延迟取 0
    public static void scheduleDefaults(TaskQueue taskQueue, Task task, long delayNanos, int mask, Object marker) {
        // Bit value 2 of mask forces a zero delay; e.g. mask 3 with delay 1000 enqueues at 0,
        // while mask 1 keeps 1000.
        taskQueue.enqueue(task, (mask & 2) != 0 ? 0 : delayNanos);
    }
}
