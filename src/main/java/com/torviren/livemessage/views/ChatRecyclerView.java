/*
 * A chat list for a live room that shows incoming messages at once and scrolls down unless a
 * finger is on the list, in which case they go to a cache. isTouching is set on touch down and
 * cleared on lift only when the list is at the bottom, so messages keep caching after a lift
 * elsewhere until a later touch ends at the bottom or pauseAndReset runs. isLocked, set by
 * pauseAndReset, forces the next submitMessages to display. Scrolls to the newest row are
 * scheduled through GiftHelper.postDelayed, and the adapter and the cache are each trimmed from
 * the oldest end beyond 500 entries. A maximum height is read from the ChatRecyclerView_maxHeight
 * attribute, defaulting to 195, and exposed through a getter and setter.
 */
package com.torviren.livemessage.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.RoomChat;
import com.torviren.livemessage.R;
import com.torviren.livemessage.adapter.RoomChatAdapter;

import java.util.ArrayList;
import java.util.List;

import helper.GiftHelper;
import com.bravatro.kiwi.view.ScrollLayoutManager;

public class ChatRecyclerView extends RecyclerView {

    //直播间的聊天消息
    public RoomChatAdapter adapter;
    public int maxHeight = 195;
    public boolean isTouching;
    public List<RoomChat> cacheList;
    public List<RoomChat> pendingList = new ArrayList<>();
    public boolean isLocked;

