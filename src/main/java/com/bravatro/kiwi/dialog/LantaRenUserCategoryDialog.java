/*
 * Builds a bottom-anchored dialog that shows one user's profile card (avatar, noble frame,
 * nickname, age, medals, nameplates, tags, uid, designation) above a one-row grid of action items,
 * with an optional dropdown popup of more actions. The constructor does all setup, and choosing
 * the layout from the noble level must come first because every later findViewById searches that
 * layout. Tapping the manage button calls showCategoryPopup, which builds the PopupWindow on first
 * use and reuses it afterwards. A tap on an item in either list dismisses the dialog, which also
 * closes the popup, and reports the item through CategoryListener; a tap on the medal area sends a
 * UserForm to the same listener. The popupShown flag is shared with CategoryAdapter to pick the
 * popup styling.
 */
package com.bravatro.kiwi.dialog;

import category.CategoryItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenTextView;
import com.app.dialog.BaseDialog;
import com.app.model.BaseRuntimeData;
import com.app.model.form.UserForm;
import com.app.model.protocol.bean.Medals;
import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;
import com.app.util.DividerItemDecoration;
import com.app.views.LevelView;
import com.bravatro.kiwi.R;
import com.bravatro.kiwi.view.UidTagView;

import java.util.List;

import k.i.w.i.m.user_tag_m.UserNameplateTagsView;

import app.api.ServiceProvider;
import base.ImageLoader;
import app.listener.NormalClickListener;
import app.util.AudioIconUtil;

import app.ui.adapter.UserLabelAdapter;
import app.ui.adapter.MedalAdapter;

/**
 * Description：信息
 */
public class LantaRenUserCategoryDialog extends BaseDialog {
	public Context context;
	public List<CategoryItem> items;
	public List<CategoryItem> popupItems;
	public User user;
	public TextView nicknameView;
	public RecyclerView bigTagsRecycler;
	public RecyclerView medalRecycler;
	public LevelView levelView;
	public TextView medalTitleView;
	public AnsenTextView ageView;
	public TextView lookDetailsView;
	public TextView manageView;
	public RecyclerView recyclerView;
	public RecyclerView popupRecycler;
	public PopupWindow popupWindow;
	public CategoryListener categoryListener;
	public ImageLoader imageLoader;
	/**
	 * Color resource ids, not color values; each is passed to the DividerItemDecoration of its
	 * list.
	 */
	public int dividerColor = R.color.dialog_select_category_item_split_d8d8d8;
	public int popupDividerColor = R.color.dialog_select_category_item_split_pop;
	/**
	 * Set by showCategoryPopup and never reset here, so once it is set, any CategoryAdapter that
	 * binds rows afterwards uses popup styling, the grid's adapter included.
	 */
	public boolean popupShown = false;
	public CategoryAdapter popupAdapter;

