/*
 * Edits one field of a family or collects a reason for dissolving it. The mode comes from
 * family.getUpdate_type(): "update_name", "update_desc" or "family_dissolve". onCreateContent
 * inflates the layout and finds the views. onAfterCreate then reads the Family param and sets the
 * title, button text, input length cap (10 for the name, 50 otherwise) and the counter. A text
 * watcher keeps the counter current while the user types. On commit, name and description return
 * the typed text through mActivity.setResult, while dissolve sends the family id and reason to
 * presenter.dissolveFamily.
 */
package c.y.l.m.family.update;

import familyupdate.UpdateFamilyPresenter;
import familyupdate.UpdateFamilyView;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import c.y.l.m.family.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.Family;

import app.listener.NormalClickListener;

import app.base.BasePresenter2;
import base.ImageLoader;

public class UpdateFamilyClyWidget extends BaseWidget implements UpdateFamilyView {

    /**
     * Created lazily in getPresenter together with the presenter.
     */
    public ImageLoader model;

    public UpdateFamilyPresenter presenter;
    public Family family;
    public TextView lengthView;
    public EditText contentEdit;
    public TextView commitButton;

    public UpdateFamilyClyWidget(Context context) {
        super(context);
    }

    public UpdateFamilyClyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateFamilyClyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One listener serves both the back arrow and the commit button and branches on the view id.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            if (id == R.id.view_top_left) {
                exit();
            } else if (id == R.id.tv_commit) {
                String content = String.valueOf(contentEdit.getText());
                // Empty text blocks commit only for the name and dissolve modes; an empty
                // description passes through and returns "" as the result.
                if (TextUtils.isEmpty(content)) {
                    if (TextUtils.equals("update_name", family.getUpdate_type())) {
                        showToast("请输入家族昵称");
                        return;
                    } else if (TextUtils.equals("family_dissolve", family.getUpdate_type())) {
                        showToast("请填写解散原因");
                        return;
                    }
                }
                // Name and description both hand the raw, untrimmed text back as the activity
                // result; an unmatched update type does nothing.
                if (TextUtils.equals("update_name", family.getUpdate_type())) {
                    mActivity.setResult(String.valueOf(contentEdit.getText()));
                } else if (TextUtils.equals("update_desc", family.getUpdate_type())) {
                    mActivity.setResult(String.valueOf(contentEdit.getText()));
                } else if (TextUtils.equals("family_dissolve", family.getUpdate_type())) {
                    // The reason is sent untrimmed, so leading or trailing spaces go to the
                    // presenter as typed.
                    presenter.dissolveFamily(family.getId(), content);
                }
            }
        }
    };

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the trimmed length against 10 for names and 50 otherwise, so "ab "
            // displays "2/10" even though the LengthFilter counts all 3 characters.
            lengthView.setText(s.toString().trim().length() + "/" + (TextUtils.equals("update_name", family.getUpdate_type()) ? "10" : "50"));
        }
    };

    @Override
    public void onCommit() {
        // In dissolve mode the reason in the presenter's data model is cleared to ""; in the other
        // modes the current text becomes the activity result.
        if (TextUtils.equals("family_dissolve", family.getUpdate_type())) {
            presenter.getDataModel().setReason("");
        } else {
            mActivity.setResult(String.valueOf(contentEdit.getText()));
        }
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_commit, clickListener);
        setViewOnClick(R.id.view_top_left, clickListener);
        // The watcher dereferences family, so typing is only handled correctly once onAfterCreate
        // has set it.
        contentEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (null == presenter) {
            presenter = new UpdateFamilyPresenter(this);
        }
        // ImageLoader is created here with -1 the first time the presenter is requested.
        if (null == model) {
            model = new ImageLoader(-1);
        }
        return presenter;
    }


    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        contentEdit.clearFocus();
        // A missing Family param closes the widget at once, before any mode setup runs.
        family = (Family) getParam();
        if (null == family) {
            finish();
            return;
        }
        setImageResource(R.id.iv_top_left, R.mipmap.icon_back_black);
        presenter.setFamily(family);
        // maxLength only feeds the final counter text below; in each mode the actual input cap
        // comes from the LengthFilter.
        int maxLength = 50;
        if (TextUtils.equals("update_name", family.getUpdate_type())) {
            maxLength = 10;
            lengthView.setText("0/10");
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            setText(R.id.txt_top_center, "家族昵称");
            setText(R.id.tv_commit, "保存");
            // Prefills the current name, so the counter needs the recount at the end of this
            // method.
            contentEdit.setText(!TextUtils.isEmpty(family.getName()) ? family.getName() : "");
            contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        } else if (TextUtils.equals("update_desc", family.getUpdate_type())) {
            lengthView.setText("0/50");
            contentEdit.setHint("写点什么吧～");
            setText(R.id.txt_top_center, "家族宣言");
            setText(R.id.tv_commit, "保存");
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            contentEdit.setText(!TextUtils.isEmpty(family.getDescriptions()) ? family.getDescriptions() : "");

        } else if (TextUtils.equals("family_dissolve", family.getUpdate_type())) {

            // Dissolve mode prefills nothing, so the counter normally stays "0/50".
            lengthView.setText("0/50");
            commitButton.setText("提交");
            contentEdit.setHint("写点什么吧～");
            setText(R.id.txt_top_center, "解散家族");
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }

        // Recounts after any prefill; for example, the name "Moon " gives "4/10" because the
        // length is trimmed.
        if (!TextUtils.isEmpty(contentEdit.getText())) {
            lengthView.setText(String.format("%d/%d", contentEdit.getText().toString().trim().length(), maxLength));
        }
    }

    @Override
    public void onCreateContent() {
        // The views must be found here because onAfterCreate and addViewAction use contentEdit and
        // lengthView directly.
        loadLayout(R.layout.widget_update_family_cly);
        contentEdit = (EditText) findViewById(R.id.edt_content);
        lengthView = (TextView) findViewById(R.id.tv_length);
        commitButton = (TextView) findViewById(R.id.tv_commit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through exit like the top-left arrow and is consumed, so no default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        finish();
    }

}
