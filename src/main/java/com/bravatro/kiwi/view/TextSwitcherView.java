/*
 * Rotates through a list of chat entries one at a time. For each entry it shows the avatar, the
 * name and the last message as recolored HTML, in a two-view switcher with push-up animations. A
 * Handler posts a delayed message every switchInterval milliseconds. Each message calls
 * switchToNextItem, which fills the off-screen view, flips to it and schedules the next message,
 * so the loop runs until stopSwitching clears the queue. After each timed display, currentIndex
 * points one past the entry on screen, and the click listener relies on that to find the entry to
 * open. setSwitcherLayout must run before any data is shown, because setText fills views that the
 * factory creates.
 */
package com.bravatro.kiwi.view;

import router.Router;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.form.UserForm;
import com.app.util.BaseUtil;
import com.app.util.MLog;
import com.bravatro.kiwi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import base.ImageLoader;

public class TextSwitcherView extends ViewSwitcher {

    public List<ChatListDM> dataList = new ArrayList<>(); // 存储动态数据
    public int currentIndex = 0; // 当前显示的数据索引
    /**
     * Holds the view only weakly and is bound to the looper of the thread that builds this view,
     * so every switch runs on that thread.
     */
    public SwitchHandler switchHandler = new SwitchHandler(TextSwitcherView.this); // 使用Handler来控制切换时机
    /**
     * Delay in milliseconds between one switch and the next; a new value applies from the next
     * scheduled message on.
     */
    public long switchInterval = 3000; // 3秒切换间隔
    public ImageLoader imageLoader;

    public TextSwitcherView(Context context) {
        this(context, null);

    }

