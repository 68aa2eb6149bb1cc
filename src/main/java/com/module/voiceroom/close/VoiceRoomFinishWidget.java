package com.module.voiceroom.close;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import app.lantaren.finish.ContributorRankAdapter;
import app.lantaren.finish.LantaRenFinishPresenter;
import app.lantaren.finish.LantaRenFinishView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.app.model.protocol.bean.VoiceRoomDetail;

/**
 * Shown after a voice room closes: the room's contributors ranked, and a button back.
 * The room comes as the page's form, or its id as the page's string parameter.
 */
public class VoiceRoomFinishWidget extends BaseWidget implements LantaRenFinishView {
    public LantaRenFinishPresenter presenter;
    public ContributorRankAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyText;

    public VoiceRoomFinishWidget(Context context) {
        super(context);
    }

    public VoiceRoomFinishWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRoomFinishWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new LantaRenFinishPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        super.onCreateContent();
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(0xff1e1b2e);
        TextView title = text(content, "语音房已关闭", 20);
        title.setPadding(0, dp(80), 0, dp(24));
        text(content, "贡献榜", 14);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ContributorRankAdapter(presenter);
        recyclerView.setAdapter(adapter);
        content.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        emptyText = text(content, "暂无贡献", 13);
        emptyText.setVisibility(GONE);
        TextView back = text(content, "返回", 16);
        back.setBackgroundColor(0xffa722ff);
        back.setPadding(dp(48), dp(10), dp(48), dp(10));
        ((LinearLayout.LayoutParams) back.getLayoutParams()).bottomMargin = dp(40);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Object form = getParam();
        String roomId = form instanceof VoiceRoomBaseP ? String.valueOf(((VoiceRoomBaseP) form).getId()) : getParamStr();
        if (TextUtils.isEmpty(roomId)) {
            emptyText.setVisibility(VISIBLE);
            return;
        }
        presenter.setRoomId(roomId);
        presenter.loadContributors();
    }

    public int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public TextView text(LinearLayout parent, String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xffffffff);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onRoomDetailLoaded(VoiceRoomDetail result) {
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(presenter.getContributorCount() == 0 ? VISIBLE : GONE);
    }
}
