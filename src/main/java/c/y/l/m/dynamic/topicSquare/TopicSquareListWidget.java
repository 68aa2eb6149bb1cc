/*
 * Shows the topic square as a pull-to-refresh vertical list whose rows come from a
 * TopicSquareAdapter fed by a TopicSquarePresenter. onCreateContent inflates the layout and
 * configures the list. onAfterCreate then attaches the adapter, starts the first load and wires
 * the back button. Each pull-to-refresh reloads through the presenter, which reports back through
 * showEmptyState to close the refresh state and redraw the list.
 */
package c.y.l.m.dynamic.topicSquare;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.base.BasePresenter2;
import app.topic.square.TopicSquareAdapter;
import app.topic.square.TopicSquarePresenter;
import app.topic.square.TopicSquareView;

import app.listener.NormalClickListener;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.dynamic.R;

import com.app.activity.BaseWidget;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicSquareListWidget extends BaseWidget implements TopicSquareView {
    public RecyclerView recyclerView;
    public TopicSquarePresenter presenter;
    public TopicSquareAdapter adapter;

    public TopicSquareListWidget(Context context) {
        super(context);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // The presenter is created lazily on the first call. The other methods here read the field
        // directly, so they depend on this having run before them.
        if (presenter == null) {
            presenter = new TopicSquarePresenter(this);
        }
        return presenter;
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        // Passes whether the last page was reached so the refresh layout can finish. It then
        // toggles the empty hint and redraws every row, since the callback does not say which rows
        // changed.
        requestDataFinish(presenter.getResponse().isLastPaged());
        setVisibility(R.id.tv_empty, isEmpty);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // recyclerView is only assigned in onCreateContent, so that step must run before this one
        // or setAdapter has no list to act on.
        adapter = new TopicSquareAdapter(presenter);
        recyclerView.setAdapter(adapter);
        presenter.loadData();

        setText(R.id.txt_top_center, "话题广场");//标题
        setImageResource(R.id.iv_top_left, R.mipmap.icon_back_black);//返回图标
        setViewOnClick(R.id.view_top_left, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_topic_square_list);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        smartRefreshLayout.setPrimaryColors(Color.parseColor("#F7F7F7"));
        // With item animations off, the full notifyDataSetChanged in showEmptyState swaps the rows
        // in place without animating them.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }

    public TopicSquareListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicSquareListWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
