/*
 * Queues typed data items and shows them one at a time on the main thread as inflated views handed
 * to a BarrageConfig. addItems appends to the shared pending list and submits a DispatchTask to a
 * single background thread. That task posts message 1 to a main-looper BarrageHandler at a fixed
 * pace. Each message pops the head item, reuses or inflates a holder, binds it and adds its view.
 * setConfig must run before messages arrive, since it supplies the pacing, the repeat mode and the
 * target.
 */
package app.barrage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import app.model.typed.TypedItem;
import app.barrage.BarrageConfig;
import com.bravatro.barrage.R;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 父类
 */
public abstract class BarrageView2<T extends TypedItem> implements View.OnClickListener {

    public BarrageHandler<T> handler;
    public ExecutorService executor;
    /**
     * Set only by setConfig; postBarrages waits interval * 20 milliseconds between messages.
     */
    public long interval;
    public LinkedList<T> pending;
    public BarrageConfig config;
    public BarrageClickListener<T> clickListener;
    public Context context;
    /**
     * Collects the type of each item that needed a freshly inflated holder; getTypeSet returns
     * this live set, not a copy.
     */
    public Set<Integer> typeSet;
    public AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Set only by setConfig. A value of -1 repeats until stopped, a positive value replays the
     * batch that many times, and any other value, including the default 0, makes DispatchTask post
     * nothing. With any value other than 1, each shown item is appended to pending again.
     */
    public int repeat;

    public BarrageView2(BarrageClickListener<T> clickListener, Context context) {
        // The handler runs on the main looper, so handler-driven showBarrage and addBarrageItem
        // calls run on the UI thread while the executor only paces the messages.
        handler = new BarrageHandler<>(Looper.getMainLooper(), this);
        executor = Executors.newSingleThreadExecutor();
        this.clickListener = clickListener;
        this.typeSet = new HashSet<>();
        this.context = context;
        this.pending = new LinkedList<>();
    }

    public Set<Integer> getTypeSet() {
        return typeSet;
    }

    public static class BarrageHandler<T extends TypedItem> extends Handler {

        /**
         * Holds the view weakly so a queued message does not keep it reachable.
         */
        public WeakReference<BarrageView2> weakReference;

        public BarrageHandler(Looper looper, BarrageView2 barrageView) {
            super(looper);
            this.weakReference = new WeakReference<>(barrageView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //从链表取出数据
                if (weakReference.get().pending.size() == 0) {
                    return;
                }
                // remove takes the head, so items are shown in insertion order.
                T barrage = (T) (weakReference.get().pending.remove());
                if (barrage != null) {
                    // setConfig must have been called before the first message is handled; the
                    // item is already removed when this throws.
                    if (weakReference.get().config == null) {
                        throw new RuntimeException("please set barrageView,barrageView can't be null");
                    }
                    //从缓存中取view
                    View itemView = weakReference.get().config.getCacheView(barrage.getType());
                    // A null cached view makes showBarrage inflate a new holder.
                    weakReference.get().showBarrage(barrage, itemView);
                    //如果需要重复发送，则将数据再次放入消息中
                    if (weakReference.get().repeat != 1) {
                        // Worked case: repeat 3 with items A and B makes DispatchTask post 2
                        // messages three times, and re-appending here cycles the display A, B, A,
                        // B, A, B. With repeat 1, each item shows once and leaves the list.
                        weakReference.get().pending.addLast(barrage);
                    }
                }
            }
        }
    }

    public static abstract class BarrageViewHolder<T> {

        public T data;

        public View view;

        public BarrageViewHolder(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }

        public void bind(T data) {
            this.data = data;
            this.onBind(data);
        }

        public abstract void onBind(T data);
    }
    //抽象类，所有的子类都需要实现
    public abstract BarrageViewHolder<T> createViewHolder(View itemView, int viewType);

    @LayoutRes
    public abstract int getLayoutId(T data);

    public final void showBarrage(T data, View view) {
        //创建ViewHolder
        BarrageViewHolder<T> viewHolder = null;
        int layoutId = getLayoutId(data);
        if (view != null) {
            // A view without a holder tag falls through to inflation below.
            viewHolder = (BarrageViewHolder<T>) view.getTag(R.id.barrage_view_holder);
        }
        if (viewHolder == null) {
            // Only a fresh inflation records the type, so typeSet lists the types that needed new
            // views.
            viewHolder = createHolder(context, layoutId);
            typeSet.add(data.getType());
        }
        //绑定
        bindData(viewHolder, data);
        //添加布局到当前View中
        if (config != null) {
            // Without a config, the bound view is not added anywhere.
            config.addBarrageItem(viewHolder.getView());
        }
    }

    public final void bindData(BarrageViewHolder<T> viewHolder, T data) {
        if (data == null) {
            return;
        }
        viewHolder.bind(data);
    }


    public final BarrageViewHolder<T> createHolder(Context context, int layoutId) {
        // Inflated with no parent, so the view stays detached until config.addBarrageItem places
        // it.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // The layout id is passed as the viewType argument.
        BarrageViewHolder<T> viewHolder = createViewHolder(view, layoutId);
        // The tag is how showBarrage reuses a cached view's holder and how onClick finds the
        // item's data.
        view.setTag(R.id.barrage_view_holder, viewHolder);
        view.setOnClickListener(this);
        return viewHolder;
    }

    public class DispatchTask implements Runnable {
        public int count;

        public DispatchTask(int count) {
            this.count = count;
        }

        @Override
        public void run() {
            // Runs on the single executor thread, so batches from successive addItems calls are
            // paced one after another rather than interleaved.
            if (repeat == -1) {
                //无限循环
                while (!stopped.get()) {
                    // Loops while stopped is false, posting count messages per pass.
                    postBarrages(count);
                }
            } else if (repeat > 0) {
                //循环指定的次数
                for (int i = 0; i < repeat; i++) {
                    postBarrages(count);
                }
            }
        }
    }

    public final void postBarrages(int count) {
        for (int i = 0; i < count; i++) {
            //发送弹幕消息
            handler.sendEmptyMessage(1);
            try {
                // Example: an interval of 50 sleeps 1000 ms between messages, and the sleep also
                // follows the last one. An interrupt only cuts the current sleep short, and the
                // loop continues.
                Thread.sleep(interval * 20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    //开发者可以在外部调用此方法，清除弹幕队列
    public void clear() {
        if (pending != null) {
            pending.clear();
        }
        // Dropping queued messages stops their displays, but a running DispatchTask keeps posting;
        // those new messages return early while pending stays empty.
        handler.removeCallbacksAndMessages(null);
    }

    public void setConfig(BarrageConfig config) {
        this.config = config;
        // Copies interval and repeat once into plain fields, so they keep the values read here.
        this.interval = config.getInterval();
        this.repeat = config.getRepeat();
    }

    @Override
    public void onClick(View v) {
        BarrageViewHolder<T> viewHolder = (BarrageViewHolder<T>) v.getTag(R.id.barrage_view_holder);
        if (viewHolder != null) {
            // A click with no listener set is ignored.
            if (clickListener != null) {
                //回调点击事件
                clickListener.onItemClick(viewHolder, viewHolder.data);
            }
        }
    }

    //添加数据
    public void addItems(List<T> barrages) {
        // Null or empty input submits no task.
        if (barrages == null || barrages.size() == 0) {
            return;
        }
        int size = barrages.size();
        pending.addAll(barrages);
        // The task posts one message per item in this batch per pass, not one per item already
        // waiting in pending.
        executor.submit(new DispatchTask(size));
    }
}
