/*
 * Drives a chat-message report screen: the user writes an explanation, enters a phone number and
 * attaches images, and the ReportPresenter from app.report submits them. onCreateContent binds the
 * text fields. onAfterCreate then requires a UserForm that carries chat data, passes that data to
 * the presenter and builds a four-column image grid. The presenter's media list is the shared
 * state that the grid, the counter and the picker read. After a successful report, the activity
 * result is set 200 ms later.
 */
package c.y.l.m.reportchat;

import app.report.ReportPresenter;
import app.report.ReportView;
import app.report.ReportImageAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.report.R;

import com.app.activity.BaseWidget;
import com.app.model.form.UserForm;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.base.BasePresenter2;

public class ReportChatCylWidget extends BaseWidget implements ReportView, View.OnClickListener {

    public ReportPresenter presenter;
    public EditText explainEdit;
    public TextView imageNumberText;
    public ReportImageAdapter imageAdapter;
    public RecyclerView imageList;
    public TextView phoneText;

    public ReportChatCylWidget(Context context) {
        super(context);
    }

    public ReportChatCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportChatCylWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Count over the presenter's max, e.g. one image with max 4 shows "1/4".
     */
    public void setReportImageNumber(int num) {
        imageNumberText.setText(num + "/" + presenter.getMaxCount());
    }

    public final void selectImages() {
        // Requests only the free slots, the max minus the media already chosen.
        PictureSelectUtil.selectImage(presenter.getMaxCount() - presenter.getMediaList().size(), true, false);
    }

    public void submitReport() {
        String explain = explainEdit.getText().toString().trim();
        String phone = phoneText.getText().toString().trim();
        // The phone number is stored on the presenter first, because submit receives only the
        // explanation.
        presenter.setPhone(phone);
        presenter.submit(explain);
    }

    @Override
    public void updateEmptyState(boolean empty) {
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        setReportImageNumber(presenter.getMediaList().size());
    }

    @Override
    public void showPreview(int index) {
        // An index one past the last media item opens the picker; any other index previews that
        // item.
        if (index == presenter.getMediaList().size()) {
            selectImages();
        } else {
            PictureSelectUtil.preview(index, presenter.getMediaList());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return without refreshing.
        if (resultCode != Activity.RESULT_OK)
            return;
        // Request code 15 appends the picked media and resets the max to 4; the refresh below runs
        // for every OK result.
        if (requestCode == 15) {
            List<LocalMedia> selectResult = PictureSelectUtil.getSelectResult(data);
            for (LocalMedia media : selectResult) {
                presenter.getMediaList().add(media);
            }
            presenter.setMaxCount(4);
        }
        updateEmptyState(presenter.getMediaList().isEmpty());
    }

    @Override
    public void delete(int position) {
        // The report button is deselected only when no media remains.
        if (presenter.getMediaList().isEmpty()) {
            findViewById(R.id.tv_report).setSelected(false);
        }
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_report, this);
    }

    @Override
    public void onReportSuccess() {
        // new Handler() uses the looper of the calling thread, so this must run on a thread that
        // has one; the result is set 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.setResult();
            }
        }, 200);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_report_message);
        explainEdit = findViewById(R.id.et_explain);
        imageNumberText = findViewById(R.id.tv_report_image_number);
        TextView textView = findViewById(R.id.tv_report_explain);
        phoneText = findViewById(R.id.et_phone);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_report) {//提交
            submitReport();
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        UserForm form = (UserForm) getParam();
        // Without a form or its chat data, the screen closes before the presenter or the grid is
        // touched.
        if (form == null || form.getFormChat() == null) {
            finish();
            return;
        }
        presenter.setParams(form.getFormChat());
        setReportImageNumber(0);
        imageList = findViewById(R.id.recyclerview);
        // Four columns, laid out vertically.
        imageList.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        imageAdapter = new ReportImageAdapter(presenter);
        imageList.setAdapter(imageAdapter);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Created on the first call and reused afterwards.
        if (presenter == null) {
            presenter = new ReportPresenter(this);
        }
        return presenter;
    }

}
