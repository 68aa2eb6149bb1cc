/*
 * Drives a report screen where the user picks one reason from a tag flow, writes an explanation,
 * attaches images up to the presenter's limit and chooses whether to also blacklist the user.
 * onCreateContent inflates the layout and binds the reason tags. onAfterCreate then reads the
 * UserForm parameter, hands it to the ReportPresenter and builds the four-column image grid. The
 * presenter's selected-media list is the shared state that the grid, the counter and the picker
 * all read. Tapping the report button passes the explanation and blacklist flag to
 * presenter.uploadMedia, and onReportSuccess posts a delayed callback that returns the blacklist
 * status as the result.
 */
package c.y.l.m.report;

import app.task.SoftReferenceRunnable;
import app.task.ThreadPoolManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.chatinput.tagflow.FlowLayoutCyl;
import c.y.l.m.chatinput.tagflow.TagAdapter;
import c.y.l.m.chatinput.tagflow.UsefulExpressionsCylLayout;

import com.app.activity.BaseWidget;
import com.app.model.form.UserForm;
import com.app.util.PictureSelectUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.SoftReference;
import java.util.List;

import app.base.BasePresenter2;
import app.report2.ReportAdapter;
import app.report2.ReportPresenter;
import app.report2.ReportType;
import app.report2.ReportView;

public class ReportCylWidget extends BaseWidget implements ReportView, View.OnClickListener {

    /**
     * Created lazily in getPresenter; it must be non-null by the time onCreateContent calls
     * getReportTypes.
     */
    public ReportPresenter presenter;
    public EditText explainEdit;
    public TextView imageNumberText;
    public ReportAdapter imageAdapter;
    public RecyclerView imageList;
    public SwitchButton pullBlackSwitch;
    public UsefulExpressionsCylLayout tagLayout;
    /**
     * The screen parameter read in onAfterCreate; its getFrom value decides whether the blacklist
     * row stays visible.
     */
    public UserForm form;

    public ReportCylWidget(Context context) {
        super(context);
    }

    public ReportCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportCylWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the selected count over the presenter's max, e.g. 2 images with max 4 gives "2/4".
     */
    public void setReportImageNumber(int num) {
        imageNumberText.setText(num + "/" + presenter.getMaxCount());
    }

    /**
     * Turns the switch into the result string: "false" when the switch is missing or unchecked,
     * otherwise "true".
     */
    private String getMeanWhilePullBlackStatus() {
        return (pullBlackSwitch == null) ? "false" : (pullBlackSwitch.isChecked() ? "true" : "false");
    }

    /**
     * Asks the picker only for the free slots: with max 4 and 1 image already chosen, it allows 3
     * more.
     */
    public final void selectImages() {
        PictureSelectUtil.selectImage(presenter.getMaxCount() - presenter.getSelectedMedia().size(), true, false);
    }

    /**
     * Maps the switch to 1 when checked and 0 otherwise; the upload itself is left to the
     * presenter.
     */
    public void submitReport() {
        String explain = explainEdit.getText().toString().trim();
        int meanwhilePullBlack = pullBlackSwitch.isChecked() ? 1 : 0;
        presenter.uploadMedia(explain, meanwhilePullBlack);
    }

