/*
 * Screen that lists a group's members in two tabbed pages and sends a gift to a selection of them.
 * onAfterCreate reads the GroupChat param and closes the screen if it is missing. It then creates
 * two category fragments, for sex values "0" and "1", with this widget as their listener, and
 * prepares the GiftView for the group. Taps on select-all and send act on the fragment of the
 * current page. The fragments call back updateGiftCount and resetSelectAll, and a page change
 * resyncs both controls. A successful send hides the gift view and closes the screen.
 */
package c.y.l.m.groupchat.members;

import app.adapter.FragmentListAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.gift.GiftViewHelper;

import c.y.l.m.groupchat.R;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.app.views.GiftComboView;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravatro.giftview.GiftView;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;

import groupmembers.GroupMembersListener;
import groupmembers.GroupMembersWidgetPresenter;

import app.listener.NormalClickListener;

public class GroupMembersCylWidget extends BaseWidget implements GroupMembersListener {

    public GroupMembersWidgetPresenter presenter;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentListAdapter pagerAdapter;
    public GroupChat group;
    public GiftView giftView;
    /**
     * Reused buffer, refilled from the current fragment on each send tap.
     */
    public List<String> selectedMembers;
    public AnsenTextView selectAllView;
    /**
     * Index matches the ViewPager page, so fragments.get(viewPager.getCurrentItem()) is always the
     * visible tab.
     */
    public List<GroupMembersCategoryCylFragment> fragments;

    public GroupMembersCylWidget(Context context) {
        super(context);
    }

    public GroupMembersCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupMembersCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_members_cyl);
        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new FragmentListAdapter(mActivity.getSupportFragmentManager());
        selectedMembers = new ArrayList<>();
        selectAllView = (AnsenTextView) findViewById(R.id.tv_all_select);
        giftView = (GiftView) findViewById(R.id.giftview);
        GiftComboView comboView = (GiftComboView) findViewById(R.id.gift_combo_view);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        try {
            // A failed cast is logged and leaves group null, which closes the screen just below.
            group = (GroupChat) getParam();
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("GroupMembersCylWidget:", "onAfterCreate:" + e);
        }
        if (group == null) {
            finish();
            return;
        }
        User user = presenter.getUser2();
        fragments = new ArrayList<>();
        fragments.add(GroupMembersCategoryCylFragment.newInstance(group.getId(), "0").setListener(this));
        fragments.add(GroupMembersCategoryCylFragment.newInstance(group.getId(), "1").setListener(this));
        pagerAdapter.addFragment(fragments.get(0), "女神");
        pagerAdapter.addFragment(fragments.get(1), "男神");
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so each tab keeps its own selection when the user
        // switches.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
        // Any sex value other than 0 opens on the second page.
        if (user.getSex() != 0) {
            viewPager.setCurrentItem(1);
        }
        giftView.init(mActivity, -1, "groupmember", false);
        giftView.setOptionId(String.valueOf(group.getId()));
        giftView.setOptionType("groupmember_batch");
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_all_select, clickListener);
        setViewOnClick(R.id.rl_send_gift, clickListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        giftView.setCallback(giftCallback);
    }

    /**
     * 切换选择/正常模式
     */
    public void setGiftViewsVisible(boolean select) {
        setVisibility(R.id.ll_gift, select);
        setVisibility(R.id.view_send_gift, select);
        // Pushes the mode to both fragments so the two tabs stay consistent.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setSelectMode(select);
        }
    }

    /**
     * 页面切换监听器
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each page keeps its own selection, so the select-all state and gift label are
            // redrawn from the newly shown fragment.
            selectAllView.setSelected(fragments.get(position).isAllSelected());
            updateGiftCount();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public GiftView.GiftCallback giftCallback = new GiftView.GiftCallback() {
        @Override
        public void onShow() {
            GiftViewHelper.onGiftShown(this);
        }

        @Override
        public void onDismiss() {
            GiftViewHelper.onGiftClicked(this);
        }

        @Override
        public void onValnoTo() {
            GiftViewHelper.onValnoTo(this);
        }

        @Override
        public void onSendSuccess(Gift gift, String text) {
            GiftViewHelper.bindGiftWithText(this, gift, text);
        }

        @Override
        public void onGiftSent(Gift gift) {
            // After a send the screen closes, so selections are not reset here.
            giftView.setVisibility(GONE);
            showToast("赠送成功");
            finish();
        }
    };

    /**
     * 全选与送礼按钮点击监听器
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            GroupMembersCategoryCylFragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment == null) {
                return;
            }
            if (view.getId() == R.id.tv_all_select) {
                fragment.toggleSelectAll();
                // Unlike updateGiftCount, this always appends the count, so clearing every
                // selection shows "(0)".
                setText(R.id.tv_gift, getString(R.string.send_gift) + "(" + fragment.getSelectedCount() + ")");
                selectAllView.setSelected(fragment.isAllSelected());
            } else if (view.getId() == R.id.rl_send_gift) {
                selectedMembers.clear();
                selectedMembers.addAll(fragment.getSelectedMembers());
                String selectIds = joinIds(selectedMembers);
                // With everything selected, the gift goes out as user id 0 with the all flag and
                // the page's sex, instead of an id list. Otherwise the comma-joined ids are sent
                // with sex cleared. An empty selection shows a toast and stops before the gift
                // view opens.
                if (fragment.isAllSelected()) {
                    giftView.setUserId(0);
                    giftView.setAll(true);
                    giftView.setLeftBottomTip(selectedMembers.size() + "个人");//所有会员
                    giftView.setSex(fragment.getSelectedSex());
                } else {
                    if (TextUtils.isEmpty(selectIds)) {
                        showToast("请选择送礼物对象");
                        return;
                    } else {
                        giftView.setSex("");
                        giftView.setAll(false);
                        giftView.setSelectIds(selectIds);//选中的会员
                    }
                }
                // Runs for both branches and replaces the tip set in the all-selected branch with
                // the fragment's count.
                giftView.setLeftBottomTip(fragment.getSelectedCount() + "个人");
                giftView.setupTargetLayout();
                giftView.show2();
                return;
            }
        }
    };

    @Override
    public void resetSelectAll() {
        selectAllView.setSelected(false);
    }

    @Override
    public void updateGiftCount() {
        GroupMembersCategoryCylFragment fragment = fragments.get(viewPager.getCurrentItem());
        // Example: 3 selected appends "(3)" to the label, while 0 leaves the bare label.
        String count = (fragment.getSelectedCount() == 0 ? "" : "(" + fragment.getSelectedCount() + ")");
        setText(R.id.tv_gift, getString(R.string.send_gift) + count);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new GroupMembersWidgetPresenter(this);
        }
        return presenter;
    }

    /**
     * 将id拼接成字符串
     */
    public String joinIds(List<String> ids) {
        // Commas go only between items. Example: ["7","9","12"] gives "7,9,12", and an empty list
        // gives an empty string, which the send handler treats as no selection.
        String str = "";
        for (int i = 0; i < ids.size(); i++) {
            str = str + ids.get(i) + (i == ids.size() - 1 ? "" : ",");
        }
        return str;
    }
}
