/*
 * Shows a two-part occupation picker, a main list and a sub list, whose adapters both read from
 * one shared OccupationPresenter. On creation the user option data is taken from the app's
 * temporary store under "edituser_occupation_tmp", and the screen closes if none is there. The
 * presenter's view callbacks redraw each list, and a chosen option is handed to the hosting
 * activity as a string result.
 */
package c.y.l.m.editinfo.subinfo.occupation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.editinfo.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.UserOptionP;

import occupation.OccupationAdapter;
import occupation.OccupationPresenter;
import occupation.OccupationView;
import occupation.OccupationSubAdapter;

import app.base.BasePresenter2;

public class OccupationCylWidget extends BaseWidget implements OccupationView {

    public RecyclerView mainJobList;
    public RecyclerView subJobList;

    public OccupationPresenter presenter;
    public OccupationAdapter occupationAdapter;
    public OccupationSubAdapter subAdapter;

    public OccupationCylWidget(Context context) {
        super(context);
    }

    public OccupationCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OccupationCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshMainList(int position) {
        if (null != occupationAdapter) {
            occupationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Created lazily and then kept, so later calls return the same presenter; onAfterCreate
        // reads presenter directly and relies on this having run.
        if (presenter == null) {
            presenter = new OccupationPresenter(this);
        }
        return this.presenter;
    }

    @Override
    public void refreshSubList() {
        if (null != subAdapter) {
            subAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        UserOptionP option = (UserOptionP) presenter.getAppData().getTempData("edituser_occupation_tmp", true);
        // Without the option data there is nothing to list, so the widget finishes before any
        // adapter is attached.
        if (null == option) {
            finish();
            return;
        }
        presenter.setUserOption(option);
        occupationAdapter = new OccupationAdapter(presenter);
        mainJobList.setAdapter(occupationAdapter);
        subAdapter = new OccupationSubAdapter(presenter);
        subJobList.setAdapter(subAdapter);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_occupation_cyl);
        mainJobList = (RecyclerView) findViewById(R.id.recyclerview_mainjob);
        mainJobList.setLayoutManager(new LinearLayoutManager(getContext()));
        subJobList = (RecyclerView) findViewById(R.id.recyclerview_subjob);
        subJobList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void addViewAction() {
    }

    @Override
    public void onOptionSelected(int position) {
        String result = presenter.getSelectedOccupation(position);
        if (!TextUtils.isEmpty(result)) {
            mActivity.setResult(result);
        }
    }
}
