/*
 * Builds the general-settings list: a vertical RecyclerView whose adapter is built from the same
 * presenter that onAfterCreate fills with GeneralMenu entries taken from the current user's flags.
 * getPresenter creates that presenter lazily. onCreateContent passes the presenter field as it
 * stands, so getPresenter must have run first or the adapter gets null. After the entries are
 * added the whole list is redrawn, and onStatusChanged later redraws a single row by position.
 */
package c.y.l.m.mysetting.general;

import app.base.BasePresenter2;
import app.setting.general.GeneralSettingAdapter;
import app.setting.general.GeneralSettingPresenter;
import app.setting.general.GeneralSettingView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.mysetting.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.GeneralMenu;
import com.app.model.protocol.bean.User;

/**
 * 通用设置
 */
public class GeneralSettingWidget extends BaseWidget implements GeneralSettingView{

    public RecyclerView recyclerView;
    public GeneralSettingPresenter presenter;
    public GeneralSettingAdapter adapter;

    public GeneralSettingWidget(Context context) {
        super(context);
    }

    public GeneralSettingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeneralSettingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // With no user the method returns before adding any entry or refreshing, so the list stays
        // empty.
        User user = presenter.getUser2();
        if (user == null) {
            return;
        }

        //动态点赞评论开启私信提醒
        if (presenter.getUser2().isMan()) {
            // This entry and the today-fate entry are only added for male users, so row positions
            // differ between male and female users.
            presenter.addMenu(new GeneralMenu("动态点赞评论开启私信提醒", "feed_notice_status", user.getFeed_notice_status(), 0));
        }
        //私聊界面显示金币收益
        presenter.addMenu(new GeneralMenu("私聊界面显示金币收益", "hidden_chat_profit", user.getHidden_chat_profit(), 0));
        //礼物特效
        presenter.addMenu(new GeneralMenu("礼物特效", "gift_svga_status", user.getGift_svga_status() == 0 ? 0 : 1, 1));

        //座驾特效
        presenter.addMenu(new GeneralMenu("座驾特效", "mount_svga_status", user.getMount_svga_status() == 0 ? 0 : 1, 1));

        //切换特效
        presenter.addMenu(new GeneralMenu("切换特效", "special_effects_type", user.isVivid() ? 0 : 1, 2));

        //今日缘分
        if (presenter.getUser2().isMan()) {
            // Like the gift, mount and matching entries, the value is folded to 0 or 1 (a stored 2
            // becomes 1), whereas the first two entries pass the user's raw value.
            presenter.addMenu(new GeneralMenu("今日缘分", "today_fate_status", user.getToday_fate_status() == 0 ? 0 : 1, 4));
        }
        //聊天速配，丘比特牵线功能
        presenter.addMenu(new GeneralMenu("丘比特牵线功能", "close_chat_matching", user.getClose_chat_matching() == 0 ? 0 : 1, 3));

        // One full refresh covers every entry added above; the adapter is null if onCreateContent
        // has not run yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            // Created once and then reused, so every caller shares the same menu list.
            presenter = new GeneralSettingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_general_setting);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new GeneralSettingAdapter(presenter);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onStatusChanged(int pos) {
        if (adapter != null) {
            // Redraws only the row at pos instead of rebuilding the whole list; pos is passed
            // through without a bounds check.
            adapter.notifyItemChanged(pos);
        }
    }
}
