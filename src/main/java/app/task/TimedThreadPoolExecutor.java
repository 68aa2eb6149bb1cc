/*
 * Thread pool that records a group name and a timeout for each task, times the task from start to
 * finish and logs the elapsed time beside the timeout. Every execute call goes through
 * executeInGroup, which files the task in taskInfos and in its group list under one lock before
 * handing it to the base pool. beforeExecute stamps the start time and afterExecute logs the run
 * and drops the records. remove drops them for tasks taken out of the queue.
 */
package app.task;

import android.text.TextUtils;

import com.app.util.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimedThreadPoolExecutor extends ThreadPoolExecutor {
    public long defaultTimeout = 5000L;
    public String name = "threadpool";
    /**
     * Keyed by the Runnable itself; also the lock guarding groupTasks.
     */
    public HashMap<Runnable, TaskInfo> taskInfos = new HashMap<>();
    public TimedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, long timeout, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        defaultTimeout = timeout;
    }

    public HashMap<String, List<Runnable>> groupTasks = new HashMap<>();
    final static String DEFAULT_GROUPTASK = "default";

    public void executeInGroup(String groupTask, Runnable command, long timeout) {
        if (TextUtils.isEmpty(groupTask))
            groupTask = DEFAULT_GROUPTASK;
        TaskInfo taskInfo = new TaskInfo(groupTask, timeout);
        synchronized (taskInfos) {
            // A Runnable submitted again before it finishes replaces its TaskInfo, while its group
            // list holds it twice.
            taskInfos.put(command, taskInfo);
            List<Runnable> list = groupTasks.get(taskInfo.group);
            if (list == null) {
                list = new ArrayList<>();
                groupTasks.put(taskInfo.group, list);
            }
            list.add(command);
        }
        // Calls super.execute because the overridden execute would route back here and record the
        // task a second time.
        super.execute(command);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        synchronized (taskInfos) {
            // Tasks from submit arrive wrapped, and the base pool passes that same wrapper here,
            // so the lookup still matches. Their exceptions stay in the Future, so t is null for
            // them.
            TaskInfo taskInfo = taskInfos.remove(r);
            if (taskInfo != null) {
                MLog.i(name, "execute time:" + taskInfo.getElapsed()+" maxTime:"+taskInfo.timeout);
                taskInfo.markFinished();
               List<Runnable> list = groupTasks.get(taskInfo.group);
               if(list!=null){
                   if (list.size()>0){
                       list.remove(r);
                   }else
                       groupTasks.remove(taskInfo.group);

               }
            }

        }
        if (t != null)
            MLog.e(name, t.getMessage(), t);
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        synchronized (taskInfos) {
            TaskInfo taskInfo = taskInfos.get(r);
            if (taskInfo != null) {
                taskInfo.markStarted(t);
            }
        }
    }


    @Override
    public void execute(Runnable command) {
        executeWithTimeout(command, defaultTimeout);
    }

    public void executeWithTimeout(Runnable command, long timeout) {
        executeInGroup(DEFAULT_GROUPTASK, command, timeout);
    }

    @Override
    public boolean remove(Runnable task) {
        synchronized (taskInfos) {
            TaskInfo taskInfo = taskInfos.remove(task);
            if (taskInfo != null) {
                taskInfo.markFinished();
                List<Runnable> list = groupTasks.get(taskInfo.group);
                if(list!=null){
                    list.remove(task);
if(list.size()==0)
    groupTasks.remove(taskInfo.group);
                }
            }
        }
        // If the task has already started, super.remove returns false but its records are already
        // gone, so afterExecute logs nothing for it.
        return super.remove(task);
    }

    public class TaskInfo {
        public long startTime, timeout;
        public String group;

        public TaskInfo(String group, long timeout) {
            this.group = group;
            this.timeout = timeout;
        }

        public void markStarted(Thread t) {
            startTime = System.currentTimeMillis();
        }

        public void markFinished() {

        }

        /**
         * 获取到现在为止所用的时间
         */
        public long getElapsed() {
            // Before markStarted, startTime is 0, so this returns the whole current epoch time in
            // milliseconds.
            return System.currentTimeMillis() - startTime;
        }
    }
}
