/*
 * Lazily creates one shared set of executors: a timed background pool, a light pool sized from the
 * CPU count, a single-worker serial pool and a main-thread executor. All three pools use this
 * object as their rejection handler. It logs the pool's counters and runs the rejected task on the
 * submitting thread unless the pool is shut down.
 */
package app.task;

import com.app.util.MLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程任务管理类
 */
public class ThreadPoolManager implements RejectedExecutionHandler {
   /**
    * Volatile so that double-checked getInstance never hands out a partly built manager.
    */
   public static volatile ThreadPoolManager instance;
   public static final String TAG = ThreadPoolManager.class.getName();
   public final TimedThreadPoolExecutor backPool;
   public final ThreadPoolExecutor lightPool;
    public final ThreadPoolExecutor serialPool;
    public final MainThreadExecutor mainExecutor;
   public  static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

   public ThreadPoolManager() {
        // 10 is a positive nice value, so the pool threads run below the default priority of 0.
        PriorityThreadFactory backThreadFactory = new PriorityThreadFactory(10, "back");
        PriorityThreadFactory lightThreadFactory = new PriorityThreadFactory(10, "light");
        PriorityThreadFactory secondThreadFactory = new PriorityThreadFactory(10, "serialized");
        // Core 12, max 64, keep-alive 5 seconds. 5000 becomes the default per-task timeout, which
        // the executor records and logs.
        backPool = new TimedThreadPoolExecutor( 12, 64, 5, 5000,TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),backThreadFactory, this);
        // For example, 8 processors give 9 core threads.
        lightPool = new ThreadPoolExecutor( CPU_COUNT+1, 32, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),lightThreadFactory, this);
        // A ThreadPoolExecutor adds workers above its core size only when its queue refuses a
        // task. This unbounded LinkedBlockingQueue does not refuse, so a single worker runs tasks
        // in submission order.
        serialPool = new ThreadPoolExecutor( 1, 16, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),secondThreadFactory, this);
        mainExecutor = new MainThreadExecutor();
        // Logged before any task is submitted, so it reads backTask==>activeCount:0poolSize:0.
        MLog.i(TAG, describeBackPool());
    }



    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }


    public ThreadPoolExecutor getLightPool() {
        return lightPool;
    }

    public MainThreadExecutor getMainExecutor() {
        return mainExecutor;
    }

    public TimedThreadPoolExecutor getBackPool() {
        return backPool;
    }

    public String describeBackPool() {

        StringBuffer sb = new StringBuffer();
        sb.append("backTask==>" + "activeCount:" + backPool.getActiveCount());
        sb.append( "poolSize:" + backPool.getPoolSize());
        return sb.toString();
    }

    public ThreadPoolExecutor getSerialPool() {
        return serialPool;
    }

    /**
     * 记录被拒绝的任务，线程池未关闭时在调用线程中直接执行
     */
    @Override
    public void rejectedExecution(Runnable rejectedTask, ThreadPoolExecutor executor) {
        // Exceptions from the rejected task are caught and logged, so they do not reach the
        // submitter's execute call.
        try {

            MLog.i(TAG, "rejectedExecution" + " CorePoolSize: " + executor.getCorePoolSize()
                    + " ActiveCount:" + executor.getActiveCount()
                    + " PoolSize:" + executor.getPoolSize()
                    + " TaskCount:" + executor.getTaskCount()
                    + " LargestPoolSize:" + executor.getLargestPoolSize()
                    + " MaximumPoolSize:" + executor.getMaximumPoolSize()
                    + " CompletedTaskCount:" + executor.getCompletedTaskCount()
                    + " Runnable:" + rejectedTask.getClass().getSimpleName()
                    + " ThreadPoolExecutor:" + executor.isShutdown());

            // Running the task here blocks the submitting thread. After shutdown the task is only
            // logged and never runs.
            if (!executor.isShutdown()) {
                rejectedTask.run();
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 启动新线程
     */
    public Thread startNewThread(Runnable command) {
        // Not pooled or tracked; every such thread is named newCoreExecutor and starts at once.
        Thread thread = new Thread(command, "newCoreExecutor");
        thread.start();
        return thread;
    }


}
