/*
 * Lets a family owner choose between open joining and joining limited by minimum fortune and charm
 * levels, and submit that choice. onAfterCreate fills the two level fields and the selected mode
 * from the Family passed in as the param, and stores it in the presenter. Clicks on the two mode
 * options update both the view and the presenter's limit mode, while edits to the level fields
 * refresh the summary text. Confirm checks the input, hands the levels to the presenter and calls
 * requestJoin. onJoinSuccess then closes the widget after a short delay.
 */
package c.y.l.m.familyjoincondition;

import app.family4.FamilyJoinListener;
import app.family4.FamilyLimitPresenter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.Family;

import app.base.BasePresenter2;
import com.bravatro.assemble.R;

/**
 * 家族加入条件设置
 */
public class FamilyJoinConditionCylWidget extends BaseWidget implements FamilyJoinListener {
    public EditText richValueEdit;
    public EditText charmValueEdit;
    public FamilyLimitPresenter presenter;
    /**
     * Becomes true after any mode click, or after a level edit while the family's stored
     * limit_join is 1; nothing here sets it back to false.
     */
    public boolean limitEnabled;

    public FamilyJoinConditionCylWidget(Context context) {
        super(context);
    }

    public FamilyJoinConditionCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyJoinConditionCylWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextWatcher limitTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads limit_join from the Family held by the presenter, not the mode picked by the
            // latest click, because clicks only call presenter.setLimitJoin.
            if (presenter.getFamily().getLimit_join() == 1) {
                updateConditionText();
                limitEnabled = true;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public boolean isLimitEnabled() {
        return limitEnabled;
    }

    /**
     * Mode 0 hides both level rows and shows the open-join text, and mode 1 shows the rows and
     * builds the text from the fields; any other value leaves the view unchanged.
     */
    public void selectJoinMode(int mode) {
        if (mode == 0) {
            setSelected(R.id.tv_all, true);
            setSelected(R.id.tv_limit, false);

            setText(R.id.tv_condition, "当前加入家族条件：允许所有人申请加入");

            setVisibility(R.id.ll_rich_value, View.GONE);
            setVisibility(R.id.ll_charm_value, View.GONE);

        } else if (mode == 1) {

            setSelected(R.id.tv_all, false);
            setSelected(R.id.tv_limit, true);

            updateConditionText();

            setVisibility(R.id.ll_rich_value, View.VISIBLE);
            setVisibility(R.id.ll_charm_value, View.VISIBLE);
        }
    }

    /**
     * 更新条件描述文本
     */
    public final void updateConditionText() {
        String richText = richValueEdit.getText().toString().trim();
        String charmText = charmValueEdit.getText().toString().trim();

        // Only non-empty trimmed values get a clause, so rich "3" with charm empty gives just the
        // fortune clause, and both empty clears the text.
        if (!TextUtils.isEmpty(richText) && !TextUtils.isEmpty(charmText)) {
            setText(R.id.tv_condition, "当前加入家族条件：男性财富值满" + richText + "级；\n" + "女性魅力值满" + charmText + "级");
        } else if (!TextUtils.isEmpty(richText)) {
            setText(R.id.tv_condition, "当前加入家族条件：男性财富值满" + richText + "级");
        } else if (!TextUtils.isEmpty(charmText)) {
            setText(R.id.tv_condition, "当前加入家族条件：女性魅力值满" + charmText + "级");
        } else {
            setText(R.id.tv_condition, "");
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Created lazily and cached, so later calls return the same presenter that the watcher and
        // click handlers use.
        if (presenter == null) {
            presenter = new FamilyLimitPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_family_join_condition);
        richValueEdit = (EditText) findViewById(R.id.et_rich_value);
        charmValueEdit = (EditText) findViewById(R.id.et_charm_value);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_all, clickListener);
        setViewOnClick(R.id.rl_limit, clickListener);
        setViewOnClick(R.id.tv_confirm, clickListener);
        charmValueEdit.addTextChangedListener(limitTextWatcher);
        richValueEdit.addTextChangedListener(limitTextWatcher);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        Family f = (Family) getParam();
        // A missing param closes the widget before any field or presenter state is touched.
        if (f == null) {
            finish();
            return;
        }
        // The presenter must already exist here, which means getPresenter has run before this
        // method.
        presenter.setFamily(f);
        // Levels of 0 or below show as an empty field, which confirm later sends back as 0.
        if (f.getLimit_fortune_level() > 0) {
            richValueEdit.setText(f.getLimit_fortune_level() + "");
        } else {
            richValueEdit.setText("");
        }
        if (f.getLimit_charm_level() > 0) {
            charmValueEdit.setText(f.getLimit_charm_level() + "");
        } else {
            charmValueEdit.setText("");
        }
        selectJoinMode(f.getLimit_join());
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_all) {
                selectJoinMode(0);
                limitEnabled = true;
                presenter.setLimitJoin(0);
            } else if (v.getId() == R.id.rl_limit) {
                selectJoinMode(1);
                limitEnabled = true;
                presenter.setLimitJoin(1);
            } else if (v.getId() == R.id.tv_confirm) {
                String rich = richValueEdit.getText().toString().trim();
                String charm = charmValueEdit.getText().toString().trim();

                // Blocks the request only when limited mode is on and both fields are empty. In
                // open mode, empty fields simply send 0 for both levels.
                if (TextUtils.isEmpty(rich) && TextUtils.isEmpty(charm)
                        && presenter.getLimitJoin() == 1) {
                    showToast("限制条件不能为空");
                    return;
                }

                // Non-empty text is parsed with Integer.parseInt, so "5" becomes level 5.
                if (!TextUtils.isEmpty(rich)) {
                    presenter.setLimitFortuneLevel(Integer.parseInt(rich));
                } else {
                    presenter.setLimitFortuneLevel(0);
                }
                if (!TextUtils.isEmpty(charm)) {
                    presenter.setLimitCharmLevel(Integer.parseInt(charm));
                } else {
                    presenter.setLimitCharmLevel(0);
                }

                presenter.requestJoin();
            }
        }
    };

    @Override
    public void onJoinSuccess(Family family) {
        // new Handler() posts to the calling thread's Looper, so finish runs on that thread about
        // 500 ms after success.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
