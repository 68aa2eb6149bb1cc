/*
 * Shows a paged list of notifications with a reply bar that appears over it on demand. The
 * presenter holds the list data and the user being replied to. It calls back into this view
 * through showReplyInput, hideReplyInput, onDataChanged and playAccostEffect. Pull-to-refresh and
 * load-more go back to the presenter for the first or the next page. Scrolling the list or
 * pressing back closes an open reply bar.
 */
package c.y.l.m.dynamic.dynamicnotify;

import chatinput.ChatInputListeners;

import click.ClickGuard;

import notice.DynamicNotifyAdapter;
import notice.DynamicNotifyPresenter;
import notice.DynamicNotifyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.chatinput.ChatInputCyl;
import c.y.l.m.dynamic.R;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.QuickReply;
import com.app.svga.SVGAImageView;
import com.app.util.MLog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.svga.SvgaCallback;

import app.base.BasePresenter2;

public class DynamicNotifyCylWidget extends BaseWidget implements DynamicNotifyView {
    public DynamicNotifyPresenter presenter;
    public ChatInputCyl chatInput;
    public RecyclerView recyclerView;
    public DynamicNotifyAdapter adapter;

    /**
     * Bridges the chat input bar's events. Only sending is handled here; each other event is
     * passed to ChatInputListeners with this callback as the source.
     */
    public ChatInputCyl.ChatInputCallback inputCallback = new ChatInputCyl.ChatInputCallback() {
        @Override
        public void onMessageSend(int type, String content, String value) {
            // Drops a send that comes too soon after the previous click, so a double tap does not
            // post the same reply twice.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // A send with no reply target is ignored. The draft is not cleared here; that happens
            // in hideReplyInput.
            if (presenter.getReplyUser() != null) {
                presenter.sendReply(content);
            }
        }

        @Override
        public void onTopicClicked() {
            ChatInputListeners.onRecordStart(this);
        }

        @Override
        public void onItemViewClicked(View v) {
            ChatInputListeners.onAttachClick(this,v);
        }

        @Override
        public void onEmoticonSelected(EmoticonImage emoticon) {
            ChatInputListeners.onEmoticonSelected(this,emoticon);
        }

        @Override
        public void onInputFocus() {
            ChatInputListeners.onInputFocus(this);
        }

        @Override
        public void onSendClick() {
            ChatInputListeners.onSendClick(this);
        }

        @Override
        public void onSendLongClick() {
            ChatInputListeners.onSendLongClick(this);
        }

        @Override
        public void onQuickReplySelected(QuickReply reply) {
            ChatInputListeners.onQuickReplySelected(this,reply);
        }

        @Override
        public void onKeyboardPanelChanged() {
            ChatInputListeners.onPanelShow(this);
        }

        @Override
        public void onEmoticonPanelDismiss() {
            ChatInputListeners.onEmojiHide(this);
        }

        @Override
        public void onPanelShown(View v) {
            ChatInputListeners.onEmojiClick(this,v);
        }

        @Override
        public void onInputReady() {
            ChatInputListeners.onKeyboardHide(this);
        }

        @Override
        public void onTextChanged2(CharSequence cs) {
            ChatInputListeners.onTextChanged(this,cs);
        }
    };


    /**
     * The presenter calls this once a reply target is set. It shows the bar, opens the keyboard
     * and replaces the hint with one naming the target, so a nickname of abc gives 回复@abc.
     */
    @Override
    public void showReplyInput() {
        chatInput.setVisibility(VISIBLE);
        chatInput.switchToKeyboard();
        if(presenter.getReplyUser()!=null){
            chatInput.setHint("回复@"+presenter.getReplyUser().getNickname());
        }
    }

    /**
     * The draft is cleared before hiding so the next reply starts empty. The hint keeps the last
     * nickname until showReplyInput sets it again.
     */
    @Override
    public void hideReplyInput() {
        chatInput.setContent("");
        chatInput.dismissKeyboard();
        chatInput.setVisibility(GONE);
    }

    public DynamicNotifyCylWidget(Context context) {
        super(context);
    }

    public DynamicNotifyCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicNotifyCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wires the send callback and sets the default comment hint, with the bottom panel and the
     * voice button turned off for this screen.
     */
    @Override
    public void addViewAction() {
        super.addViewAction();
        chatInput.setCallback(inputCallback);
        chatInput.setHint("有爱的评论，说点好听的!");
        chatInput.setShowBottom(false);
        chatInput.setShowVoiceBtn(false);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new DynamicNotifyPresenter(this);
        }
        return presenter;
    }

    /**
     * Tells the refresh layout whether the last page has been reached, then uses isResetPage to
     * show or hide the empty placeholder. The whole list is redrawn because no changed row is
     * passed in.
     */
    @Override
    public void onDataChanged(boolean isResetPage) {
        requestDataFinish(presenter.getListData().isLastPaged());
        setVisibility(R.id.tv_empty, isResetPage);
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the first page as soon as the widget is created, the same call a pull-to-refresh
     * makes.
     */
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        presenter.loadFirstPage();
    }

    /**
     * smartRefreshLayout is a field of the base widget and is assigned here from this layout.
     */
    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_dynamic_notify_cyl);
        chatInput = findViewById(R.id.chat_input);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        initRecyclerView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open reply bar and consumes the key. Only when the bar is already
        // gone does back reach the base widget.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chatInput != null && chatInput.getVisibility() == VISIBLE) {
                chatInput.dismissKeyboard();
                chatInput.setVisibility(GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadFirstPage();
    }

    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the presenter itself, using whatever the presenter field holds at
        // this moment.
        adapter = new DynamicNotifyAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any drag or fling closes the reply bar, as back does, so the keyboard does not
                // stay over a list that is moving.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (chatInput != null && chatInput.getVisibility() == VISIBLE) {
                        chatInput.dismissKeyboard();
                        chatInput.setVisibility(GONE);
                    }
                }
            }
        });
    }

    /**
     * Plays a one-shot animation on the row at targetPosition. A row scrolled off screen has no
     * view, so the effect is skipped for it. The text button is unselected while the animation
     * runs and selected again in onFinished.
     */
    @Override
    public void playAccostEffect(boolean isRefresh, int targetPosition) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        View itemView = recyclerView.getLayoutManager().findViewByPosition(targetPosition);
        if (itemView == null) {
            return;
        }
        SVGAImageView svgaImageView = itemView.findViewById(R.id.svga_accost);
        AnsenTextView tvSvgaContainer = itemView.findViewById(R.id.tv_accost);
        if (tvSvgaContainer == null) {
            MLog.d("rowan", "DynamicNotifyWidget accosting tvSvgaContainer==null");
            return;
        }
        tvSvgaContainer.setSelected(false);
        svgaImageView.setCallback(new SvgaCallback() {
            @Override
            public void onStep(int paramInt, double paramDouble) {

            }

            @Override
            public void onFinished() {
                tvSvgaContainer.setSelected(true);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onPause() {

            }
        });
        // A single loop, so onFinished fires once and restores the selected state.
        svgaImageView.setLoops(1);
        svgaImageView.playAsset("svag_dynamic_accost.svga");
    }

}