    /**
     * Keeps the explain-length label in step with the text; the limit of 50 shown here is fixed in
     * this watcher.
     */
    public TextWatcher explainWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Null or empty text shows "0/50"; otherwise the current length, e.g. 12 characters
            // shows "12/50".
            if (TextUtils.isEmpty(s)) {
                setText(findViewById(R.id.tv_explain_length), "0/50");
            } else {
                setText(findViewById(R.id.tv_explain_length), "" + s.length() + "/" + 50);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Redraws the grid and recomputes the counter from the list size.
     */
    @Override
    public void updateEmptyState(boolean empty) {
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        setReportImageNumber(presenter.getSelectedMedia().size());
    }

    @Override
    public void showMediaPreview(int index) {
        // An index equal to the list size, one past the last image, opens the picker; any other
        // index previews that image.
        if (index == presenter.getSelectedMedia().size()) {
            selectImages();
        } else {
            PictureSelectUtil.preview(index, presenter.getSelectedMedia());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return early, with no refresh.
        if (resultCode != Activity.RESULT_OK)
            return;
        // Request code 15 appends the picked media to the existing list rather than replacing it,
        // and resets the max to 4.
        if (requestCode == 15) {
            List<LocalMedia> selectResult = PictureSelectUtil.getSelectResult(data);
            for (LocalMedia media : selectResult) {
                presenter.getSelectedMedia().add(media);
            }
            presenter.setMaxCount(4);
        }
        // Runs for every OK result, so the grid and counter refresh even for other request codes.
        updateEmptyState(presenter.getSelectedMedia().isEmpty());
    }

    @Override
    public void delete(int position) {
        // The report button is deselected only once the last image has been removed.
        if (presenter.getSelectedMedia().isEmpty()) {
            findViewById(R.id.tv_report).setSelected(false);
        }
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_report, this);
        // The watcher needs explainEdit, which onCreateContent sets.
        explainEdit.addTextChangedListener(explainWatcher);
    }

    @Override
    public void onReportSuccess() {
        // Sets the result 200 ms later on the main executor rather than at once; onDestroy removes
        // this post if the widget goes first.
        ThreadPoolManager.getInstance().getMainExecutor().postDelayed(resultCallback, 200);
    }

    /**
     * Kept as a field so that onDestroy can remove this exact instance from the main executor.
     */
    public final SoftReferenceRunnable<ReportCylWidget> resultCallback
            = new SoftReferenceRunnable<ReportCylWidget>(this) {
        @Override
        public void runWithReference(SoftReference<ReportCylWidget> widgetRef) {
            // Reads the switch when the callback runs, not when the report was sent.
            setResult(getMeanWhilePullBlackStatus());
        }
    };

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.report_widget_cyl);
        explainEdit = findViewById(R.id.et_explain);
        imageNumberText = findViewById(R.id.tv_report_image_number);
        pullBlackSwitch = findViewById(R.id.sb_meanwhile_pull_black);
        // Blacklisting defaults to on without firing change listeners; onAfterCreate turns it off
        // for family reports.
        pullBlackSwitch.setCheckedNoEvent(true);
        TextView textView = findViewById(R.id.tv_report_explain);
        tagLayout = findViewById(R.id.tfl_tag_view);
        // Selection state lives on each ReportType and is changed through the presenter, not held
        // by the views.
        List<ReportType> reasons = presenter.getReportTypes();
        ReasonTagAdapter adapter = new ReasonTagAdapter(reasons);
        tagLayout.setAdapter(adapter);
        tagLayout.setOnTagClickListener(new UsefulExpressionsCylLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayoutCyl parent) {
                // 选择举报类型
                presenter.selectReportType(position);
                // Rebuilds every tag so that getView reapplies each item's isSelected flag after
                // the selection changes.
                adapter.notifyDataChanged();
                return true;
            }
        });
    }

    private class ReasonTagAdapter extends TagAdapter<ReportType> {

        public ReasonTagAdapter(List<ReportType> data) {
            super(data);
        }

        @Override
        public View getView(FlowLayoutCyl parent, int position, ReportType item) {
            // Inflated against tagLayout without attaching, so it gets that parent's layout params
            // while the flow layout adds the view itself.
            LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_report_reason, tagLayout, false);
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(item.getLabel());
            tvContent.setSelected(item.isSelected());
            return view;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending result callback so it cannot fire after teardown.
        ThreadPoolManager.getInstance().getMainExecutor().removeCallbacks(resultCallback);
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
        // A parameter of the wrong type closes the screen, and so does a null form below.
        try {
            this.form = (UserForm) getParam();
        } catch (Exception e) {
            finish();
            return;
        }
        if (form == null) {
            finish();
            return;
        }
        presenter.setUserForm(form);
        setReportImageNumber(0);
        imageList = findViewById(R.id.recyclerview);
        // Four-column vertical grid for the attached images.
        imageList.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        imageAdapter = new ReportAdapter(getContext(), presenter);
        imageList.setAdapter(imageAdapter);
        // For "report_family" the blacklist row is hidden and the switch forced off, so
        // submitReport sends 0 and the result reads "false".
        if (TextUtils.equals(form.getFrom(), "report_family")) {
            setVisibility(R.id.rl_black, View.GONE);
            pullBlackSwitch.setCheckedNoEvent(false);
        }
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
