/*
 * A bottom chat input bar: a FrameLayout that inflates one of five layouts chosen by a styled
 * attribute, then wires a text box, a send button, an emoticon panel, a voice switch and voice
 * button, and a keyboard-watching layout. Two flags track the input state: softInputShown follows
 * the keyboard listener, and currentMode flips between modeKeyboard and modePanel as the keyboard
 * hides or appears. Panels open and close by animating the height of bottomLayout. Opening sets
 * the window to ADJUST_NOTHING and closing sets it back to ADJUST_RESIZE. Drafts are stored in
 * SPManager per conversation. Events go out through Callback and MenuItemClickListener, and
 * unbindListeners tears the view down at the end.
 */
package c.y.l.m.chatinputau;

import app.voice.VoiceRecordListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.y.l.m.chatinput.keyboard.KeyboardCylLayout;
import c.y.l.m.chatinputau.voice.VoiceCylAuButton;

import com.ansen.shape.AnsenLinearLayout;
import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.Emoticon;
import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.util.SPManager;
import c.y.l.m.chatinput.EmoticonCylEditText;
import c.y.l.m.chatinput.EmoticonCylLayout;

/**
 * 底部输入框相关控制整合类
 */
public class ChatInputCylAu extends FrameLayout implements View.OnLayoutChangeListener {

	/**
	 * 表情面板高度，默认220dp
	 */
	public int panelHeight = DisplayHelper.dp2px(220);

	/** 输入框 */
	public EmoticonCylEditText etContent;
	/** 面板容器 */
	public RelativeLayout bottomLayout;
	/** 发送按钮 */
	public TextView sendButton;
	/** 表情按钮 */
	public ImageView emoticonButton;
	/** 语音切换按钮 */
	public ImageView voiceSwitch;
	/** 语音输入按钮 */
	public VoiceCylAuButton voiceButton;
	/** 表情面板 */
	public EmoticonCylLayout emoticonLayout;
	/** 最外层面板 */
	public View inputView;
	/** 是否显示语音切换按钮 */
	public boolean voiceButtonShown = true;
	/** 回调 */
	public Callback callback;
	/** 所有支持高度改变的面板 */
	public View[] panelViews;

	/** 用来判断软键盘是否弹出的 */
	public KeyboardCylLayout keyboardLayout;
	/** 会话类型，用于草稿存储 */
	public int conversationType = -1;
	/** 会话 id */
	public int conversationId = -1;
	/** 是否显示软键盘 */
	public boolean softInputShown = false;