    public TextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimations(context); // 设置动画
        imageLoader = new ImageLoader(-1);
    }
    // 启动动画
    public void startSwitching() {
        // With no data the loop is shut down instead of started, and the views keep whatever they
        // last showed.
        if (dataList.size() == 0) {
            stopSwitching();
            return;
        }
        // Prevents a second chain of delayed messages when setData is called while the loop is
        // already running.
        if (isSwitching) {
            return;
        }
        isSwitching = true;
        switchToNextItem();
    }

    public boolean isSwitching = false;

    // 停止动画
    public void stopSwitching() {
        isSwitching = false;
        switchHandler.removeCallbacksAndMessages(null);
    }
    public List<ChatListDM> getData() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Acts only when the list has exactly one entry. It either rewrites the visible view in place
     * without animation or sends the entry through setText, which animates to the other view.
     * Setting currentIndex to 1 keeps the click listener pointed at index 0.
     */
    public void refreshSingleItem(boolean updateCurrentView) {
        if (dataList.size() == 1) {
            if (updateCurrentView) {
                ChatListDM data = dataList.get(0);
                ViewGroup viewGroup = (ViewGroup) getCurrentView();
                ImageView imageView = (ImageView) viewGroup.getChildAt(0);
                TextView nameTv = (TextView) viewGroup.getChildAt(1);
                TextView contentTv = (TextView) viewGroup.getChildAt(2);
                imageLoader.displayWithPlaceholder(data.getAvatar_url(), imageView, BaseUtil.getDefaultAvatar(data.getSex()));
                nameTv.setText(data.getShowName());
                String contentHtml = data.getLastContent();
                if (!TextUtils.isEmpty(contentHtml)){
                    // The non-greedy pattern replaces each color='...' attribute value separately
                    // with one fixed color, so the markup stays but the original colors do not.
                    contentHtml = contentHtml.replaceAll("color='.+?'", "color='#CCFFFFFF'");
                    contentTv.setText(Html.fromHtml(contentHtml));
                } else {
                    contentTv.setText("");
                }
            } else {
                setText(dataList.get(0));
            }
            currentIndex = 1;
        }
    }

    // 设置切换动画
    public final void setAnimations(Context context) {
        setInAnimation(context, R.anim.push_up_in);
        setOutAnimation(context, R.anim.push_up_out);
    }

    public void setData(List<ChatListDM> list) {
        dataList.clear();
        dataList.addAll(list);
        startSwitching();
        // With exactly one entry, entry 0 is sent through setText here even when startSwitching
        // returned early because the loop was already running.
        refreshSingleItem(false);
    }

    // 设置切换的布局
    public final void setSwitcherLayout(final int layoutId) {
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                // With a null parent the layout root's own layout params are not applied. The root
                // must be a ViewGroup whose first three children are an ImageView and two
                // TextViews, because setText and refreshSingleItem read them by position.
                return LayoutInflater.from(getContext()).inflate(layoutId, null);
            }
        });
        setOnClickListener(itemClickListener);
    }

    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // currentIndex was advanced after the last display, so the shown entry is one back.
            // For example, after entry 2 is shown currentIndex is 3, so newIndex is 2.
            final int newIndex = currentIndex-1;
            if (newIndex < 0 || newIndex >= dataList.size()) {
                MLog.d("switcher", "点击位置错误 newIndex:" + newIndex + " size:" + dataList.size());
                return;
            }
            final ChatListDM newData = dataList.get(newIndex);
            // The opened entry is taken out of the rotation, so it will not come round again.
            dataList.remove(newIndex);
            // The item after the removed one now sits at newIndex; show it so the index matches the
            // view.
            currentIndex = newIndex;
            // While the loop runs, the next entry is shown at once and the timer restarts. If the
            // removed entry was the last one, switchToNextItem wraps to 0, and if the list is now
            // empty nothing is shown.
            if (isSwitching) {
                switchToNextItem();
            }
            UserForm poster = new UserForm();
            poster.setUserid(newData.getUserId());
            poster.setAvatar_url(newData.getAvatar_url());
            Router.getInstance().openUserDetail(poster);

        }
    };

    // 动态更新数据并显示到TextSwitcher
    public void setText(ChatListDM data) {

        // Fills the hidden view, then showNext animates it in, so the two views alternate on every
        // call.
        ViewGroup viewGroup = (ViewGroup) getNextView();
        ImageView imageView = (ImageView) viewGroup.getChildAt(0);
        TextView nameTv = (TextView) viewGroup.getChildAt(1);
        TextView contentTv = (TextView) viewGroup.getChildAt(2);

        imageLoader.displayWithPlaceholder(data.getAvatar_url(), imageView, BaseUtil.getDefaultAvatar(data.getSex()));
        nameTv.setText(data.getShowName());
        String contentHtml = data.getLastContent();
        if (!TextUtils.isEmpty(contentHtml)){
            contentHtml = contentHtml.replaceAll("color='.+?'", "color='#CCFFFFFF'");
            contentTv.setText(Html.fromHtml(contentHtml));
        } else {
            contentTv.setText("");
        }
        showNext();
    }

    public void clearData() {
        dataList.clear();
        stopSwitching();
    }

    // 切换到下一项的逻辑
    public final void switchToNextItem() {
        if (dataList.size() > 0) {
            // Wraps to the start when the index runs past the end; with 3 entries, index 3 becomes
            // 0.
            if (currentIndex >= dataList.size()) {
                currentIndex = 0;
            }
            // Clearing pending messages first keeps exactly one switch scheduled, even when a
            // click or startSwitching calls this while a message is already queued.
            switchHandler.removeCallbacksAndMessages(null);
            setText(dataList.get(currentIndex)); // 更新数据并显示

            currentIndex++;

            switchHandler.sendEmptyMessageDelayed(0, switchInterval); // 设置下一次切换
        }
    }

    /**
     * 内部类，克服内存泄漏
     */
    public class SwitchHandler extends Handler {
        // 弱引用持有View，避免Handler导致View无法被回收
        public WeakReference<TextSwitcherView> viewRef;

        public SwitchHandler(TextSwitcherView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // If the view has already been collected, the message is dropped and the loop
                // ends.
                if (viewRef.get() != null) {
                    viewRef.get().switchToNextItem();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
