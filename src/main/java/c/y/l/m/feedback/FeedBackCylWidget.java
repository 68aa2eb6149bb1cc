package c.y.l.m.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import app.feedback.FeedbackImageAdapter;
import app.feedback.FeedbackOptionAdapter;
import app.feedback.FeedbackPresenter;
import app.feedback.FeedbackView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.BaseProtocol;
import com.bravatro.assemble.R;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * Feedback: a type, the text and up to the allowed number of pictures. Pictures are uploaded
 * before the feedback is sent.
 */
public class FeedBackCylWidget extends BaseWidget implements FeedbackView {
    public static final int REQUEST_PICTURES = 189;

    public FeedbackPresenter presenter;
    public FeedbackOptionAdapter optionAdapter;
    public FeedbackImageAdapter imageAdapter;
    public EditText contentEdit;

    public FeedBackCylWidget(Context context) {
        super(context);
    }

    public FeedBackCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedBackCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new FeedbackPresenter(this);
        }
        return presenter;
    }

    public int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onCreateContent() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(16), dp(16), dp(16), dp(16));
        content.addView(label("反馈类型"));
        RecyclerView optionList = new RecyclerView(getContext());
        optionList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        optionAdapter = new FeedbackOptionAdapter(presenter);
        optionList.setAdapter(optionAdapter);
        content.addView(optionList);
        content.addView(label("问题描述"));
        contentEdit = new EditText(getContext());
        contentEdit.setId(R.id.et_content);
        contentEdit.setMinLines(4);
        contentEdit.setGravity(Gravity.TOP);
        contentEdit.setHint("请描述您遇到的问题");
        content.addView(contentEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(label("图片"));
        RecyclerView imageList = new RecyclerView(getContext());
        imageList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        imageAdapter = new FeedbackImageAdapter(presenter);
        imageList.setAdapter(imageAdapter);
        content.addView(imageList);
        TextView submit = label("提交");
        submit.setGravity(Gravity.CENTER);
        submit.setTextColor(0xffffffff);
        submit.setBackgroundColor(0xffa722ff);
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44));
        submitParams.topMargin = dp(24);
        content.addView(submit, submitParams);
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(0xff222222);
        view.setPadding(0, dp(12), 0, dp(8));
        return view;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        presenter.loadOptions();
    }

    public void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(presenter.getSelectedType())) {
            showToast("请选择反馈类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        presenter.uploadMedia(content);
    }

    @Override
    public void onOptionsLoaded() {
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitSuccess(BaseProtocol data) {
        finish();
    }

    @Override
    public void onMediaRemoved() {
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * The slot after the last picture adds pictures; a picture opens its preview.
     */
    @Override
    public void onPreviewRequested(int position) {
        if (position >= presenter.getMediaList().size()) {
            PictureSelectUtil.selectImage(presenter.getMaxCount() - presenter.getMediaList().size(), true, false, true, REQUEST_PICTURES);
        } else {
            PictureSelectUtil.preview(position, presenter.getMediaList());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURES || data == null) {
            return;
        }
        for (LocalMedia media : PictureSelectUtil.getSelectResult(data)) {
            if (presenter.getMediaList().size() < presenter.getMaxCount()) {
                presenter.getMediaList().add(media);
            }
        }
        imageAdapter.notifyDataSetChanged();
    }
}
