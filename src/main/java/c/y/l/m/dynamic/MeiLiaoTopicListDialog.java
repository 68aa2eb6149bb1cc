/*
 * Shows a cancelable bottom dialog, half the real screen height, that lists topics through a
 * TopicAdapter, or shows an empty-state text when there are none. A row pick goes from the
 * adapter's listener to the caller's TopicSelectListener, and then the dialog dismisses itself.
 * setTopicListener should be called before any row can be picked, because the callback is invoked
 * without a null check.
 */
package c.y.l.m.dynamic;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.TopicSquare;
import com.app.util.DisplayHelper;

import java.util.List;

public class MeiLiaoTopicListDialog extends BaseDialog {

	public TopicSelectListener topicListener;
	public TextView cancelButton;
	public TextView emptyText;

	public TopicAdapter topicAdapter;

	public RecyclerView topicRecyclerView;

	public MeiLiaoTopicListDialog(Context context) {
		this(context, R.style.bottom_dialog);
	}

	/**
	 * A null or empty list only swaps visibility, so the adapter keeps whatever rows it had
	 * before, hidden behind the empty text.
	 */
	public void update(List<TopicSquare> topicList) {
		if (topicList != null && topicList.size() > 0) {
			setViewVisibility(emptyText, View.GONE);
			setViewVisibility(topicRecyclerView, View.VISIBLE);
			topicAdapter.update(topicList);
		} else {
			setViewVisibility(emptyText, View.VISIBLE);
			setViewVisibility(topicRecyclerView, View.GONE);
		}
	}

	public void setTopicListener(TopicSelectListener listener) {
		this.topicListener = listener;
	}

	/**
	 * Field initializers run after super returns and before the rest of this body, so
	 * topicSelectListener and cancelClickListener are already non-null when they are wired below.
	 */
	public MeiLiaoTopicListDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_topic_list);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// For a real window height of 1920 px the dialog is 960 px tall, pinned to the bottom and
		// as wide as the screen.
		lp.height = (int) (DisplayHelper.getWindowRealHeight(context) * 0.5);
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		emptyText = (TextView) findViewById(R.id.tv_empty);

		topicRecyclerView = (RecyclerView) findViewById(R.id.rv_topic);
		topicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		topicAdapter = new TopicAdapter();
		topicRecyclerView.setAdapter(topicAdapter);
		topicAdapter.setListener(topicSelectListener);
		cancelButton.setOnClickListener(cancelClickListener);

	}

	public View.OnClickListener cancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.tv_cancel) {
				dismiss();
			}
		}
	};

	public interface TopicSelectListener {
		void onTopicSelected(TopicSquare topic);
	}

	public TopicAdapter.TopicSelectListener topicSelectListener = new TopicAdapter.TopicSelectListener() {

		@Override
		public void onTopicSelected(TopicSquare topic) {
			// The selection is delivered to the caller before the dialog closes.
			topicListener.onTopicSelected(topic);
			dismiss();
		}
	};

}
