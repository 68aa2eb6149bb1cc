/*
 * Shows the real-person and real-name verification statuses and sends taps to the matching
 * verification flow. The AuthenticationPresenter refreshes the statuses on create, resume and new
 * intent, and reports back through showRealPersonStatus and showRealNameStatus. The click listener
 * reads the presenter's current user to decide whether to open a flow or show a toast. Real-name
 * verification opens only once the real-person status is 1.
 */
package c.y.l.m.livingcertif.myauthentication;

import authentication.AuthenticationPresenter;
import authentication.AuthenticationView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import c.y.l.m.livingcertif.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;

import app.listener.NormalClickListener;

import app.base.BasePresenter2;
import base.ImageLoader;

public class MyAuthenticationCylWidget extends BaseWidget implements AuthenticationView {

    public MyAuthenticationCylWidget(Context context) {
        super(context);
    }

    public MyAuthenticationCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAuthenticationCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_my_authentication_cyl);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.rl_real_person_container, clickListener);
        setViewOnClick(R.id.rl_real_name_container, clickListener);


    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        presenter.refreshAuthStatus();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up status changes made while another screen was in
        // front.
        presenter.refreshAuthStatus();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.refreshAuthStatus();
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (imagePresenter == null) {
            imagePresenter = new ImageLoader(-1);
        }
        if (presenter == null) {
            presenter = new AuthenticationPresenter(this);
        }
        return presenter;
    }

    public AuthenticationPresenter presenter;

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            if (view.getId() == R.id.rl_real_person_container) {
                User user = presenter.getCurrentUser();
                // With no current user the tap is ignored.
                if (user == null) {
                    return;
                }
                // Statuses -1 and 2 open the flow and 0 shows a toast; 1 and any other value do
                // nothing.
                if (user.getReal_person_status() == -1 || user.getReal_person_status() == 2) {
                    //未认证或者认证未通过
                    presenter.getNavigator().openRealPersonAuth();
                } else if (user.getReal_person_status() == 0) {
                    //审核中
                    showToast("正在审核中");
                }

            } else if (view.getId() == R.id.rl_real_name_container) {

                User user = presenter.getCurrentUser();
                if (user == null) {
                    return;
                }
                // Order matters here: an ID-card review in progress is reported before the
                // real-person check, so ID status 0 shows "正在审核中" even when the real-person status
                // is not 1.
                if (user.getId_card_status() == 0) {
                    //审核中
                    showToast("正在审核中");
                    return;
                }

                if (user.getReal_person_status() != 1) {
                    showToast("请先完成真人认证");
                    return;
                }
                // Only -1 and 2 open the real-name flow with "normal_verify"; status 1 falls
                // through with no feedback.
                if (user.getId_card_status() == -1 || user.getId_card_status() == 2) {
                    //未认证 认证未通过
                    presenter.getNavigator().openRealNameAuth("normal_verify");

                }

            }
        }
    };

    @Override
    public void showRealPersonStatus(int status) {
        // Each status maps to a text, a color and the arrow's visibility. -1 and any value outside
        // -1..1, such as 2, get the same "未认证" in #C34141 with the arrow shown, while 0 and 1 hide
        // the arrow.
        String str = "";
        String color = "";
        if (status == -1) {
            //未实名认证
            setVisibility(R.id.iv_real_person_right, View.VISIBLE);
            str = "未认证";
            color = "#C34141";
        } else if (status == 0) {
            //审核中
            setVisibility(R.id.iv_real_person_right, View.GONE);
            str = "审核中";
            color = "#FFDA66";
        } else if (status == 1) {
            setVisibility(R.id.iv_real_person_right, View.GONE);
            str = "已认证";
            color = "#8D8D8D";
        } else {
            //审核失败
            setVisibility(R.id.iv_real_person_right, View.VISIBLE);
            str = "未认证";
            color = "#C34141";
        }
        setText(R.id.tv_real_person_status, str);
        // Every branch assigns a color, so parseColor always receives one of the three hex
        // strings.
        setTextColor(R.id.tv_real_person_status, Color.parseColor(color));
    }

    @Override
    public void showRealNameStatus(int status) {
        // Same mapping as showRealPersonStatus, applied to the real-name row's arrow and status
        // text.
        String str = "";
        String color = "";
        if (status == -1) {
            //未实名认证
            setVisibility(R.id.iv_real_name_right, View.VISIBLE);
            str = "未认证";
            color = "#C34141";
        } else if (status == 0) {
            //审核中
            setVisibility(R.id.iv_real_name_right, View.GONE);
            str = "审核中";
            color = "#FFDA66";
        } else if (status == 1) {
            setVisibility(R.id.iv_real_name_right, View.GONE);
            str = "已认证";
            color = "#8D8D8D";
        } else {
            //审核失败
            setVisibility(R.id.iv_real_name_right, View.VISIBLE);
            str = "未认证";
            color = "#C34141";
        }
        setText(R.id.tv_real_name_status, str);
        setTextColor(R.id.tv_real_name_status, Color.parseColor(color));
    }


}