	/**
	 * Runs when the keyboard's send action fires. Returning false lets the editor go on with its
	 * default handling after the text has been passed to sendMessage.
	 */
	public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEND
					&& etContent.getText() != null) {
				String text = etContent.getText().toString().trim();
				sendMessage(text);
			}
			return false;
		}
	};

	public ChatInputCylAu(Context context) {
		this(context, null);
	}

	public ChatInputCylAu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChatInputCylAu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	/**
	 * 界面样式，决定加载的布局
	 */
	public int viewStyle;

	/**
	 * Called once from the constructor. The layout must be inflated before any findViewById, and
	 * panelViews must exist before bindListeners and the later panel lookups use them.
	 */
	public void initView(Context context, AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ChatInput2);
		// The default is -1, and any value outside 0 to 4 also keeps the default layout chosen
		// just below.
		viewStyle = a.getInt(
				R.styleable.ChatInput2_initialViewStyle, -1);
		int layoutResId = R.layout.layout_chat_input_default_cyl_au;
		switch (viewStyle) {
			case 0:
				layoutResId = R.layout.layout_chat_input_default_cyl_au;
				break;
			case 1:
				layoutResId = R.layout.layout_chat_input_live_cyl_au;
				break;
			case 2:
				layoutResId = R.layout.layout_chat_input_dynamic_cyl_au;
				break;
			case 3:
				layoutResId = R.layout.layout_chat_input_group_cyl_au;
				break;
			case 4:
				layoutResId = R.layout.layout_chat_input_service_cyl_au;
				break;
		}

		inputView = LayoutInflater.from(getContext()).inflate(layoutResId,
				ChatInputCylAu.this, true);


		etContent = inputView.findViewById(R.id.et_content);
		contentContainer = (AnsenLinearLayout) inputView.findViewById(R.id.all_et_content_container);
		voiceSwitch = findViewById(R.id.iv_voice);
		// The voice switch starts in the selected state, so the first tap on it goes to
		// switchToKeyboard, not to showVoiceInput.
		voiceSwitch.setSelected(true);
		voiceButton = findViewById(R.id.btn_voice);
		emoticonLayout = inputView
				.findViewById(R.id.el_emoticon_panel);
		emoticonButton = findViewById(R.id.iv_emoticon);
		sendButton = findViewById(R.id.tv_send);
		keyboardLayout = findViewById(R.id.keyboard_layout);
		bottomLayout = findViewById(R.id.rl_bottom);

		initPanelViews();
		bindListeners();
		a.recycle();
		// The red-dot state is read only here, at construction time. It needs a current user from
		// BaseRuntimeData, because user.getId() is called on it.
		updateRedpacketPoint();
	}

	public void bindListeners() {
		// onLayoutChange has an empty body, so this registration has no effect yet.
		inputView.addOnLayoutChangeListener(this);
		bindClick(sendButton, clickListener);
		bindClick(emoticonButton, clickListener);
		bindClick(voiceSwitch, clickListener);
		bindClick(etContent, clickListener);
		// function panel
		bindClickById(R.id.tv_camera, clickListener);
		bindClickById(R.id.tv_image, clickListener);
		bindClickById(R.id.iv_camera, clickListener);
		bindClickById(R.id.iv_image, clickListener);
		bindClickById(R.id.tv_call, clickListener);
		bindClickById(R.id.tv_gift, clickListener);
		if (emoticonLayout != null) {
			emoticonLayout.setCallback(emoticonCallback);
		}
		if (etContent != null) {
			etContent.addTextChangedListener(textWatcher);
			etContent.setOnEditorActionListener(editorActionListener);
			etContent.setOnLayoutComplete(layoutListener);
		}
		// 监听软键盘是否显示
		keyboardLayout
				.setKeyboardListener(new KeyboardCylLayout.KeyboardListener() {

					// The mode works as a two-state flip. The keyboard showing while in keyboard
					// mode moves to modePanel, and the keyboard hiding while in modePanel moves
					// back. Any other pair of mode and visibility leaves the mode as it is.
					@Override
					public void onKeyboardVisibilityChanged(boolean show,
															int storedKeyboardHeight) {
						softInputShown = show;
						if (currentMode == modePanel && !show) {
							// onPanelHidden fires here only when the keyboard closes with no panel
							// taking its place. A keyboard-to-panel swap leaves a panel visible,
							// so no callback is sent for it.
							if (callback != null && getOpenPanelView() == null) {
								// 软键盘收起且没有可见面板时，回调面板隐藏
								callback.onPanelHidden();
							}
							currentMode = modeKeyboard;
						} else if (currentMode == modeKeyboard && show) {
							currentMode = modePanel;
						}
					}
				});

		if (callback != null) {
			callback.onReady();
		}
	}

	/**
	 * 设置视图已选模式。
	 */
	public final void setViewSelected(View view, boolean selected) {
		if (view == null) {
			return;
		}
		view.setSelected(selected);
	}

	/**
	 * 隐藏所有输入面板和软键盘
	 */
	public void hideAll() {
		// When the keyboard is up, only the keyboard is hidden. Otherwise the first visible panel
		// is animated closed. Both toggle buttons are deselected in either case.
		MLog.i("devlog", "hideSoftInput");
		if (softInputShown) {
			requestHideKeyboard();
		} else {
			View view = getVisiblePanel();
			if (view != null) {
				closeVisiblePanel(true, animDuration);
			}
		}
		setViewSelected(voiceSwitch, false);
		setViewSelected(emoticonButton, false);
	}

	/**
	 * 设置软键盘startMode。
	 *
	 * @param mode WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING,
	 *             WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
	 */
	public final void setWindowSoftInputMode(int mode) {
		// The host context is expected to be an Activity. The window attributes are written only
		// when the mode really changes, which saves a setAttributes call that would do nothing.
		Activity activity = (Activity) getContext();
		if (activity == null) {
			return;
		}
		if (activity.isFinishing()) {
			return;
		}
		WindowManager.LayoutParams params = activity.getWindow()
				.getAttributes();
		if (params.softInputMode != mode) {
			params.softInputMode = mode;
			activity.getWindow().setAttributes(params);
		}
	}

	/**
	 * 拦截Activity的点击事件，根据输入状态模式，可以选择性的自动关闭未完全收起的键盘或面板
	 *
	 * @param ev
	 * @return true表示拦截
	 */
	public boolean handleTouch(MotionEvent ev) {
		return handleTouch(ev, null);
	}

	/**
	 * 保存草稿内容
	 */
	public void saveDraft() {
		// Nothing is saved until loadDraft has set a conversation type. The key joins the type and
		// id as text: type 1 and id 23 give "lastContent123".
		if (conversationType == -1 || etContent.getText() == null) {
			return;
		}
		String content = etContent.getText().toString();
		SPManager.getInstance().putString(
				"lastContent" + conversationType
						+ conversationId, content);
	}

	/**
	 * 加载草稿
	 *
	 * @param conversationType
	 * @param conversationId
	 */
	public void loadDraft(int conversationType, int conversationId) {
		this.conversationType = conversationType;
		this.conversationId = conversationId;
		// The same key format as saveDraft. An empty or missing draft clears the box, so text left
		// over from a previous conversation does not carry over.
		String content = SPManager.getInstance().getString(
				"lastContent" + conversationType + conversationId);
		if (TextUtils.isEmpty(content)) {
			etContent.setText("");
		} else {
			etContent.setText(content);
		}
		moveCursorToEnd();
	}

	/**
	 * 解绑监听者
	 */
	public void unbindListeners() {
		// The listeners are detached, the voice button is released and set to null, and all child
		// views are removed. After this call the methods that use voiceButton or the child views
		// expect it to be non-null and attached, so the view should be thrown away.
		inputView.removeOnLayoutChangeListener(this);
		bindClick(sendButton, null);
		bindClick(emoticonButton, null);
		bindClick(voiceSwitch, null);
		bindClick(etContent, null);
		if (voiceButton != null) {
			voiceButton.setOnLongClickListener(null);
			voiceButton.release();
			voiceButton = null;
		}
		if (emoticonLayout != null) {
			emoticonLayout.setCallback(null);
			emoticonLayout.destroy();
		}
		if (etContent != null) {
			etContent.setOnEditorActionListener(null);
			etContent.setOnLayoutComplete(null);
		}
		removeAllViews();
		if (null != keyboardLayout) {
			keyboardLayout.setKeyboardListener(null);
		}
	}

	/**
	 * This is static, so one 800 ms window applies to every instance. lastClickTime is kept per
	 * instance.
	 */
	public static long doubleClickInterval = 800;


	/**
	 * The send button, the editor send action and quick-phrase items all share one debounce
	 * window. A tap that is debounced is dropped, even when the text differs from the last one
	 * sent.
	 */
	public final void sendMessage(String text) {
		if (isDoubleClick()) {
			return;
		}
		if (!TextUtils.isEmpty(text) && callback != null) {
			callback.onMessageSend(0, text);
		}
	}

	/**
	 * Voice mode hides the text container and locks focus off the text box. The keyboard or the
	 * open panel is then closed, depending on which one is up.
	 */
	public void showVoiceInput() {
		// 切换为状态为选中
		setViewSelected(voiceSwitch, true);
		applyVisibility(voiceButton, View.VISIBLE);
		setScrollContainerVisible(false);
		setEditFocusLocked(true);
		if (softInputShown) {
			requestHideKeyboard();
		} else {
			setViewSelected(emoticonButton, false);
			closeVisiblePanel(true, animDuration);
		}
	}

	public long lastClickTime;

	public final boolean isViewSelected(View view) {
		return view != null && view.isSelected();
	}

	/**
	 * The flow depends on the current state. With the keyboard up, the panel replaces it at once,
	 * with no animation. When another panel is visible, the panels swap in place at the new height
	 * with an enter animation. When coming from voice mode, the text box comes back and the panel
	 * grows in. If the same panel is already open, it is closed and onPanelShown is skipped.
	 */
	public final void showPanel(View panelView, int panelHeight, boolean hideSoftInput) {
		if (softInputShown) {
			switchPanel(false, 0, panelView, panelHeight);
		} else {
			if (hasVisiblePanelExcept(panelView)) { // 切换面板
				setEditFocusLocked(!hideSoftInput);
				// hidePanels only makes the panels GONE. bottomLayout stays visible, so its height
				// is set directly and the new panel slides in without a height animation.
				hidePanels(true);
				ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
				layoutParams.height = panelHeight;
				bottomLayout.setLayoutParams(layoutParams);
				applyVisibility(panelView, View.VISIBLE);

				panelView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.chatinput_bottom_enter_cyl));
			} else if (isViewVisible(voiceButton)) { // 从语音转换到面板
				setViewSelected(voiceSwitch, false);
				applyVisibility(voiceButton, View.GONE);
				setScrollContainerVisible(true);

				setEditFocusLocked(!hideSoftInput);
				switchPanel(true, animDuration, panelView, panelHeight);
			} else {
				if (isViewVisible(panelView)) {
					hidePanelView(true, animDuration, panelView);
					return;
				} else {
					setEditFocusLocked(!hideSoftInput);
					switchPanel(true, animDuration, panelView, panelHeight);
				}
			}
		}

		if (callback != null) {
			callback.onPanelShown(panelView);
		}
	}

	/**
	 * Example: with lastClickTime at 10000 and now at 10500, the interval of 500 is below 800, so
	 * this returns true and the timestamp stays the same. A call at 10900 gives 900, which returns
	 * false and stores 10900. Because lastClickTime starts at 0, the first call passes.
	 */
	public boolean isDoubleClick() {
		long now = System.currentTimeMillis();
		long interval = now - lastClickTime;
		if (interval < doubleClickInterval) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public boolean isPanelShowing() {
		// While the keyboard is up, modePanel is the normal state, so "showing" also covers an
		// open keyboard, not only a visible panel.
		return getVisiblePanel() != null
				|| (softInputShown && currentMode == modePanel);
	}

	/**
	 * The height of bottomLayout grows from 0 to panelHeight: the default 220dp takes 100 ms with
	 * animDuration. Visibility is set in onAnimationStart, so the panel first appears at zero
	 * height, not at full size.
	 */
	public final void expandBottomPanel(final View panelView, int panelHeight, long duration) {
		ValueAnimator mPanelAnimator = ValueAnimator.ofInt(0, panelHeight);
		addHeightUpdater(mPanelAnimator, bottomLayout); // 增加高渐变动画
		mPanelAnimator.setDuration(duration);
		mPanelAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				applyVisibility(bottomLayout, View.VISIBLE);
				applyVisibility(panelView, View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animMoveToMiddle) {
			}
		});
		mPanelAnimator.start();
	}

	public int animDuration = 100;

	/**
	 * The parameter is a lock flag. true makes the text box unfocusable so taps cannot raise the
	 * keyboard. false makes it focusable again and requests focus.
	 */
	public final void setEditFocusLocked(boolean hideSoftInput) {
		etContent.setFocusable(!hideSoftInput);
		etContent.setFocusableInTouchMode(!hideSoftInput);
		if (!hideSoftInput) {
			etContent.requestFocus();
		}
	}

	public final void applyVisibility(View view, int visibility) {
		if (view == null) {
			return;
		}
		view.setVisibility(visibility);
	}


	/**
	 * A touch counts as outside only when it lies above this view's top edge on screen and not
	 * within skipView's visible rectangle. Example: with the top at y 1500, a touch at y 800 is
	 * outside. With a null skipView the rectangle is empty and never matches.
	 */
	public final boolean isOutsideTouch(MotionEvent ev, View skipView) {
		Rect rect = new Rect();
		if (skipView != null) {
			skipView.getGlobalVisibleRect(rect);
		}
		int[] location = {0, 0};
		getLocationOnScreen(location);
		if (ev != null && getContext() != null) {
			//判断是否处于需要过滤的view中
			if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				return false;
			}
			if (ev.getRawY() < location[1]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Calls the voice button's scheduleStart only while the button exists, since unbindListeners
	 * sets it to null.
	 */
	public void stopVoiceRecording() {
		if (voiceButton != null) {
			voiceButton.scheduleStart();
		}
	}

	/**
	 * null slots in panelViews are skipped, because isViewVisible returns false for null.
	 */
	public final boolean hasVisiblePanelExcept(View panelView) {
		for (View view : panelViews) {
			if (view != panelView && isViewVisible(view)) {
				return true;
			}
		}
		return false;
	}

	public final void initPanelViews() {
		// There are three slots, but only slot 0, the emoticon panel, is ever filled. The loops
		// over panelViews skip the empty slots.
		panelViews = new View[3];
		if (emoticonLayout != null)
			panelViews[0] = emoticonLayout;
	}

	public final boolean isPointInView(View view, int x, int y) {
		if (view == null) {
			return false;
		}
		// 获取View的坐标
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		int viewX = location[0];
		// 得到View的左上角顶点y坐标。
		int viewY = location[1];

		// The bounds are inclusive and use the measured size. Example: a view at (0, 1000) that is
		// 100 tall matches any y from 1000 to 1100.
		if (y >= viewY && y <= viewY + view.getMeasuredHeight()
				&& x >= viewX && x <= viewX + view.getMeasuredWidth()) {
			return true;
		} else {
			return false;
		}
	}

	public void showSoftInput() {
		setEditFocusLocked(false);
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null)
			return;
		imm.showSoftInput(etContent, 0);

		if (callback != null) {
			callback.onInputFocused();
		}
	}

	/**
	 * With a panel open, the keyboard is asked for at once, and the panel is removed without
	 * animation 300 ms later through hideKeyboardRunnable. In voice mode, the text container is
	 * restored before the keyboard is shown.
	 */
	public void switchToKeyboard() {
		View panelView = getVisiblePanel();
		setViewSelected(emoticonButton, false);
		setViewSelected(voiceSwitch, false);
		if (panelView != null) {
			if (hideKeyboardRunnable != null) {
				panelView.postDelayed(hideKeyboardRunnable, 300);
			}
			setViewSelected(emoticonButton, false);
		} else if (isViewVisible(voiceButton)) { // 语音模式切换
			setViewSelected(voiceSwitch, false);
			applyVisibility(voiceButton, View.GONE);
			setScrollContainerVisible(true);
		}
		showSoftInput();
	}

	public Runnable hideKeyboardRunnable = new Runnable() {
		@Override
		public void run() {
			closePanel();
		}
	};

	public final View getVisiblePanel() {
		for (View view : panelViews) {
			if (isViewVisible(view)) {
				return view;
			}
		}
		return null;
	}

	public final boolean isViewVisible(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	public final void bindClick(View view, OnClickListener listener) {
		if (view == null) {
			return;
		}
		view.setOnClickListener(listener);
	}

	public void moveCursorToEnd() {
		if (etContent.getText() != null && etContent.getText().length() > 0) {
			etContent.setSelection(etContent.getText().length());
		}
	}

	/**
	 * Each animation frame writes the animated int into the view's layout height. This makes the
	 * view re-layout every frame, and the panel below is revealed or clipped to match.
	 */
	public void addHeightUpdater(ValueAnimator va, final View view) {
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int h = (int) ((Integer) animation.getAnimatedValue())
						.intValue();
				android.view.ViewGroup.LayoutParams layoutParams = view
						.getLayoutParams();
				layoutParams.height = h;
				view.setLayoutParams(layoutParams);
			}

		});
	}

	public boolean getCanOpenUEPanelView() {
		return canOpenUEPanel;
	}

	public String getCheckedHintText() {
		return checkedHintText == null ? "" : checkedHintText;
	}

	public String getDefaultHintText() {
		return defaultHintText == null ? "" : defaultHintText;
	}

	public EmoticonCylEditText getEtContent() {
		return etContent;
	}

	public boolean getHaveSwitchButton() {
		return haveSwitchButton;
	}

	public String checkedHintText;

	public String defaultHintText;

	/**
	 * Both filter sets default to a 50-character limit. They are applied only through the
	 * checked-change listener, and only when checkedFilterEnabled is true.
	 */
	public InputFilter[] checkedFilters = new InputFilter[]{new InputFilter.LengthFilter(50)};

	public InputFilter[] defaultFilters = new InputFilter[]{new InputFilter.LengthFilter(50)};

	public boolean checkedFilterEnabled = false;

	/**
	 * Restores ADJUST_RESIZE so the window resizes for the keyboard again. On the animated path,
	 * bottomLayout shrinks from the panel's current height to 0 and stays VISIBLE at height 0, and
	 * only the panel becomes GONE. The non-animated path hides both, and only if bottomLayout was
	 * visible.
	 */
	public final void hidePanelView(boolean singleFrame, final long duration, final View view) {
		setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		if (singleFrame) {

			ValueAnimator mPanelAnimator = ValueAnimator.ofInt(view.getHeight(),
					0);
			addHeightUpdater(mPanelAnimator, bottomLayout); // 增加高渐变动画
			mPanelAnimator.setDuration(duration);
			mPanelAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					applyVisibility(view, View.GONE);
					postDelayed(() -> {
						// This check runs 200 ms after the hide. If the keyboard has pushed the
						// mode to modePanel by then, no hidden callback is sent.
						if (callback != null && currentMode == modeKeyboard) {//键盘模式时回调面板收起
							callback.onPanelHidden();
						}
					}, 200);
				}

			});
			mPanelAnimator.start();
		} else {
			if (bottomLayout.getVisibility() == View.VISIBLE) {
				applyVisibility(bottomLayout, View.GONE);
				applyVisibility(view, View.GONE);
				postDelayed(new Runnable() {

					@Override
					public void run() {
						if (callback != null && currentMode == modeKeyboard) {
							callback.onPanelHidden();
						}
					}
				}, 200);
			}
		}

	}

	public void requestHideKeyboard() {
		hideSoftKeyboard(true);
	}

	public final void bindClickById(int viewId, OnClickListener clickListener2) {
		bindClick(findViewById(viewId), clickListener2);
	}

	public void hidePanels(boolean isShowAnim) {
		for (View panelView : panelViews) {
			if (isViewVisible(panelView)) {
				applyVisibility(panelView, View.GONE);
			}
		}
	}

	/**
	 * Despite the name, the flag only sets the focus lock before the keyboard is dismissed.
	 * Passing false keeps the text box focusable.
	 */
	public void hideSoftKeyboard(boolean hideSoftInput) {
		setEditFocusLocked(hideSoftInput);
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null)
			return;
		imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (callback != null) {
			callback.onReady();
		}
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
							   int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
	}

	/**
	 * Only the first visible panel is closed. With at most one panel ever shown, that is enough.
	 */
	public final void closeVisiblePanel(boolean isShowAnim, long duration) {
		for (View view : panelViews) {
			if (isViewVisible(view)) {
				hidePanelView(isShowAnim, duration, view);
				break;
			}
		}
	}


	public void setBtnText(String str) {
		if (!TextUtils.isEmpty(str)) {
			sendButton.setText(str);
		}
	}

	/**
	 * When the views already exist, the new callback gets onReady at once, so it does not have to
	 * wait for the next layout.
	 */
	public void setCallback(Callback cb) {
		callback = cb;
		if (etContent != null && cb != null) {
			cb.onReady();
		}
	}

	public boolean canOpenUEPanel;

	public void setCanOpenUEPanelView(boolean canOpenUEPanel) {
		this.canOpenUEPanel = canOpenUEPanel;
	}

	public void setContent(String str) {
		if (etContent == null)
			return;
		etContent.setText(str);
	}

	public void setFilters(InputFilter[] filters) {
		if (etContent != null && filters != null) {
			etContent.setFilters(filters);
		}
	}

	public void setHint(String hint) {
		if (etContent != null && hint != null) {
			etContent.setHint(hint);
		}
	}

	/**
	 * Replaces every filter on the text box with a single length limit of the given size, which
	 * drops any filters set earlier.
	 */
	public void setMaxEms(int emoji) {
		if (etContent != null) {
			etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(emoji)});
		}
	}

	public MenuItemClickListener menuItemListener;

	public void setMenuItemOnClick(MenuItemClickListener listener) {
		menuItemListener = listener;
	}

	/**
	 * A missing menu listener only logs the tapped type, and nothing is dispatched.
	 */
	private void setGvMorePanelViewOnClickListener(String type) {
		if (menuItemListener == null) {
			MLog.r("devlog", "type ==" + type + "; position == -1 -->获取键盘菜单点击事件异常");
		} else {
			menuItemListener.onMenuItemClick(type);
		}
	}

	public void setShowVoiceBtn(boolean isShow) {
		voiceButtonShown = isShow;
		if (!isShow) {
			applyVisibility(voiceSwitch, View.GONE);
		} else {
			applyVisibility(voiceSwitch, View.VISIBLE);
		}
	}

	public int modeKeyboard = 1;

	public int modePanel = 2;

	public int currentMode = modeKeyboard;

	public View targetView;

	public void setTargetView(View targetView) {
		this.targetView = targetView;
	}

	public void setVoiceListener(VoiceRecordListener voiceRecordListener) {
		voiceButton.setVoiceListener(voiceRecordListener);
	}

	public final void setScrollContainerVisible(boolean flag) {
		if (null != contentContainer) {
			applyVisibility(contentContainer, flag ? VISIBLE : GONE);
		}
	}

	/**
	 * 根据输入状态关闭面板或软键盘
	 *
	 * @param ev
	 * @param skipView 点击在此View内时不处理
	 * @return true表示拦截
	 */
	public boolean handleTouch(MotionEvent ev, View skipView) {
		if (ev.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		boolean inTargetView = isPointInView(targetView, (int) ev.getRawX(), (int) ev.getRawY());
		if (isPanelShowing() && isOutsideTouch(ev, skipView)) {
			if (getVisiblePanel() != null) {
				setViewSelected(emoticonButton, false);
				closeVisiblePanel(true, animDuration);
				setEditFocusLocked(true);
				return true;
			}
			if (softInputShown && currentMode == modePanel) {
				if (!inTargetView) {
					requestHideKeyboard();
				}
				return true;
			}
		}
		return false;
	}

	public final void closePanel() {
		// Closes the panel without animation: a zero duration goes through the instant branch of
		// hidePanelView.
		closeVisiblePanel(false, 0L);
	}

	public TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// A double line break is cut by dropping its second newline and resetting the text.
			// setText runs this watcher again, so the callback may get the shortened text twice,
			// first from the nested call.
			if (s != null && s.toString().contains("\n\n")) {
				// Example: "a\n\nb" has its pair at index 1. Joining subSequence(0, 2), which is
				// "a\n", with subSequence(3, 4), which is "b", gives "a\nb". Each pass removes
				// only the first pair.
				int index = s.toString().indexOf("\n\n");
				s = TextUtils.concat(s.subSequence(0, index + 1), s.subSequence(index + 2, s.length()));
				etContent.setText(s);
				moveCursorToEnd();
			}
			if (callback != null) {
				callback.onTextChanged3(s);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Text made only of whitespace, such as "   ", counts as empty, so the send button is
			// hidden.
			if (TextUtils.isEmpty(s) || s.toString().trim().length() <= 0) {
				applyVisibility(sendButton, View.GONE);
			} else {
				applyVisibility(sendButton, View.VISIBLE);
			}
		}
	};

	public boolean haveSwitchButton;

	public void startVoiceInput(Activity activity, String name) {
		voiceButton.initWithDefaultType(activity, name,viewStyle);
	}

	/**
	 * ADJUST_NOTHING stops the window from resizing while the panel takes the keyboard's place.
	 * The instant branch sets the height, shows the panel, and then dismisses the keyboard while
	 * keeping the text box focusable.
	 */
	public final void switchPanel(final boolean isShowAnim, final long duration, View panelView, int panelHieght) {

		setWindowSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		if (isShowAnim) {
			expandBottomPanel(panelView, panelHieght, duration);
		} else {
			android.view.ViewGroup.LayoutParams layParams = bottomLayout.getLayoutParams();
			layParams.height = panelHieght;
			bottomLayout.setLayoutParams(layParams);
			applyVisibility(bottomLayout, View.VISIBLE);
			applyVisibility(panelView, View.VISIBLE);
			hideSoftKeyboard(false);
		}
	}


	public final void updateRedpacketPoint() {
		User user = BaseRuntimeData.getInstance().getUser();
		// The per-user flag defaults to true, so the dot shows until the flag is stored as false.
		// INVISIBLE keeps the dot's space in the layout.
		boolean hasShow = SPManager.getInstance().getBoolean("showRedpacketPointKey" + user.getId(), true);
		setViewVisibilityById(R.id.view_redpacket_point, hasShow ? VISIBLE : INVISIBLE);
	}

	public final void setViewVisibilityById(int id, int visibility) {
		applyVisibility(findViewById(id), visibility);
	}

	public interface Callback {

		void onPanelShown(View view);

		void onInputFocused();

		void onPanelHidden();

		void onInputReset();

		void onMessageSend(int type, String text);

		void onTextChanged3(CharSequence text);

		void onReady();
	}

	public void togglePanel() {

		// The emoticon button's selected state is the toggle flag. When it is set, the bar returns
		// to the keyboard. Otherwise the emoticon panel opens at panelHeight with focus locked.
		// Either way, voice is deselected.
		if (isViewSelected(emoticonButton)) {
			switchToKeyboard();
			setViewSelected(emoticonButton, false);
		} else {
			showPanel(emoticonLayout, panelHeight, true);
			setViewSelected(emoticonButton, true);
		}

		setViewSelected(voiceSwitch, false);
	}

	public View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dispatch is by view id. tv_item sends the tapped TextView's own trimmed text, and
			// the camera, image, call and gift ids map to fixed type strings for the menu
			// listener.
			if (v.getId() == R.id.tv_send) {// send
				String text = etContent.getText().toString().trim();
				sendMessage(text);
			} else if (v.getId() == R.id.iv_voice) {// 语音输入
				if (voiceSwitch.isSelected()) {
					switchToKeyboard();
				} else {
					showVoiceInput();
				}
			} else if (v.getId() == R.id.iv_emoticon) {// 表情面板
				togglePanel();
			} else if (v.getId() == R.id.et_content) { // 点击输入框
				switchToKeyboard();
			} else if (v.getId() == R.id.tv_item) {
				String text = ((TextView) v).getText().toString().trim();
				sendMessage(text);
			} else if (v.getId() == R.id.tv_camera || v.getId() == R.id.iv_camera) {// 拍照
				setGvMorePanelViewOnClickListener("camera");
			} else if (v.getId() == R.id.tv_image || v.getId() == R.id.iv_image) {// 图片
				setGvMorePanelViewOnClickListener("image");
			} else if (v.getId() == R.id.tv_call) {// 音视频
				setGvMorePanelViewOnClickListener("conversation");
			} else if (v.getId() == R.id.tv_gift) {// 礼物
				setGvMorePanelViewOnClickListener("gift");
			}
		}
	};

	public AnsenLinearLayout contentContainer;

	public interface MenuItemClickListener {
		void onMenuItemClick(String type);
	}

	/**
	 * The menu listener under the name the audit chat page uses.
	 */
	public interface ChatInputMenuListener extends MenuItemClickListener {
	}

	/**
	 * The input callback under the name the audit chat page uses, where a text change arrives as
	 * onTextChanged.
	 */
	public interface ChatInputListener extends Callback {

		@Override
		default void onTextChanged3(CharSequence text) {
			onTextChanged(text);
		}

		default void onTextChanged(CharSequence text) {
		}
	}

	public EmoticonCylLayout.EmoticonCallback emoticonCallback = new EmoticonCylLayout.EmoticonCallback() {

		@Override
		public void onEmoticonClick(Emoticon emoticon) {
			// Emoticon taps and delete taps go straight to the text box, so its text watcher and
			// send-button visibility update as they would for typed input.
			etContent.insertEmoticon(emoticon);
		}

		@Override
		public void onDeleteClick() {
			etContent.deleteCharacter();
		}
	};

	public EmoticonCylEditText.LayoutListener layoutListener = new EmoticonCylEditText.LayoutListener() {
		@Override
		public void onLayoutComplete(Layout layout) {
			if (callback != null) {
				callback.onReady();
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Swaps the hint for the checked state. A null hint text becomes "", since the getters
			// map null to an empty string.
			String hint = isChecked ? getCheckedHintText() : getDefaultHintText();
			setHint(hint);
			if (checkedFilterEnabled) {
				setFilters(isChecked ? checkedFilters : defaultFilters);
			}
		}
	};

	private View getOpenPanelView() {
		return getVisiblePanel();
	}

}
