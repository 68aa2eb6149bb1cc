/*
 * Shows a chat-settings screen: a vertical list of setting rows backed by a UserInfoPresenter,
 * plus a follow button. getPresenter creates the presenter lazily, and onCreateContent builds the
 * adapter over whatever presenter the field holds, so getPresenter must have run before then for
 * the adapter to get a non-null one. onAfterCreate binds the User passed in as the widget
 * parameter. Presenter callbacks then refresh the list, update a row's pinned flag, or set the
 * follow button's selected state. A remark returned from another screen is passed on to the
 * presenter.
 */
package c.y.l.m.chatau.chatsetting;

import app.chat.setting.ChatSettingAdapter;
import app.chat.setting.UserInfoPresenter;
import app.chat.setting.UserInfoView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.chatau.R;

import com.app.activity.BaseWidget;
import com.app.model.ItemBean;
import com.app.model.protocol.bean.User;

import app.base.BasePresenter2;

public class ChatSettingCylAuWidget extends BaseWidget implements UserInfoView {


    public RecyclerView recyclerView;
    public UserInfoPresenter presenter;
    public ChatSettingAdapter adapter;

    @Override
    public void onInfoChanged() {
        if (recyclerView != null) {
            // The refresh is posted to the list's message queue, so it runs on the UI thread after
            // the current work. If the list has not been built yet, nothing is refreshed.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void notifyTopChanged(int position, boolean isTop) {
        // Any exception from reading or writing the item is printed and swallowed rather than
        // ending the screen.
        if (adapter != null) {
            try {
                ItemBean itemBean = presenter.getItem(position);
                itemBean.setPlacedTop(isTop);
                // The changed item is written back through the presenter, which owns the list data
                // the adapter reads.
                presenter.setItem(position, itemBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void addViewAction() {
        super.addViewAction();
        // The follow button is wired after the base class has set up its own view actions.
        setViewOnClick(R.id.tv_follow, onFollowClickListener);
    }

    public ChatSettingCylAuWidget(Context context) {
        super(context);
    }

    public ChatSettingCylAuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSettingCylAuWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new UserInfoPresenter(this);
        }
        return presenter;
    }

    public View.OnClickListener onFollowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The id check means this listener reacts only to the follow button, even if it is
            // attached to other views.
            if (v.getId() == R.id.tv_follow) {
                presenter.toggleFollow();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 30 is handled; its "str" extra holds the new remark.
        if (resultCode == Activity.RESULT_OK && requestCode == 30) {
            String remark = data.getStringExtra("str");//获取备注信息
            presenter.setRemark2(remark);
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();

        try {
            // A parameter that is not a User throws ClassCastException and closes the widget
            // through finish(). A null parameter leaves the presenter unbound.
            User user = (User) getParam();
            if (null != user) {
                presenter.bindUser(user);
                setSelected(R.id.tv_follow, user.isFollowing());
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_chat_setting_cyl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // With no item animator, row updates redraw at once without change animations.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ChatSettingAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFollowChanged(boolean isFollowed) {
        setSelected(R.id.tv_follow, isFollowed);
    }

}
