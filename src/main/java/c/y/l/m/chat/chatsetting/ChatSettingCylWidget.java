/*
 * Shows the chat settings screen: a vertical list of user-info items plus a follow button, all
 * backed by one UserInfoPresenter. getPresenter creates the presenter, the adapter built in
 * onCreateContent reads items from it, and onAfterCreate hands it the User passed as this widget's
 * parameter. Presenter results come back through the UserInfoView methods below. These update the
 * follow button, an item's pinned-top flag, or redraw the list. onCreateContent and onAfterCreate
 * both dereference presenter, so getPresenter must have run before them.
 */
package c.y.l.m.chat.chatsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.chat.R;

import com.app.activity.BaseWidget;
import com.app.model.ItemBean;
import com.app.model.protocol.bean.User;

import app.base.BasePresenter2;
import app.chat.setting2.UserInfoAdapter;
import app.chat.setting2.UserInfoPresenter;
import app.chat.setting2.UserInfoView;

public class ChatSettingCylWidget extends BaseWidget implements UserInfoView {

	public UserInfoPresenter presenter;
	public UserInfoAdapter adapter;
	public RecyclerView recyclerView;

	public ChatSettingCylWidget(Context context) {
		super(context);
	}

	public ChatSettingCylWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatSettingCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void addViewAction() {
		super.addViewAction();
		// A tap on tv_follow only asks the presenter to toggle; the button's selected state
		// changes later, when the presenter calls setFollowingState.
		setViewOnClick(R.id.tv_follow, followClickListener);
	}

	@Override
	public BasePresenter2 getPresenter() {
		// Lazy creation keeps a single presenter, which the adapter, the click listener and the
		// result handler all share.
		if (null == presenter) {
			presenter = new UserInfoPresenter(this);
		}
		return presenter;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result leaves the blacking state unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 34: {
				Bundle b = data.getExtras();
				String result = b.getString("str");
				// Only the exact string "true" in extra "str" sets blacking on; any other value,
				// including a missing one, sets it off.
				if(TextUtils.equals("true",result)){
					presenter.setBlackingState( true);
				}else{
					presenter.setBlackingState( false);
				}
			}
			break;
			default:
				break;
		}
	}

	@Override
	public void onAfterCreate() {
		super.onAfterCreate();
		try {
			// If the parameter is not a User, the cast throws and the screen finishes. A null
			// parameter leaves the presenter without a user and the button unselected.
			User user = (User) getParam();
			if (null != user) {
				presenter.setUser(user);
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
		// With no item animator, notifyDataSetChanged redraws rows without change animations.
		recyclerView.setItemAnimator(null);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The adapter reads from the same presenter that setItemTop writes to, so a refresh shows
		// the updated flag.
		adapter = new UserInfoAdapter(presenter);
		recyclerView.setAdapter(adapter);
	}

	public View.OnClickListener followClickListener = new View.OnClickListener() {
		@Override
		public void onClick(android.view.View v) {
			if (v.getId() == R.id.tv_follow) {
				presenter.toggleFollow();
			}
		}
	};

	@Override
	public void setFollowingState(boolean following) {
		setSelected(R.id.tv_follow, following);
	}

	@Override
	public void setItemTop(int position, boolean top) {
		// Skipped before onCreateContent has built the list.
		if (null == adapter) {
			return;
		}
		try {
			// Read-modify-write through the presenter. A bad position or a null item throws, and
			// the exception is logged and swallowed.
			ItemBean itemBean = presenter.getItem(position);
			itemBean.setPlacedTop(top);
			presenter.setItem(position, itemBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void notifyDataChanged() {
		if (null != recyclerView) {
			// Posting defers the refresh to the view's UI-thread queue. The adapter is checked
			// again because it is read when the post runs.
			recyclerView.post(new Runnable() {
				@Override
				public void run() {
					if (null != adapter) {
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

}
