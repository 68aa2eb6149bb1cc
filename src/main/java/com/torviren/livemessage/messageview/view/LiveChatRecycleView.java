/*
 * A chat list that either shows incoming message batches right away and scrolls down, or holds
 * them in a cache while the user is touching or has scrolled up. Touch events set isTouching,
 * scroll callbacks set isScrolling, and together with the bottom check these decide which path
 * appendMessages takes. Cached messages reach the adapter when a touch ends at the bottom, when a
 * scroll ends at the bottom with no finger down, or through resetAndScroll. The adapter and the
 * cache are each trimmed from the oldest end once they pass 1000 entries, and detaching from the
 * window clears and nulls the lists, the listener and the adapter.
 */
package com.torviren.livemessage.messageview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.emoticon2.EmoticonChatAdapter;

import com.app.model.protocol.bean.RoomChat;
import com.torviren.livemessage.messageview.ChatSmoothLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class LiveChatRecycleView extends RecyclerView {
    public EmoticonChatAdapter adapter;
    public boolean isTouching;
    /**
     * Messages held back while the user reads older ones; it is created lazily by getCacheList and
     * set to null by release.
     */
    public List<RoomChat> cacheList;
    public List<RoomChat> displayList = new ArrayList<>();
    /**
     * Set by resetAndScroll to force the next appendMessages onto the display path whatever the
     * touch and scroll state; that call clears it again.
     */
    public boolean scrollToBottomPending;
    public boolean isScrolling;

    public LiveChatRecycleView(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Runs from onDetachedFromWindow, so after detach the adapter, both lists and the listener are
     * null.
     */
    public void release() {
        if (cacheList != null)
            cacheList.clear();
        cacheList = null;
        if (displayList != null)
            displayList.clear();
        displayList = null;
        chatViewListener = null;
        adapter = null;
    }


    public LiveChatRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // Zero strength keeps the bottom edge from fading, so the newest line stays fully drawn.
        return 0;
    }

    public final boolean hasCachedMessages() {
        return getCacheList().size() != 0;
    }

    /**
     * True when the list cannot scroll further down, which includes a list whose content fits on
     * screen.
     */
    public boolean isAtBottom() {
        return !canScrollVertically(1);
    }


    //当页面没有滑到最下面的时候表示用户正在向上滑动去看聊天消息，我们就要将聊天消息加入到cache数组中，每次
    //页面停止聊天都会将cache的消息刷进上屏
    public synchronized void appendMessages(List<RoomChat> roomChatList) {
        if (roomChatList == null) return;
        // Trimming runs before the new batch is added, so the adapter can end above 1000 until the
        // next call: at 1050 items the 50 oldest go first.
        trimAdapter(adapter.getItemCount() - 1000);
        // Messages are shown when forced, or when no finger is down and the list is either at the
        // bottom or still moving.
        if (scrollToBottomPending || (!isTouching && (isAtBottom() || isScrolling))) {
            scrollToBottomPending = false;
            if (chatViewListener != null) {
                chatViewListener.onBottomChanged(false);
                chatViewListener.onScrollingChanged(false);
            }
            // flushCache and the touch and scroll handlers pass the cache itself, and this
            // identity check keeps those cached messages from being added twice; other callers get
            // the cache added first so the order stays oldest to newest, as a copy so that
            // clearCache below cannot change what the adapter received.
            if (roomChatList != cacheList && hasCachedMessages()) {
                adapter.addChats(new ArrayList<>(getCacheList()));
            }
            adapter.addChats(roomChatList);
            smoothScrollToBottom();
            clearCache();
        } else {
            addToCache(roomChatList);
            if (scrollToBottomPending) {
                scrollToBottomPending = false;
                return;
            }
            if (chatViewListener != null) {
                // At the bottom the listener only learns the list is at the bottom; otherwise it
                // gets the size of the batch and, when no finger is down, onBottomChanged(true).
                if (isAtBottom()) {
                    chatViewListener.onBottomChanged(false);
                } else {
                    chatViewListener.onMessagesAdded(roomChatList.size());
                    if (!isTouching) {
                        chatViewListener.onBottomChanged(true);
                    }
                }
            }
        }
    }


    /**
     * With at least three items it first jumps without animation to the next-to-last row, so the
     * smooth scroll only covers one row: with 10 items it jumps to 8 and animates to 9.
     */
    public void scrollToLatest() {
        if (adapter.getItemCount() - 1 - 1 >= 1) {
            scrollToPosition(adapter.getItemCount() - 1 - 1);
        }
        smoothScrollToBottom();
    }

    /**
     * Clearing afterwards leaves the cache empty whichever path appendMessages took.
     */
    public synchronized void flushCache() {
        appendMessages(getCacheList());
        if (cacheList != null) cacheList.clear();
    }


    /**
     * Both constructors call this; turning off the item animator makes appended rows appear
     * without change animations.
     */
    public final void init() {
        ChatSmoothLayoutManager mLinearLayoutManager = new ChatSmoothLayoutManager(getContext());
        setLayoutManager(mLinearLayoutManager);
        setItemAnimator(null);
        adapter = new EmoticonChatAdapter();
        setAdapter(adapter);
    }


    public List<RoomChat> getCacheList() {
        if (cacheList == null)
            cacheList = new ArrayList<>();
        return cacheList;
    }


    public final void addToCache(List<RoomChat> roomChatList) {
        getCacheList().addAll(roomChatList);
        trimCache(getCacheList().size() - 1000);
    }

    public final void clearCache() {
        if (cacheList != null && cacheList.size() > 0) {
            cacheList.clear();
        }
    }

    public void smoothScrollToBottom() {
        smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Each pass deletes index 0 and lowers both i and the count, so exactly needRemoveNum oldest
     * items go: at 1003 items with a count of 3, index 0 is deleted three times. A zero or
     * negative count, or 1000 items or fewer, removes nothing.
     */
    public void trimAdapter(int needRemoveNum) {
        int itemCount = adapter.getItemCount();
        if (itemCount > 1000) {
            for (int i = 0; i < needRemoveNum; i++) {
                List<RoomChat> chats = adapter.getChats();
                if (chats != null) {
                    adapter.delete(i);
                    i--;
                    needRemoveNum--;
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Zero is the idle scroll state, so any drag or settle counts as scrolling.
        isScrolling = state != 0;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A callback with no vertical movement marks the list as not scrolling even if the scroll
        // state is not idle.
        isScrolling = dy != 0;
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (manager != null) {
            int firstVisPos = manager.findFirstVisibleItemPosition();
        }
        if (isAtBottom() && (chatViewListener != null)) {
            chatViewListener.onBottomChanged(false);
        }
        // When a fling or programmatic scroll reaches the bottom with no finger down, the cache is
        // shown.
        if (!isTouching && isAtBottom() && hasCachedMessages()) {
            appendMessages(getCacheList());
            if (chatViewListener != null) {
                chatViewListener.onScrollingChanged(false);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                performClick();
                if (chatViewListener != null)
                    chatViewListener.onScrollingChanged(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                isTouching = false;
                performClick();
                // Lifting or cancelling a touch at the bottom shows the cache and scrolls to the
                // newest message.
                if (isAtBottom() && hasCachedMessages()) {
                    appendMessages(getCacheList());
                    scrollToLatest();
                    if (chatViewListener != null)
                        chatViewListener.onScrollingChanged(false);
                }
            }
            break;
        }
        // The event is still passed on, so normal dragging and flinging work.
        return super.dispatchTouchEvent(ev);
    }

    public ChatViewListener chatViewListener;

    public void setOnChatViewListener(ChatViewListener chatViewListener) {
        this.chatViewListener = chatViewListener;
    }

    /**
     * Removes delNum entries from the front, but only once the cache holds more than 1000: at 1005
     * entries with delNum 5 the five oldest go.
     */
    public void trimCache(int delNum) {
        if (getCacheList().size() > 1000) {
            while (delNum > 0) {
                getCacheList().remove(0);
                delNum--;
            }
        }
    }

    /**
     * The flag makes flushCache display the cache even while the user is touching or has scrolled
     * up.
     */
    public void resetAndScroll() {
        scrollToBottomPending = true;
        flushCache();
        scrollToLatest();
    }


    /**
     * In the calls shown, onBottomChanged(true) means messages were cached while the list is away
     * from the bottom, and false means the list is at the bottom or messages were just displayed.
     */
    public interface ChatViewListener {
        void onMessagesAdded(int messageCount);

        void onScrollingChanged(boolean isScrolling);

        void onBottomChanged(boolean isBottom);
    }
}
