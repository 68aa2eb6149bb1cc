package c.y.l.m.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.y.l.m.chatlistau.ChatListCylAuFragment;
import c.y.l.m.dynamic.DynamicTabCylFragment;
import c.y.l.m.live.tab.LiveTabsFragmentCyl;
import c.y.l.m.person.PersonCylFragment;
import c.y.l.m.person.auth.PersonCylFragmentAuth;
import c.y.l.m.yuanfen.YuanFenCylTabFragment;
import c.y.l.m.yuanfen.auth.YuanFenCylTabFragmentAuth;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.form.TabbarForm;
import com.app.util.DisplayHelper;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

import app.task.ThreadPoolManager;
import app.websocket.ChannelListener;
import app.websocket.EventBus2;
import badge.BadgeHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * The main page: the tab pages of the app above a bar of tabs. Restricted districts get the
 * "auth" pages (home, messages, me); the others also get live and feed. A "tabbar://name=..."
 * route reopens the page on the named tab.
 */
public class MainCylWidget extends BaseWidget {

    public static final int COLOR_SELECTED = Color.parseColor("#FF4E6A");
    public static final int COLOR_NORMAL = Color.parseColor("#999999");

    public FrameLayout container;
    public LinearLayout tabBar;
    public List<String> tabNames = new ArrayList<String>();
    public List<String> tabTitles = new ArrayList<String>();
    public List<TextView> tabViews = new ArrayList<TextView>();
    public List<MsgView> badgeViews = new ArrayList<MsgView>();
    public Fragment[] fragments;
    public int currentTab = -1;

    public MainCylWidget(Context context) {
        super(context);
    }

    public MainCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAuthBlockDistrict() {
        return getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isAuthBlockDistrict();
    }

    public void addTab(String name, String title) {
        tabNames.add(name);
        tabTitles.add(title);
    }

    @Override
    public void onCreateContent() {
        if (isAuthBlockDistrict()) {
            addTab("home", "首页");
            addTab("chat", "消息");
            addTab("me", "我的");
        } else {
            addTab("home", "首页");
            addTab("live", "直播");
            addTab("dynamic", "动态");
            addTab("chat", "消息");
            addTab("me", "我的");
        }
        fragments = new Fragment[tabNames.size()];

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(getContext());
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        tabBar = new LinearLayout(getContext());
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < tabNames.size(); i++) {
            RelativeLayout item = new RelativeLayout(getContext());
            TextView tab = new TextView(getContext());
            tab.setId(View.generateViewId());
            tab.setText(tabTitles.get(i));
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(COLOR_NORMAL);
            RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            item.addView(tab, tabParams);
            // the tab's badge, at the top right of its title
            MsgView badge = new MsgView(getContext());
            badge.setGravity(Gravity.CENTER);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(10);
            badge.setBackgroundColor(COLOR_SELECTED);
            badge.setVisibility(GONE);
            RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            badgeParams.addRule(RelativeLayout.RIGHT_OF, tab.getId());
            badgeParams.topMargin = DisplayHelper.dp2px(4);
            item.addView(badge, badgeParams);
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabViews.add(tab);
            badgeViews.add(badge);
            tabBar.addView(item, new LinearLayout.LayoutParams(0, DisplayHelper.dp2px(50), 1));
        }
        EventBus2.getInstance().register(MainCylWidget.class, "chat", false, chatListener);
        root.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        int index = indexOfTab(getParam());
        selectTab(index < 0 ? 0 : index);
    }

    public int indexOfTab(Object param) {
        if (param instanceof TabbarForm && ((TabbarForm) param).getParams() != null) {
            Object name = ((TabbarForm) param).getParams().get("name");
            if (name != null) {
                return tabNames.indexOf(name.toString());
            }
        }
        return -1;
    }

    public Fragment createFragment(String name) {
        boolean auth = isAuthBlockDistrict();
        if ("home".equals(name)) {
            return auth ? new YuanFenCylTabFragmentAuth() : new YuanFenCylTabFragment();
        } else if ("live".equals(name)) {
            return new LiveTabsFragmentCyl();
        } else if ("dynamic".equals(name)) {
            return new DynamicTabCylFragment();
        } else if ("chat".equals(name)) {
            return new ChatListCylAuFragment();
        }
        return auth ? new PersonCylFragmentAuth() : new PersonCylFragment();
    }

    /**
     * Shows the tab's page, made on its first showing, and hides the one shown before.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= tabNames.size() || index == currentTab || getActivity() == null) {
            return;
        }
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(tabNames.get(index));
            transaction.add(container.getId(), fragments[index], tabNames.get(index));
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
        currentTab = index;
    }

    /**
     * A message came in: the unread count of the messages tab changed, and the chat list refreshes.
     */
    public ChannelListener chatListener = new ChannelListener() {
        @Override
        public void onData(String type, List data) {
            ThreadPoolManager.getInstance().getMainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    updateBadges();
                    EventBus.getDefault().post(24);
                }
            });
        }

        @Override
        public void onStatus(int status) {
        }
    };

    /**
     * The messages tab shows the unread count of the chats; no unread, no badge.
     */
    public void updateBadges() {
        int index = tabNames.indexOf("chat");
        if (index < 0) {
            return;
        }
        int unread = ChatListDM.getChatUnreadCount();
        if (unread > 0) {
            BadgeHelper.updateBadge(badgeViews.get(index), unread);
        } else {
            badgeViews.get(index).setVisibility(GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBadges();
    }

    @Override
    public void onDestroy() {
        EventBus2.getInstance().unregister(MainCylWidget.class);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int index = indexOfTab(getParam());
        if (index >= 0) {
            selectTab(index);
        }
    }
}