    public ChatRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ChatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ChatRecyclerView);
        maxHeight = typedArray.getLayoutDimension(R.styleable.ChatRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }

    public final void initView() {
        ScrollLayoutManager mLinearLayoutManager = new ScrollLayoutManager(getContext());
        setLayoutManager(mLinearLayoutManager);
        setItemAnimator(null);
        //消息的适配器
        adapter = new RoomChatAdapter(getContext());
        setAdapter(adapter);
    }

    /**
     * 刷新最后一项
     */
    public void refreshLastItem(boolean isCross) {
        RoomChat lastItem = adapter.getItem(adapter.getItemCount() - 1);
        if (lastItem != null) {
            adapter.getChats().set(adapter.getItemCount() - 1, lastItem);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    public List<RoomChat> getCacheList() {
        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }
        return cacheList;
    }

    public void setOnChatViewListener(ChatViewListener chatViewListener) {
        this.chatViewListener = chatViewListener;
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return 0;
    }

    public final boolean hasCachedMessages() {
        return getCacheList().size() != 0;
    }

    public boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    public void setRoomChatViewItemCallback(RoomChatAdapter.OnChatClickListener callback) {
        if (adapter != null) {
            adapter.setListener(callback);
        }
    }

    //定义listener，用于view的消息交互
    public ChatViewListener chatViewListener;

    public void addChatToAdapter(RoomChat chat) {
        adapter.addChat(chat);
    }

    /**
     * pendingList is cleared and reused, so each call passes a list holding only this message.
     */
    public synchronized void addMessage(RoomChat message) {
        if (message == null) {
            return;
        }
        ensurePendingList();
        pendingList.add(message);
        submitMessages(pendingList);
    }

    public final void ensurePendingList() {
        if (pendingList != null) {
            pendingList.clear();
        } else {
            pendingList = new ArrayList<>();
        }
    }

    /**
     * Trimming runs before adding, so at 520 items the 20 oldest go first and this batch may push
     * the count above 500 again.
     */
    public synchronized void submitMessages(List<RoomChat> messages) {
        if (messages == null) return;
        trimAdapter(adapter.getItemCount() - 500);
        // Unlike LiveChatRecycleView, position is not checked here: when no finger is down the
        // batch is shown and a scroll is scheduled even if the user has scrolled up.
        if (isLocked || !isTouching) {
            isLocked = false;
            if (chatViewListener != null) {
                chatViewListener.onBottomChanged(false);
                chatViewListener.onScrollingChanged(false);
            }
            adapter.addChats(messages);
            scrollToBottomDelayed();
            clearPendingList();
        } else {
            // This branch runs only while a finger is down, so the listener always gets the batch
            // size and onBottomChanged(true).
            addToCache(messages);
            if (isLocked) {
                isLocked = false;
                return;
            }
            if (chatViewListener != null) {
                chatViewListener.onMessagesAdded(messages.size());
                if (isTouching) {
                    chatViewListener.onBottomChanged(true);
                }
            }
        }
    }

    /**
     * Clearing isTouching and setting isLocked ensure flushCache displays the cache instead of
     * caching it again.
     */
    public void pauseAndReset() {
        isLocked = true;
        isTouching = false;
        refreshLastItem(false);
        flushCache();
        scrollToLatest();
    }

    /**
     * With at least three items it jumps to the next-to-last row first, so the delayed smooth
     * scroll covers one row: with 10 items it jumps to 8 and later animates to 9.
     */
    public void scrollToLatest() {
        if (adapter.getItemCount() - 1 - 1 >= 1) {
            scrollToPosition(adapter.getItemCount() - 1 - 1);
        }
        scrollToBottomDelayed();
    }

    /**
     * When called from touch or scroll handlers or pauseAndReset, the cache list itself is the
     * batch; clearing afterwards empties it on either path.
     */
    public synchronized void flushCache() {
        submitMessages(getCacheList());
        if (cacheList != null) cacheList.clear();
    }

    /**
     * Keeps the adapter and the listener, unlike reset, so the view can receive messages again.
     */
    public void clearMessages() {
        isTouching = false;
        if (cacheList != null) cacheList.clear();
        cacheList = null;
        if (pendingList != null) pendingList.clear();
        if (adapter != null) adapter.clearChats();
    }

    /**
     * Despite its name, it empties the cache, not pendingList.
     */
    public final void clearPendingList() {
        if (cacheList != null && cacheList.size() > 0) {
            cacheList.clear();
        }
    }

    /**
     * The task is handed to GiftHelper.postDelayed with this view and 300. It checks adapter again
     * when it runs because reset may have set it to null in between, and it catches any exception
     * from the scroll.
     */
    public void scrollToBottomDelayed() {
        GiftHelper.postDelayed(this, new Runnable() {
            @Override
            public void run() {
                try {
                    if (adapter != null) {
                        smoothScrollToPosition(adapter.getItemCount() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }


    /**
     * Deletes index 0 needRemoveNum times, since i and the count drop together after each
     * deletion; nothing is removed at 500 items or fewer.
     */
    public void trimAdapter(int needRemoveNum) {
        int itemCount = adapter.getItemCount();
        if (itemCount > 500) {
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
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (manager != null) {
            int firstVisPos = manager.findFirstVisibleItemPosition();
        }
        if (isAtBottom() && (chatViewListener != null)) {
            chatViewListener.onBottomChanged(false);
        }
        // Only a scroll that ends at the bottom with isTouching already false flushes the cache
        // here.
        if (!isTouching && isAtBottom() && hasCachedMessages()) {
            submitMessages(getCacheList());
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
                // A lift away from the bottom leaves isTouching true, so later messages keep going
                // to the cache.
                if (isAtBottom()) {
                    isTouching = false;
                }
                performClick();
                if (isAtBottom() && hasCachedMessages()) {
                    submitMessages(getCacheList());
                    scrollToLatest();
                    if (chatViewListener != null)
                        chatViewListener.onScrollingChanged(false);
                }
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Drops the adapter and listener references as well as the lists; calls that read adapter
     * afterwards find it null.
     */
    public void reset() {
        isTouching = false;
        if (cacheList != null) cacheList.clear();
        cacheList = null;
        if (pendingList != null) pendingList.clear();
        pendingList = null;
        chatViewListener = null;
        adapter = null;
    }

    public int getmMaxHeight() {
        return maxHeight;
    }

    public void setmMaxHeight(int mMaxHeight) {
        this.maxHeight = mMaxHeight;
    }

    public final void addToCache(List<RoomChat> roomChatList) {
        getCacheList().addAll(roomChatList);
        trimCache(getCacheList().size() - 500);
    }

    public void trimCache(int delNum) {
        // Only beyond 500 entries, the oldest delNum are removed: at 503 entries with delNum 3,
        // three removals at index 0.
        if (getCacheList().size() > 500) {
            while (delNum > 0) {
                getCacheList().remove(0);
                delNum--;
            }
        }
    }

    public interface ChatViewListener {
        void onMessagesAdded(int messageCount);

        void onScrollingChanged(boolean isScrolling);

        void onBottomChanged(boolean isBottom);
    }
}