	/**
	 * Passes an empty category, so the designation row is always hidden.
	 */
	public LantaRenUserCategoryDialog(Context context, List<CategoryItem> items, List<CategoryItem> popupItems, User user) {
		this(context, items, popupItems, user, "");
	}
	/**
	 * A category of "from_family" is the only value that can show the designation row; all other
	 * values hide it.
	 */
	public LantaRenUserCategoryDialog(Context context, List<CategoryItem> items, List<CategoryItem> popupItems, User user, String category) {
		super(context, R.style.bottom_dialog);
		// Any noble level above zero selects the noble layout. Views that only one layout has come
		// back null from findViewById.
		if(user.getNoble_level() > 0){
			setContentView(R.layout.dialog_voice_room_user_category_noble);
		}else{
			setContentView(R.layout.dialog_voice_room_user_category);
		}
		this.imageLoader = new ImageLoader(-1);
		this.context = context;
		this.user = user;
		this.items = items;
		this.popupItems = popupItems;
		ImageView iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
		imageLoader.display(user.getAvatar_url(), iv_avatar, R.mipmap.icon_default_avatar);
		// 爵位背景
		ImageView ivNoble = (ImageView)findViewById(R.id.iv_noble_bg);
		AudioIconUtil.setNobleIcon(user.getNoble_level(), ivNoble);
		ImageView ivAvatarRing = (ImageView)findViewById(R.id.iv_avatar_bg);
		// The ring is touched only when the layout has it and a frame url is present; otherwise it
		// keeps the layout's default visibility.
		if(ivAvatarRing != null && !TextUtils.isEmpty(user.getNoble_frame_url())){
			imageLoader.display(user.getNoble_frame_url(), ivAvatarRing);
			ivAvatarRing.setVisibility(View.VISIBLE);
		}

		ImageView ivReal = (ImageView)findViewById(R.id.iv_auth);
		if(user.isRealAuthPerson()){
			ivReal.setVisibility(View.VISIBLE);
		}else {
			ivReal.setVisibility(View.GONE);
		}

		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		// The nickname is parsed as HTML, so markup in it renders styled rather than as literal
		// tags.
		android.text.Spanned nickText = Html.fromHtml(user.getNickname());
		nicknameView.setText(nickText);
		ageView = (AnsenTextView) findViewById(R.id.tv_age);
		lookDetailsView = (TextView) findViewById(R.id.tv_look_details);
		manageView = (TextView) findViewById(R.id.tv_manage);
		ageView.setText(user.getAge());
		ageView.setSelected(user.isMan(),true);
		manageView.setOnClickListener(clickListener);
		lookDetailsView.setOnClickListener(clickListener);
		// Manage is only made visible here. With no popup items it keeps the layout's default.
		if (popupItems != null && !popupItems.isEmpty()) {
			manageView.setVisibility(View.VISIBLE);
		}

		// When the shown user is the current user, both buttons are hidden, which overrides the
		// visibility set just above.
		if(TextUtils.equals(BaseRuntimeData.getInstance().getUserId(), String.valueOf(user.getId()))){
			//是自己
			manageView.setVisibility(View.GONE);
			lookDetailsView.setVisibility(View.GONE);
		}

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;

		window.setAttributes(params);

		setCancelable(true);

		setCanceledOnTouchOutside(true);

		bigTagsRecycler = (RecyclerView) findViewById(R.id.rv_big_tags);
		medalRecycler = (RecyclerView) findViewById(R.id.rv_medal);
		medalTitleView = findViewById(R.id.tv_medal_title);
		levelView = (LevelView) findViewById(R.id.level_designation);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		recyclerView.setItemAnimator(null);
		recyclerView.setHasFixedSize(true);
		// The span count equals the item count, so every item sits in one row. GridLayoutManager
		// rejects a span count below 1, so items must not be empty.
		recyclerView.setLayoutManager(new GridLayoutManager(context, items.size()));
		CategoryAdapter adapter = new CategoryAdapter(context, items);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, dividerColor));
		List<Medals> list = user.getMedals();

		  // A hidden-medal flag takes precedence. A visible user with a null or empty medal list
		  // leaves the medal area at its layout default.
		  if (user.isHiddenMedal()) {
			 setViewVisibilityById(R.id.arl_medal, View.GONE);
		 } else if (list != null && list.size() > 0) {
			  medalTitleView.setText(AudioIconUtil.buildStyledText("荣耀殿堂", "\n已收集"+user.getMedal_num()+"枚", "#E68B20", "#C09C69", 14, 11, true, false));
			 setViewVisibilityById(R.id.arl_medal, View.VISIBLE);
			 MedalAdapter adapter1 = new MedalAdapter(getContext(),list);
			 // Reverse layout together with stackFromEnd anchors the medals at the opposite side
			 // from the usual start.
			 LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,true);
			 manager.setStackFromEnd(true);
			 medalRecycler.setLayoutManager(manager);
			 medalRecycler.setAdapter(adapter1);
		 }
		findViewById(R.id.view_medal_top_click).setOnClickListener(this.clickListener);
		 UserNameplateTagsView untv = findViewById(R.id.untv);
		 untv.update(user.getNameplate_urls());

		if (user.getNoble_big_tags() != null && user.getNoble_big_tags().size() > 0) {
			setViewVisibilityById(R.id.rv_big_tags, View.VISIBLE);
			 UserLabelAdapter adapter1 = new UserLabelAdapter(user.getNoble_big_tags(),null);
			 bigTagsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
			 bigTagsRecycler.setAdapter(adapter1);
		 } else {
			setViewVisibilityById(R.id.rv_big_tags, View.GONE);
		 }

		UidTagView uidTagV = findViewById(R.id.uid_tag_view);
		uidTagV.setCopyEnabled(false);
		uidTagV.setUseSuperNumber(true);
		uidTagV.update(user);

		// Both the from_family source and a non-null designation are required to show the level
		// view.
		if (TextUtils.equals("from_family", category) && user.getDesignation() != null) {
			setViewVisibilityById(R.id.level_designation, View.VISIBLE);
			levelView.setDesignation(user.getDesignation(), true);
		} else {
			setViewVisibilityById(R.id.level_designation, View.GONE);
		}
	}

	/**
	 * The popup is closed first and nulled, so a later showCategoryPopup builds a fresh one
	 * instead of reusing a dismissed window.
	 */
	@Override
	public synchronized void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		super.dismiss();
	}

	public void setCategoryListener(CategoryListener l) {
		categoryListener = l;
	}

	/**
	 * Does nothing when there are no popup items. It sets popupShown before any adapter binds, so
	 * popup rows get the popup styling.
	 */
	public void showCategoryPopup(View anchor) {
		if (popupItems == null || popupItems.isEmpty()) return;

		popupShown = true;
		if (popupWindow == null) {
			View contentView = LayoutInflater.from(context).inflate(R.layout.popup_voice_category_item, null);
			popupRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerview);
			popupRecycler.setItemAnimator(null);
			popupRecycler.setHasFixedSize(true);
			popupRecycler.setLayoutManager(new LinearLayoutManager(context));
			popupAdapter = new CategoryAdapter(context, popupItems);
			popupRecycler.setAdapter(popupAdapter);
			popupRecycler.addItemDecoration(new DividerItemDecoration(getContext(), 1, popupDividerColor, 0.5f));
			// The popup is a fixed 80dp wide, fits its content in height, and is focusable.
			popupWindow = new PopupWindow(contentView, DisplayHelper.dp2px(80),
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A transparent background drawable, together with outside-touchable, lets a tap
			// outside the popup close it.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.setOutsideTouchable(true);
		} else {
			// The reuse path swaps in the current popupItems and rebinds every row, because
			// setItems alone does not notify the list.
			popupAdapter.setItems(popupItems);
			popupAdapter.notifyDataSetChanged();
		}

		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		// The horizontal offset of -40dp is half the popup's 80dp width, so the popup's center
		// lines up with the anchor's left edge, just below the anchor.
		popupWindow.showAsDropDown(anchor, -DisplayHelper.dp2px(40), 0, Gravity.NO_GRAVITY);
	}

	/**
	 * Routes by view id. Look details opens the profile route with this user's id, manage opens
	 * the popup under the tapped view, and the medal area sends the user form.
	 */
	public NormalClickListener clickListener = new NormalClickListener() {
		@Override
		public void onNormalClick(View v) {
			if (v.getId() == R.id.tv_look_details) {
				ServiceProvider.getAppNavigator().getRouter().openUrl("app://users/profile?user_id=" + user.getId());
			} else if (v.getId() == R.id.tv_manage) {
				showCategoryPopup(v);
			} else if (v.getId() == R.id.view_medal_top_click) {
				sendUserForm();
			}
		}
	};

	/**
	 * Copies the id, sex, nickname and avatar url into a new form. Without a listener the form is
	 * dropped.
	 */
	public final void sendUserForm() {
		UserForm uf = new UserForm();
		uf.setUserid(user.getId());
		uf.setSex(user.getSex());
		uf.setNickName(user.getNickname());
		uf.setAvatar_url(user.getAvatar_url());
		if (null != categoryListener)
			categoryListener.onUserFormSubmitted(uf);
	}


	/**
	 * A non-static inner class, so each row reads the dialog's popupShown, categoryListener and
	 * user, and calls the dialog's dismiss.
	 */
	public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
		public Context context;
		public List<CategoryItem> items;

		public CategoryAdapter(Context context, List<CategoryItem> items) {
			this.context = context;
			this.items = items;
		}

		@NonNull
		@Override
		public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(context).inflate(R.layout.item_select_category, parent, false);
			return new CategoryViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(@NonNull CategoryViewHolder holder, @SuppressLint("RecyclerView") final int position) {
			final CategoryItem item = items.get(position);
			holder.nameView.setText(item.getName());
			if (TextUtils.isEmpty(item.getTip())) {
				holder.tipView.setVisibility(View.GONE);
			} else {
				holder.tipView.setText(item.getTip());
				holder.tipView.setVisibility(View.VISIBLE);
			}

			// Items shown in the popup use the popup's colors and smaller text
			if (popupShown) {
				holder.nameView.setTextColor(context.getResources().getColor(R.color.white_normal));
				holder.tipView.setTextColor(Color.parseColor("#ADAFBB"));
				holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				holder.tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
			} else {
				// The grid branch leaves the tip color at its layout default.
				holder.nameView.setTextColor(context.getResources().getColor(R.color.other_color));
				holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				holder.tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			}

			// The send-gift row is matched by its localized label text and turned red. A
			// textColorRes further down still overrides this, so the order of precedence is item
			// color, then send-gift red, then the base style.
			if (item.getName().equals(context.getString(R.string.send_gift))) {
				holder.nameView.setTextColor(Color.parseColor("#FF333B"));
			}

			// An icon resource of -1 means the item has no icon.
			if (item.getIconRes() != -1) {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.iconView.setImageResource(item.getIconRes());
			} else {
				holder.iconView.setVisibility(View.GONE);
			}

			if (item.getTextColorRes() != -1) {
				holder.nameView.setTextColor(context.getResources().getColor(item.getTextColorRes()));
			}

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing first also closes the popup. The position is the one captured at
					// bind time, and the item is read from whichever list the adapter holds when
					// the tap happens.
					dismiss();
					if (categoryListener != null) {
						categoryListener.onCategorySelected(position, items.get(position), user);
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		/**
		 * Does not notify the RecyclerView, so callers must refresh it themselves, as
		 * showCategoryPopup does.
		 */
		public void setItems(List<CategoryItem> items) {
			this.items = items;
		}

		public class CategoryViewHolder extends RecyclerView.ViewHolder {
			public TextView nameView;
			public ImageView iconView;
			public TextView tipView;
			public View containerView;

			public CategoryViewHolder(@NonNull View itemView) {
				super(itemView);
				nameView = itemView.findViewById(R.id.tv_name);
				tipView = itemView.findViewById(R.id.tv_tip);
				iconView = itemView.findViewById(R.id.iv_image);
				containerView = itemView.findViewById(R.id.category_main_container);
			}
		}
	}

	public interface CategoryListener {
		void onCategorySelected(int position, CategoryItem item, User user);
		void onUserFormSubmitted(UserForm uf);
	}
}
