/*
 * Shows the user's quick replies in a pull-to-refresh list, with actions to record a new one, edit
 * a reply's remark and delete one after confirming. QuickReplyPresenter loads the list and calls
 * back showEmpty when data arrives; edits, deletes and new recordings end in a fresh
 * loadQuickReplies. The list protocol's create_tip controls creation: when it is non-empty,
 * creating is blocked and the tip is shown instead. A widget parameter of "open_dialog" opens the
 * record dialog on the first load, but only when creation is allowed.
 */
package c.y.l.m.quickreply;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.base.BasePresenter2;
import app.quickreply.QuickReplyAdapter;
import app.quickreply.QuickReplyPresenter;
import app.quickreply.QuickReplyView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.dialog.ConfirmDialog;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.bean.QuickReply;
import com.app.util.DividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.kiwi.dialog.QuickReplyRemarkDialog;
import com.bravatro.kiwi.dialog.RecordAudioReplyDialog;

import app.listener.NormalClickListener;

/** 快捷回复界面 */
public class QuickReplyClyWidget extends BaseWidget implements QuickReplyView {

    public RecyclerView recyclerView;
    public QuickReplyPresenter presenter;
    public QuickReplyRemarkDialog remarkDialog;
    public QuickReplyAdapter adapter;
    /**
     * The widget's launch parameter; it is only checked on the first showEmpty and then cleared.
     */
    public String pendingAction;
    /**
     * Built on first use and reused; it is released in onDestroy.
     */
    public RecordAudioReplyDialog recordDialog;

    public QuickReplyClyWidget(Context context) {
        super(context);
    }

    public QuickReplyClyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickReplyClyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new QuickReplyPresenter(this);
        }
        return presenter;
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(R.id.tv_commit, clickListener);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        presenter.loadQuickReplies();
        pendingAction = getParamStr();
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_quickreply_cly);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        // Loading more is turned off; the whole list is refetched on refresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setPrimaryColors(Color.parseColor("#F5F6F9"));
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, android.R.color.transparent,42));
        // The adapter shares the presenter, so row actions such as remark edits and deletes call
        // back into this widget through QuickReplyView.
        adapter = new QuickReplyAdapter(getActivity(), presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Playback is stopped and the record dialog is released before super.onDestroy, so no
        // audio keeps playing after the widget is gone.
        if (adapter != null) {
            adapter.stopPlayback();
        }
        if (recordDialog != null) {
            recordDialog.onDestroy();
            recordDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadQuickReplies();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Ends the pull-to-refresh animation once the request finishes, whether it began from a
        // pull or from a reload.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showEmpty(boolean empty) {
        setVisibility(R.id.tv_empty, empty);
        adapter.notifyDataSetChanged();
        // The record dialog opens automatically only if creation is allowed (empty create_tip) and
        // the widget was opened with "open_dialog". Clearing pendingAction afterwards stops later
        // reloads from opening it again.
        if (TextUtils.isEmpty(presenter.getListProtocol().getCreate_tip()) && TextUtils.equals("open_dialog", pendingAction)) {
            showRecordDialog();
        }
        pendingAction = null;
    }

    @Override
    public void openRemarkEditor(QuickReply quickReply) {
        // A single remark dialog is reused; its confirm callback sends the edited text with the id
        // of the reply it was given.
        if (remarkDialog == null) {
            remarkDialog = new QuickReplyRemarkDialog(getActivity(), new QuickReplyRemarkDialog.RemarkListener() {
                @Override public void onConfirm(String text, ChatMsgDM chatMsgDM,QuickReply reply) {
                    presenter.updateRemark(reply.getId(), text);
                }
            });
        }
        // Limits and hint are set again on each open, so they follow the latest list protocol.
        remarkDialog.setInputLimits(presenter.getListProtocol().getRemark_tip(), presenter.getListProtocol().getMax_length(), presenter.getListProtocol().getMin_length());
        // The dialog is given the chosen reply each time, so a confirm updates the reply that was
        // opened, not the first one.
        remarkDialog.setRemark(quickReply.getRemark());
        remarkDialog.setQuickReply(quickReply);
        remarkDialog.show();
    }

    @Override
    public void onRemarkUpdated(String message) {
        // After a remark is saved, the dialog is closed, the list is reloaded to show the new
        // remark, and the server message is shown.
        if (remarkDialog != null) {
            remarkDialog.dismiss();
        }
        presenter.loadQuickReplies();
        showToast(message);
    }

    @Override
    public void onDeleteRequested(final int position, final int quickReplyId) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "确定删除这条语音吗？", "", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel(String text) {
            }

            @Override
            public void onConfirm(String content, String promoCode) {
                // Deletion only happens on confirm; cancelling does nothing. The row position and
                // reply id are both passed so the presenter can update the list.
                presenter.delete(position, quickReplyId);
            }
        });
        confirmDialog.setConfirmText("确定");
        confirmDialog.setCancelText("取消");
        confirmDialog.setContentVisibility(0);
        confirmDialog.setTitleColor(Color.parseColor("#000000"));
        confirmDialog.show();
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_commit) {
                // A non-empty create_tip means a new reply can't be created right now, so the tip
                // is shown instead of the recorder.
                if (!TextUtils.isEmpty(presenter.getListProtocol().getCreate_tip())) {
                    showToast(presenter.getListProtocol().getCreate_tip());
                } else {
                    showRecordDialog();
                }
            }
        }
    };

    public void showRecordDialog(){
        if (recordDialog == null) {
            recordDialog = new RecordAudioReplyDialog(getActivity());
            recordDialog.setReplyListener(recordListener);
        }
        recordDialog.show();
    }

    /**
     * A successful recording reloads the list so the new reply appears.
     */
    public RecordAudioReplyDialog.ReplyCallback recordListener = new RecordAudioReplyDialog.ReplyCallback() {
        @Override
        public void onSuccess() {
            presenter.loadQuickReplies();
        }
    };

}
