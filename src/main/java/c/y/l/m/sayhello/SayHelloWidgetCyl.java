/*
 * Shows a paged, refreshable list of users to greet, backed by UserListPresenter, and opens a
 * voice-hello dialog for a chosen user. onAfterCreate shows progress and loads data, while
 * pull-to-refresh and load-more call the presenter's refresh and loadNextPage. Each time setEmpty
 * runs, it updates the paging state, the list, the empty label and the free chat count shown by
 * the hosting SayHelloBaseActivity. When the dialog reports a sent greeting, that user is removed
 * from the list and the new free chat count is shown.
 */
package c.y.l.m.sayhello;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import app.greet.list.SayHelloAdapter;
import app.greet.list.UserListPresenter;
import app.greet.list.UserListView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.app.views.WGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.kiwi.dialog.SayVoiceHelloDialog;

public class SayHelloWidgetCyl extends BaseWidget implements UserListView {

    public RecyclerView helloList;
    public UserListPresenter presenter;
    public SayHelloAdapter helloAdapter;
    public SayVoiceHelloDialog helloDialog;

    public SayHelloWidgetCyl(Context context) {
        super(context);
    }

    public SayHelloWidgetCyl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SayHelloWidgetCyl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDestroy() {
        // Dismisses a still-showing dialog before teardown and clears the field, so a later
        // showGreetDefault would build a new one.
        if (helloDialog != null && helloDialog.isShowing()) {
            helloDialog.dismiss();
        }
        helloDialog = null;
        super.onDestroy();
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_say_hello_cyl);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        helloList = findViewById(R.id.recyclerview);
        // No item animator, so notifyDataSetChanged redraws without change animations.
        helloList.setItemAnimator(null);
        helloList.setLayoutManager(new WGridLayoutManager(getActivity(), 1));
        helloList.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1.0F), 0, 0));
        // The adapter gets the presenter, so the presenter must already exist when the content is
        // created.
        helloAdapter = new SayHelloAdapter(presenter);
        helloList.setAdapter(helloAdapter);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        showProgress();
        presenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is the value of Activity.RESULT_OK; any other result is ignored.
        if (resultCode != -1)
            return;
        switch (requestCode) {
            case 28:
                // Code 28 copies the "str" extra into the dialog only when it is non-empty and a
                // dialog exists; code 29 reloads the list through presenter.refresh.
                String str = data.getStringExtra("str");
                if (!TextUtils.isEmpty(str) && null != helloDialog) {
                    helloDialog.setContentText(str);
                }
                break;
            case 29:
                presenter.refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void setEmpty(boolean isEmpty) {
        // Passes the presenter's last-page flag to the base widget before redrawing; the cast
        // below requires the host activity to be a SayHelloBaseActivity.
        requestDataFinish(presenter.getPageData().isLastPaged());
        if (null != helloAdapter) {
            helloAdapter.notifyDataSetChanged();
        }
        ((SayHelloBaseActivity) getActivity()).showFreeChatText(buildFreeChatText(presenter.getPageData().getFree_chat_num()));
        // INVISIBLE keeps the empty label's space in the layout.
        if (isEmpty) {
            setVisibility(R.id.tv_empty, View.VISIBLE);
        } else {
            setVisibility(R.id.tv_empty, View.INVISIBLE);
        }
    }

    /**
     * Wraps the count in a coloured font tag through Html.fromHtml, then sizes the whole text at
     * 12 dp; e.g. a count of 3 shows the coloured 3 between the fixed words.
     */
    public SpannableString buildFreeChatText(int count) {
        Spanned sp = Html.fromHtml("剩余聊天卡 : <font color='#FF2E2E'>" + count + "</font> 张");
        SpannableString text = new SpannableString(sp);
        text.setSpan(new AbsoluteSizeSpan(12, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new UserListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showGreetDefault(int position, String defaultWord) {
        // One dialog is reused across taps; the callback is set again before each show, and the
        // user at that position is bound after show.
        if (helloDialog == null) {
            helloDialog = new SayVoiceHelloDialog(getContext());
        }
        helloDialog.setCallback(dialogListener);
        helloDialog.show();
        helloDialog.bindUser(presenter.getUser(position));
    }

    public SayVoiceHelloDialog.VoiceHelloCallback dialogListener = new SayVoiceHelloDialog.VoiceHelloCallback() {
        @Override
        public void onVoiceHello(User content, int freeChatNum) {
            // Without a user list there is nothing to remove, so the count is not updated either.
            if (presenter.getUsers() == null) {
                return;
            }
            // setEmpty redraws and shows the page data's old count, then the next two lines store
            // freeChatNum and show it instead.
            presenter.getUsers().remove(content);
            setEmpty(presenter.getUsers().isEmpty());
            presenter.getPageData().setFree_chat_num(freeChatNum);
            ((SayHelloBaseActivity) getActivity()).showFreeChatText(buildFreeChatText(freeChatNum));
        }

        @Override
        public void onCommonWordsClick() {
            presenter.getDataModel().toCommonWords();
        }
    };
}
