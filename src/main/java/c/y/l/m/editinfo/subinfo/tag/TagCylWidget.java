/*
 * Shows a list of selectable tags whose state lives in a TagPresenter that is shared with the
 * adapter. On creation it takes both the user's edit info and the option list from the app's
 * temporary store, and it closes if either is missing. Rows are redrawn one at a time as tag
 * changes are reported. Pressing Back turns the current selection into a comma-separated activity
 * result.
 */
package c.y.l.m.editinfo.subinfo.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.editinfo.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.EditInfoB;

import tag.TagAdapter;
import tag.TagView;
import tag.TagPresenter;

import app.base.BasePresenter2;

public class TagCylWidget extends BaseWidget implements TagView {

    public TagPresenter presenter;

    public RecyclerView tagList;

    public TagAdapter tagAdapter;

    public TagCylWidget(Context context) {
        super(context);
    }

    public TagCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_tag_cyl);

        tagList = (RecyclerView) findViewById(R.id.recyclerview);
        tagList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void addViewAction() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by returning true, so the base class never handles it; other keys
        // fall through to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                submitSelectedTags();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTagChanged(int position) {
        if (null != tagAdapter) {
            tagAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new TagPresenter(this);
        }
        return this.presenter;
    }

    public String getTagTitle() {
        // Returns an empty string rather than null when no tag option has been set yet.
        return null == presenter.getTagOption() ? "" : presenter.getTagOption().getTag_title();
    }

    public void submitSelectedTags() {
        // Over the limit, the toast names the maximum and the method returns without setting any
        // result.
        if (presenter.getSelectedTags().size() > presenter.getMaxSelectCount()) {
            showToast("选中标签不能超过" + presenter.getMaxSelectCount() + "个");
            return;
        }
        if (!presenter.getSelectedTags().isEmpty()) {
            String value = "";
            for (String tag : presenter.getSelectedTags()) {
                value += tag + ",";
            }
            // Each tag is appended with a trailing comma, and the last comma is then cut off: tags
            // "a" and "b" build "a,b," and yield "a,b". The isEmpty check guarantees at least one
            // character here.
            String result = value.substring(0, value.length() - 1);
            mActivity.setResult(result);
        } else {
            mActivity.setResult("");
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        EditInfoB infoB = (EditInfoB) presenter.getAppData().getTempData("edit_info_tmp", true);
        UserOptionP optionP = (UserOptionP) presenter.getAppData().getTempData("edituser_option_tmp", true);
        // Both pieces of temp data are required; if either is missing, the widget finishes before
        // the adapter exists.
        if (null == infoB || null == optionP) {
            finish();
            return;
        }
        presenter.setEditInfo(infoB);
        presenter.setUserOption(optionP);
        tagAdapter = new TagAdapter(presenter);
        tagList.setAdapter(tagAdapter);
    }

}
