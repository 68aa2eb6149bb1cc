/*
 * Builds a chat input bar from one of several inflated layouts and drives its state: a text field,
 * a voice record button, and three bottom panels (emoticons, a "more" grid and common phrases)
 * that share one bottom container whose height is set or animated per panel. Button clicks go
 * through one click listener into showPanel, switchToKeyboard or showVoicePanel, which swap the
 * keyboard, the record button and the panels while the window's soft-input mode is toggled between
 * resize and no adjustment. A keyboard listener keeps keyboardShown and currentMode in step with
 * the real keyboard, and touch handling closes a panel or the keyboard on taps above the bar.
 * Typed text is cleaned of blank lines, matched against emoticon keywords for a search through
 * EmoticonApi, and sent through sendText, which throttles clicks and checks repeats before calling
 * the host's ChatInputCallback. The class also keeps a per-conversation draft, red packet and gift
 * dots, and a red packet countdown bar.
 */
package c.y.l.m.chatinput;

import app.chatinput.ChatMoreAdapter;
import app.chatinput.EmoticonImageAdapter;
import app.chatinput.ExpressionPreviewAdapter;
import app.chatinput.QuickReplyAdapter;
import emoticon.EmoticonApi;
import inputsource.InputSourceTracker;
import app.chatmenu.ChatMenuItem;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.chatinput.keyboard.KeyboardCylLayout;
import c.y.l.m.chatinput.tagflow.FlowLayoutCyl;
import c.y.l.m.chatinput.tagflow.TagAdapter;
import c.y.l.m.chatinput.tagflow.UsefulExpressionsCylLayout;

import com.ansen.shape.AnsenTextView;
import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.EmoticonListP;
import com.app.model.protocol.bean.Emoticon;
import com.app.model.protocol.bean.EmoticonImage;
import com.app.model.protocol.bean.QuickReply;
import com.app.model.protocol.bean.RedPacketProgress;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.ui.CoreChatInput;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.util.SPManager;
import com.app.views.HtmlTextView;
import com.app.views.WLinearLayoutManager;
import com.bee.beeprobe.BeeProbe;
import com.kyleduo.switchbutton.SwitchButton;
import com.bravatro.giftview.GiftEntranceView;

import java.util.ArrayList;
import java.util.List;

import app.chat.sendvoice.ChatType;
import app.chat.sendvoice.RecordButton;

/**
 * [功能: 消息输息框]
 */
public class ChatInputCyl extends CoreChatInput implements View.OnLayoutChangeListener {

    /**
     * Static, so one value is shared by every input bar in the process; isClickThrottled is the
     * only place that reads it.
     */
    public static long clickIntervalMillis = 800L;//两次点击按钮之间的点击间隔不能少于800毫秒

    /**
     * Set from inflate with attachToRoot true, which returns this view itself; bindListeners adds
     * and release removes the layout-change listener on it.
     */
    public View rootView;
    /**
     * A tap inside this view does not dismiss the keyboard in handleTouch; setRvImage points it at
     * the emoticon strip.
     */
    public View targetView;
    /**
     * Looked up and assigned only in setSbRedPackage, where its progress runs in steps from 0 to
     * 1000.
     */
    public SeekBar redPacketProgressBar;
    /**
     * Hint for the barrage switch off; checkedHint is the one for the switch on, and both getters
     * turn null into an empty string.
     */
    public String defaultHint;
    public String checkedHint;
    public EmoticonCylEditText contentEditText;
    public TextView sendButton;
    public ImageView emoticonIcon;
    public ImageView voiceToggleIcon;
    public ImageView showBottomIcon;
    public SVGAImageView topicImage;

    public View giftEntrance;
    public RecordButton recordButton;
    public ViewGroup contentContainer;
    /**
     * Filled by collectPanels with three slots in a fixed order: emoticon panel, more grid,
     * common-phrase panel. A slot stays null when the layout lacks that view, and the loops over
     * it only go through the null-tolerant isViewVisible check.
     */
    public View[] panels;
    /**
     * Shared container for all panels; its layout height, set directly or animated, decides how
     * tall the open panel area is.
     */
    public RelativeLayout bottomLayout;
    public EmoticonCylLayout emoticonPanel;
    public ChatMoreAdapter moreAdapter;
    public GridView morePanelGrid;
    public SwitchButton barrageSwitch;
    public KeyboardCylLayout keyboardLayout;
    public AnsenTextView usefulExpressionsMore;
    public RecyclerView usefulExpressionsList;
    public RecyclerView emoticonList;
    public EmoticonImageAdapter emoticonAdapter;
    public UsefulExpressionsCylLayout usefulExpressionsPanel;
    public RelativeLayout usefulExpressionsContainer;
    public List<String> usefulExpressions;
    public RecyclerView quickRepliesList;
    public QuickReplyAdapter quickReplyAdapter;
    public RedPacketProgress redPacketProgress;
    public View barrageSwitchLine;
    /**
     * At most one countdown is kept: setSbRedPackage cancels the previous one before starting
     * another, and release cancels it for good.
     */
    public CountDownTimer redPacketTimer;
    /**
     * Updated only by a call of isClickThrottled that is let through, so rejected clicks do not
     * extend the wait.
     */
    public long lastClickTime;
    /**
     * Raw styleable value, -1 when the attribute is absent; -1 picks the default layout and is the
     * only style for which setSupportLoveTree can show the more-dot.
     */
    public int initialViewStyle;
    /**
     * These three heights are converted from dp to pixels once per instance; toggleMorePanel uses
     * the large grid height when the grid has more than four items.
     */
    public int emoticonPanelHeight = DisplayHelper.dp2px(220);
    public int moreGridLargeHeight = DisplayHelper.dp2px(160);
    public int moreGridSmallHeight = DisplayHelper.dp2px(100);
    public int animationDuration = 100;
    public ChatInputCallback chatInputCallback;
    /**
     * Written only by the keyboard listener set in bindListeners, so it follows the keyboard's
     * real state rather than show and hide requests.
     */
    public boolean keyboardShown = false;
    public boolean showBottom = true;
    public boolean showVoice = true;
    /**
     * Both stay -1 until setConversation; saveDraft does nothing while the type is -1, and the
     * type is also passed as a string to the emoticon search.
     */
    public int conversationType = -1;
    public int conversationId = -1;
    /**
     * Gate for updateQuickRepliesVisibility only; setReplyList shows the list without checking it.
     */
    public boolean showReplyList = false;
    public boolean haveOtherHint = false; //默认隐藏语音回复等其他的提示
    /**
     * With lastInputTime, remembers the last barrage send for the two-second repeat check in
     * shouldSendInput; a non-barrage send resets it to empty.
     */
    public String lastInputText = "";
    public long lastInputTime = 0;
    public boolean redPacketEnded; //红包是否结束
    public List<String> emoticonKeywords;
    /**
     * Message 1 closes the emoticon strip; matchEmoticons and the strip's scroll listener schedule
     * it 5 seconds ahead, always removing any pending copy first so at most one is queued.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //关闭表情快捷回复.
                    updateQuickRepliesVisibility();
                    break;
            }
        }
    };
    /**
     * Defaults to 0, and matchEmoticons skips any text longer than this, so no emoticon search
     * runs for non-empty text until a positive value is set.
     */
    public int keywordMaxLength;
    /**
     * After the host gets the chosen emoticon, the strip is closed and quick replies restored, so
     * a pick ends the suggestion.
     */
    public EmoticonImageAdapter.OnImageClickListener emoticonClickListener = new EmoticonImageAdapter.OnImageClickListener() {
        @Override
        public void onImageClick(EmoticonImage emoticon) {
            if (null != chatInputCallback) {
                chatInputCallback.onEmoticonSelected(emoticon);
            }
            updateQuickRepliesVisibility();
        }
    };
    public ExpressionPreviewAdapter usefulExpressionsListAdapter;
    /**
     * Maps the quick-reply adapter's three events onto three callback methods; each is dropped
     * while no callback is set.
     */
    public QuickReplyAdapter.OnQuickReplyListener quickReplyListener = new QuickReplyAdapter.OnQuickReplyListener() {
        @Override
        public void onReplySelected(QuickReply reply) {
            if (null != chatInputCallback) {
                chatInputCallback.onQuickReplySelected(reply);
            }
        }

        @Override
        public void onAddAudioClick() {
            if (null != chatInputCallback) {
                chatInputCallback.onQuickReplyMore();
            }
        }

        @Override
        public void onReplyAttached(View view) {
            if (null != chatInputCallback) {
                chatInputCallback.onItemViewClicked(view);
            }
        }
    };
    public TagAdapter<String> usefulExpressionsAdapter;
    /**
     * keyboardState is 1 and panelState is 2; currentMode starts at keyboardState, the keyboard
     * listener moves it to panelState when the keyboard opens and back when it closes, so
     * panelState is the value held while the keyboard is showing.
     */
    public int keyboardState = 1;
    public int panelState = 2;
    public int currentMode = keyboardState;
    /**
     * Only IME_ACTION_SEND sends; returning false lets the editor go on with its own handling of
     * the action.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (null != contentEditText.getText()) {
                    String content = contentEditText.getText().toString().trim();
                    sendText(content);
                }
            }
            return false;
        }
    };
    /**
     * 弹幕输入框的输入限制
     */
    public InputFilter[] checkedFilters = new InputFilter[]{new InputFilter.LengthFilter(50)};
    /**
     * 默认输入类型的限制
     */
    public InputFilter[] defaultFilters = new InputFilter[]{new InputFilter.LengthFilter(50)};
    /**
     * The hint always follows the switch, while the length filters only follow it once
     * setFilterEnabled(true) was called.
     */
    public CompoundButton.OnCheckedChangeListener barrageCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setHint(isChecked ? getCheckedHintText() : getDefaultHintText());
            if (ChatInputCyl.this.filterEnabled) {
                setFilters(isChecked ? checkedFilters : defaultFilters);
            }

        }
    };
    public boolean filterEnabled = false;
    /**
     * Watches the text field: cleans blank lines, toggles the red packet prompt, forwards each
     * change and drives keyword matching and the send button.
     */
    public TextWatcher contentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // When the text holds two consecutive newlines, the second of them is cut and the text
            // written back. setText re-enters this watcher with the shorter text. It also resets the
            // selection, so the cursor is moved to the end.
            if (charSequence != null && charSequence.toString().contains("\n\n")) {
                // Example: "a\n\nb" gives index 1, keeps "a\n" from 0 to 2 and "b" from 3, writing
                // back "a\nb". Only the first pair is cut per pass; "a\n\n\nb" becomes "a\n\nb"
                // and the re-entered call cuts it to "a\nb".
                int index = charSequence.toString().indexOf("\n\n");
                charSequence = TextUtils.concat(charSequence.subSequence(0, index + 1), charSequence.subSequence(index + 2, charSequence.length()));
                contentEditText.setText(charSequence);
                moveCursorToEnd();
            }

            // The prompt line, only in use while haveOtherHint is set, is hidden while there is
            // text and shown when the field is empty.
            if (haveOtherHint) {
                View tvOtherHint = findViewById(R.id.tv_other_hint);
                if (tvOtherHint != null) {
                    if (charSequence != null && !TextUtils.isEmpty(charSequence.toString())) {
                        tvOtherHint.setVisibility(GONE);
                    } else {
                        tvOtherHint.setVisibility(VISIBLE);
                    }
                }
            }
            // After a cut, both the inner re-entered call and this outer call reach this point
            // with the shortened text, so the host and matchEmoticons see that edit twice.
            if (null != chatInputCallback) {
                chatInputCallback.onTextChanged2(charSequence);
            }

            matchEmoticons(charSequence);

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The send button is shown only for text with something besides whitespace; it is
            // hidden when it is missing from nothing because setVisibilitySafe skips null views.
            if (TextUtils.isEmpty(editable) || editable.toString().trim().length() <= 0) {
                setVisibilitySafe(sendButton, GONE);
            } else {
                setVisibilitySafe(sendButton, VISIBLE);
            }
            //记录输入次数
            BeeProbe.instance().inputCounter();

        }
    };
    /**
     * One listener for the bar buttons, the field itself, the common-phrase preview items and the
     * more-panel icons, dispatched by view id.
     */
    public View.OnClickListener clickListener = new OnClickListener() {//底部点击监听
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_send) {


                Editable editable = contentEditText.getText();
                if (editable == null) {
                    return;
                }
                // Whitespace-only text gets past this check; sendText then drops it, but only
                // after shouldSendInput has already cleared the field when the barrage switch is
                // off or missing.
                if (TextUtils.isEmpty(editable.toString())) return;
                String content = contentEditText.getText().toString().trim();
                sendText(content);


            } else if (v.getId() == R.id.iv_voice) {
                // A selected voice icon means record mode is showing, so a second tap goes back to
                // typing.
                if (voiceToggleIcon.isSelected()) {
                    switchToKeyboard();
                } else {
                    showVoicePanel();
                }

            } else if (v.getId() == R.id.iv_emoticon) {
                toggleEmoticonPanel();

            } else if (v.getId() == R.id.et_content) {
                // Tapping the field always goes through switchToKeyboard, which makes it focusable
                // again after hideKeyboard(true) or showVoicePanel had made it unfocusable.
                switchToKeyboard();


            } else if (v.getId() == R.id.iv_show_bottom) {
                toggleMorePanel();


            } else if (v.getId() == R.id.atv_useful_expressions_more) {
                showUsefulPanel();


            } else if (v.getId() == R.id.tv_item) {
                // tv_item is the text of a common-phrase preview item, sent as shown after
                // trimming.
                String content = ((TextView) v).getText().toString().trim();
                sendText(content);


            } else if (v.getId() == R.id.iv_camera) {
                // Each icon is forwarded by a type string to the more adapter's listener, the same
                // path a grid item would take.
                setGvMorePanelViewOnClickListener("camera");

            } else if (v.getId() == R.id.iv_image) {
                setGvMorePanelViewOnClickListener("image");

            } else if (v.getId() == R.id.iv_lucky_bag) {
                setGvMorePanelViewOnClickListener("lucky_bag");

            } else if (v.getId() == R.id.iv_call) {
                setGvMorePanelViewOnClickListener("conversation");

            } else if (v.getId() == R.id.iv_gift) {
                setGvMorePanelViewOnClickListener("gift");

            } else if (v.getId() == R.id.iv_send_redpacket) {
                // The red packet dot is cleared and its hidden state stored before the action is
                // forwarded.
                clearRedPacketPoint();
                setGvMorePanelViewOnClickListener("send_redpacket");

            } else if (v.getId() == R.id.svga_topic) {
                if (chatInputCallback != null) {
                    chatInputCallback.onTopicClicked();
                }
            } else if (v.getId() == R.id.tv_other_hint) {
                // tv_other_hint is the red packet prompt shown in place of the hint; see
                // handleRedPacketAction.
                handleRedPacketAction();
            }

        }
    };


    /**
     * Posted by switchToKeyboard 300 ms after the keyboard is requested, so the open panel is
     * removed without animation once the keyboard is on its way.
     */
    public Runnable hidePanelRunnable = new Runnable() {
        @Override
        public void run() {
            closePanel();
        }
    };
    /**
     * Routes the emoticon panel's picks and delete key into the field at its cursor.
     */
    public EmoticonCylLayout.EmoticonCallback emoticonPanelCallback = new EmoticonCylLayout.EmoticonCallback() {
        @Override
        public void onEmoticonClick(Emoticon emoticon) {
            contentEditText.insertEmoticon(emoticon);
        }

        @Override
        public void onDeleteClick() {
            contentEditText.deleteCharacter();
        }
    };
    public boolean haveSwitchButton = false;
    public boolean canOpenUEPanel = false;
    /**
     * Tells the host the input is ready each time the field finishes laying out its text.
     */
    public EmoticonCylEditText.LayoutListener layoutCompleteListener = new EmoticonCylEditText.LayoutListener() {
        @Override
        public void onLayoutComplete(Layout layout) {
            if (null != chatInputCallback) {
                chatInputCallback.onInputReady();
            }
        }
    };

    public ChatInputCyl(Context context) {
        this(context, null);
    }

    public ChatInputCyl(Context context, AttributeSet atts) {
        this(context, atts, 0);
    }

    /**
     * All views, panels and listeners are set up in initViews before the constructor returns, at a
     * point where no callback is set yet.
     */
    public ChatInputCyl(Context context, AttributeSet atts, int defStyleAttr) {
        super(context, atts, defStyleAttr);
        initViews(context, atts, defStyleAttr);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {


    }


    /**
     * One of several places that fire onInputReady, along with setCallback, the field's layout
     * completion and the end of bindListeners, so the host can receive it many times.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != chatInputCallback) {
            chatInputCallback.onInputReady();
        }
    }

    /**
     * The draft key joins "lastContent", the type and the id, so type 1 and id 7 read
     * "lastContent17"; an empty draft clears the field, and both setText calls run the text
     * watcher.
     */
    public void setConversation(int type, int id) {
        this.conversationType = type;
        this.conversationId = id;
        String content = SPManager.getInstance().getString("lastContent" + type + id);
        if (TextUtils.isEmpty(content)) {
            contentEditText.setText("");
        } else {
            contentEditText.setText(content);
        }

        // setText resets the selection, so the cursor is put back at the end of the restored
        // draft.
        moveCursorToEnd();

    }

    /**
     * The branches are tried in order and the first match wins: keyboard showing, another panel
     * open, record mode, target already open, nothing open.
     */
    public final void showPanel(View target, int height, boolean needInput) {
        //编辑框处于键盘状态，关闭键盘，打开目标切换面板
        if (keyboardShown) {
            // With the keyboard up the panel appears at full height at once and the keyboard is
            // hidden; switchPanel's hideKeyboard(false) leaves the field focusable and focused.
            switchPanel(false, 0, target, height);

        }
        // 面板处于 A 状态，打开目标切换面板
        else if (isOtherPanelVisible(target)) {//判断目标面板不是自己，且至少有一个面板可见

            // needInput true keeps the field focusable and focused, which the emoticon panel uses
            // so picks land at the cursor; false makes the field unfocusable while the panel is
            // open.
            setInputFocusable(!needInput);

            // Other panels vanish without animation and the container is resized in place, so only
            // the target animates in.
            hideVisiblePanels(true); // 隐藏其他打开的面板

            ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
            params.height = height;
            bottomLayout.setLayoutParams(params);

            // 显示目标面板
            setVisibilitySafe(target, VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.chatinput_bottom_enter_cyl);
            target.startAnimation(animation);


        }
        // 点击之前是语音状态，需要先回复编辑框状态，再打开目标面板
        else if (isViewVisible(recordButton)) {
            // Leaving record mode first restores the text area, then the panel opens with the
            // height animation.
            setViewSelected(voiceToggleIcon, false);
            setVisibilitySafe(recordButton, GONE);
            setContentContainerVisible(true);

            setInputFocusable(!needInput);

            switchPanel(true, animationDuration, target, height);
        }
        // 即时点击目标面板是可见的，也要执行关闭的动画
        else if (isViewVisible(target)) {
            // An already open target works as a toggle: it animates closed and the method returns
            // before onPanelShown.
            closePanelWithAnimation(true, animationDuration, target);
            return;
        } else {
            setInputFocusable(!needInput);

            switchPanel(true, animationDuration, target, height);

        }
        // Reached from every branch except the closing one.
        if (null != chatInputCallback) {
            chatInputCallback.onPanelShown(target);
        }

    }

    /**
     * With no outside view the touch counts as outside only by its position above the bar.
     */
    public boolean handleTouchOutside(MotionEvent event) {
        return handleTouch(event, null);
    }

    public boolean handleTouch(MotionEvent event, View outsideView) {
        // Only the first touch-down of a gesture is handled; every other action returns false at
        // once.
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
        // Computed up front but only used in the keyboard branch below.
        boolean isclickInTargetView = isPointInView(targetView, (int) event.getRawX(), (int) event.getRawY());
        if (isInputPanelActive() && isOutsideTouch(event, outsideView)) {
            // 有面板打开时，关闭面板
            if (findVisiblePanel() != null) {
                setViewSelected(emoticonIcon, false);
                setViewSelected(showBottomIcon, false);

                closeVisiblePanel(true, animationDuration);
                setInputFocusable(true);
                return true;
            }
            // 已经打开键盘，处于键盘状态点击编辑框外部时，关闭键盘
            else if (keyboardShown && currentMode == panelState) {
                if (!isclickInTargetView) {
                    dismissKeyboard();
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Scans in panels order, so the emoticon panel is reported before the more grid and the phrase
     * panel.
     */
    public final View findVisiblePanel() {
        //返回第一个可见的面板
        for (View p : panels) {
            if (isViewVisible(p)) {
                return p;
            }
        }
        return null;

    }

    /**
     * Closes only the first visible panel in panels order and stops.
     */
    public final void closeVisiblePanel(boolean needInput, long duration) {
        for (final View panel : panels) {
            if (isViewVisible(panel)) {
                closePanelWithAnimation(needInput, duration, panel);
                break;
            }
        }
    }

    /**
     * Bounds are inclusive and use screen coordinates and measured size: a view at y 1000 with
     * height 200 contains y 1200 but not 1201.
     */
    public final boolean isPointInView(View view, int x, int y) {
        if (view == null) return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int viewX = location[0];
        int viewY = location[1];

        // point is inside view bounds
        return ((x >= viewX && x <= (viewX + view.getMeasuredWidth())) &&
                (y >= viewY && y <= (viewY + view.getMeasuredHeight())));
    }

    /**
     * Restores resize mode first, undoing the ADJUST_NOTHING that switchPanel set.
     */
    public final void closePanelWithAnimation(boolean needInput, long duration, final View panel) {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (needInput) {
            // The container shrinks from the panel's height to 0 and stays VISIBLE at zero height;
            // the panel is set GONE at the end and, 200 ms later, the host is told only if
            // currentMode is keyboardState.
            ValueAnimator panelAnimator = ValueAnimator.ofInt(panel.getHeight(), 0);
            bindHeightAnimator(panelAnimator, bottomLayout);
            panelAnimator.setDuration(duration);
            panelAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibilitySafe(panel, GONE);
                    postDelayed(() -> refreshPanelState(), 200);
                }

                private void refreshPanelState() {
                    if (null != chatInputCallback && currentMode == keyboardState) {
                        chatInputCallback.onKeyboardPanelChanged();
                    }
                }
            });
            panelAnimator.start();
        } else if (bottomLayout.getVisibility() == VISIBLE) {
            setVisibilitySafe(bottomLayout, GONE);
            setVisibilitySafe(panel, GONE);

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != chatInputCallback && currentMode == keyboardState) {
                        chatInputCallback.onKeyboardPanelChanged();
                    }
                }
            }, 200);

        }
    }

    /**
     * The container and panel turn visible in onAnimationStart, so the first frame shows them at
     * height 0 and they grow to the target height.
     */
    public final void animateOpenPanel(final View panel, int height, long duration) {
        ValueAnimator panelAnimator = ValueAnimator.ofInt(0, height);
        bindHeightAnimator(panelAnimator, bottomLayout);
        panelAnimator.setDuration(duration);
        panelAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 显示底部和面板
                setVisibilitySafe(bottomLayout, VISIBLE);
                setVisibilitySafe(panel, VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        panelAnimator.start();
    }

    /**
     * 同步打开某个面板 与 键盘
     */
    public final void switchPanel(boolean switchKeyboard, long duration, final View panel, int height) {
        // ADJUST_NOTHING keeps the window from resizing while the keyboard and panel swap places;
        // closePanelWithAnimation sets ADJUST_RESIZE back.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        if (switchKeyboard) {
            animateOpenPanel(panel, height, duration);
        } else {
            // Without animation the container jumps straight to the target height and the keyboard
            // is hidden with the field left focusable.
            ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
            params.height = height;
            bottomLayout.setLayoutParams(params);
            setVisibilitySafe(bottomLayout, VISIBLE);
            setVisibilitySafe(panel, VISIBLE);
            hideKeyboard(false);
        }


    }

    /**
     * Hides every visible panel at once without touching the container's height.
     */
    public void hideVisiblePanels(boolean needInput) {
        for (View panel : panels) {
            if (isViewVisible(panel)) {
                setVisibilitySafe(panel, GONE);
            }

        }
    }

    /**
     * True when any panel other than the target is visible; null slots never count.
     */
    public final boolean isOtherPanelVisible(final View target) {
        for (View panel : panels) {
            if (panel != target && isViewVisible(panel)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == VISIBLE;
    }

    public final boolean isViewSelected(View view) {
        return view != null && view.isSelected();
    }

    public final void setViewSelected(View view, boolean selected) {
        if (view == null) return;
        view.setSelected(selected);
    }

    public final void setVisibilitySafe(View view, int visibility) {
        if (view == null) return;
        view.setVisibility(visibility);
    }

    /**
     * Shows or hides the text area, which gives way to the record button in voice mode.
     */
    public final void setContentContainerVisible(boolean open) {
        if (contentContainer != null) {
            setVisibilitySafe(contentContainer, open ? VISIBLE : GONE);
        }
    }


    /**
     * The flag is inverted: true makes the field unfocusable, false makes it focusable in touch
     * mode and requests focus. showKeyboard passes false; hideKeyboard(true), showVoicePanel and
     * closing a panel on an outside touch pass true.
     */
    public final void setInputFocusable(boolean status) {
        contentEditText.setFocusable(!status);
        contentEditText.setFocusableInTouchMode(!status);

        if (!status) {
            contentEditText.requestFocus();
        }
    }

    /**
     * A touch inside the target's visible rectangle is never outside; otherwise it is outside only
     * when above this bar's top edge. With the bar top at y 1500, a tap at y 900 is outside and
     * one at y 1600 is not.
     */
    public final boolean isOutsideTouch(MotionEvent event, View target) {
        Rect rect = new Rect();
        if (target != null) target.getGlobalVisibleRect(rect);

        if (event != null) {
            int[] location = {0, 0};
            getLocationOnScreen(location);//获取输入框本身的TOP即距顶部的距离
            Context context = getContext();
            if (context == null) return false;

            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return false;
            } else return event.getRawY() < location[1];
        }
        return false;
    }

    //tools

    public void bindHeightAnimator(ValueAnimator animator, final View target) {
        // Each frame writes the animated integer into the target's layout height and reapplies the
        // params so the view is laid out again.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = target.getLayoutParams();
                params.height = value;
                target.setLayoutParams(params);
            }
        });
    }

    /**
     * The view's context is cast straight to Activity, so the bar needs an Activity context; the
     * window is only updated when the mode actually differs and the activity is not finishing.
     */
    public final void setSoftInputMode(final int softInputMode) {
        Activity activity = (Activity) getContext();
        if (activity == null) return;
        if (!activity.isFinishing()) {

            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            if (params.softInputMode != softInputMode) {
                params.softInputMode = softInputMode;
                activity.getWindow().setAttributes(params);
            }
        }
    }

    /**
     * The stored flag is what isLoveFlowerClicked reads, so setSupportLoveTree will not show the
     * more-dot again.
     */
    public void onLoveFlowerShown() {
        SPManager.getInstance().putBoolean("love_flower_click", true);
        setViewVisibilityById(R.id.view_more_point, INVISIBLE);
        if (null != moreAdapter) moreAdapter.notifyDataSetChanged();
    }

    public void setTargetView(View view) {
        targetView = view;
    }

    /**
     * Listeners are dropped before views are removed; cancelling the timer keeps onFinish from
     * touching views or the callback, and nulling recordButton makes the later record-button
     * methods skip it.
     */
    public void release() {
        rootView.removeOnLayoutChangeListener(this);
        setClickListener(showBottomIcon, null);
        setClickListener(sendButton, null);
        setClickListener(emoticonIcon, null);
        setClickListener(usefulExpressionsMore, null);
        setClickListener(voiceToggleIcon, null);
        setClickListener(contentEditText, null);
        setClickListenerById(R.id.svga_topic, null);
        if (null != recordButton) {
            recordButton.setOnLongClickListener(null);
            recordButton.cancelRecording();
            recordButton = null;
        }
        if (null != barrageSwitch) {
            barrageSwitch.setOnCheckedChangeListener(null);
        }
        if (null != emoticonPanel) {
            emoticonPanel.setCallback(null);
            emoticonPanel.destroy();
        }
        if (topicImage != null) {
            topicImage.stopAnimation(true);
            topicImage = null;
        }
        if (null != contentEditText) {
            contentEditText.setOnEditorActionListener(null);
            contentEditText.setOnLayoutComplete(null);
        }
        removeAllViews();

        if (null != keyboardLayout) {
            keyboardLayout.setKeyboardListener(null);
        }
        if (null != this.redPacketTimer) {
            this.redPacketTimer.cancel();
            this.redPacketTimer = null;
        }
    }

    /**
     * A missing field counts as empty, while whitespace-only text does not.
     */
    public boolean isInputEmpty() {
        return contentEditText == null || TextUtils.isEmpty(contentEditText.getText());
    }

    /**
     * 是否支持弹幕
     */

    public boolean getHaveSwitchButton() {
        return haveSwitchButton;
    }


    /**
     * The flag also gates the text watcher and focus listener, which hide and show the same prompt
     * line.
     */
    public void setHaveOtherHint(boolean haveOtherHint) {
        this.haveOtherHint = haveOtherHint;
        setViewVisibilityById(R.id.tv_other_hint, haveOtherHint ? VISIBLE : GONE);
    }

    /**
     * Called once from initViews; keyboardLayout is used without a null check, so every layout
     * must contain keyboard_layout.
     */
    public void bindListeners() {
        rootView.addOnLayoutChangeListener(this);
        setAccessibilityDelegate(recordButton);
        setClickListener(showBottomIcon, clickListener);
        setClickListener(sendButton, clickListener);
        setClickListener(emoticonIcon, clickListener);
        setClickListener(usefulExpressionsMore, clickListener);
        setClickListener(voiceToggleIcon, clickListener);
        setClickListener(contentEditText, clickListener);

        setClickListenerById(R.id.svga_topic, clickListener);

        if (null != emoticonPanel) {
            emoticonPanel.setCallback(emoticonPanelCallback);
        }
        // First registration of the field's listeners.
        EmoticonCylEditText editText = contentEditText;
        if (editText != null) {
            setAccessibilityDelegate(editText);
            editText.addTextChangedListener(contentTextWatcher);
            editText.setOnEditorActionListener(editorActionListener);
            editText.setOnLayoutComplete(layoutCompleteListener);
        }

        if (null != barrageSwitch) {
            barrageSwitch.setOnCheckedChangeListener(barrageCheckedListener);
        }
        // Removing before adding leaves the watcher registered once although the block above
        // already added it.
        if (contentEditText != null) {
            contentEditText.removeTextChangedListener(contentTextWatcher);
            contentEditText.addTextChangedListener(contentTextWatcher);
            contentEditText.setOnEditorActionListener(editorActionListener);
            contentEditText.setOnLayoutComplete(layoutCompleteListener);
            // With the prompt in use, it is hidden while the field has focus; on losing focus it
            // returns only if the field is empty.
            contentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!haveOtherHint) {
                        return;
                    }
                    View tvOtherHint = findViewById(R.id.tv_other_hint);
                    if (tvOtherHint == null) {
                        return;
                    }
                    if (hasFocus) {
                        tvOtherHint.setVisibility(GONE);
                    } else {
                        if (TextUtils.isEmpty(contentEditText.getText())) {
                            tvOtherHint.setVisibility(VISIBLE);
                        } else {
                            tvOtherHint.setVisibility(GONE);
                        }
                    }
                }
            });
        }

        keyboardLayout.setKeyboardListener(new KeyboardCylLayout.KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean isActive, int keyboardHeight) {
                // Mode changes on an edge: keyboard closing in panelState tells the host if no
                // panel is open, returns to keyboardState and restores quick replies; keyboard
                // opening in keyboardState moves to panelState.
                keyboardShown = isActive;
                if (currentMode == panelState && !isActive) {
                    if (chatInputCallback != null && findVisiblePanel() == null) {
                        chatInputCallback.onKeyboardPanelChanged();
                    }

                    currentMode = keyboardState;
                    updateQuickRepliesVisibility();
                } else if (currentMode == keyboardState && isActive) {
                    currentMode = panelState;
                }
            }

        });
        setClickListenerById(R.id.iv_camera, clickListener);
        setClickListenerById(R.id.iv_image, clickListener);
        setClickListenerById(R.id.iv_lucky_bag, clickListener);
        setClickListenerById(R.id.iv_call, clickListener);
        setClickListenerById(R.id.iv_gift, clickListener);
        setClickListenerById(R.id.iv_send_redpacket, clickListener);

        // During construction the callback is still null, so this fires only when bindListeners
        // runs again after setCallback.
        if (null != this.chatInputCallback) {
            this.chatInputCallback.onInputReady();
        }

    }

    /**
     * Closes the first visible panel at once, with the container hidden and no animation.
     */
    public final void closePanel() {
        closeVisiblePanel(false, 0);
    }

    /**
     * Steps run in order: input source lookup, click throttle, repeat check (which may clear the
     * field), empty check, then the host gets type 1 when the barrage switch exists and is on,
     * else 0.
     */
    public final void sendText(String content) {
        String source = InputSourceTracker.Holder.getInstance().searchEmoticonsSource(contentEditText);
        // A throttled send is dropped silently and keeps the text in the field.
        if (isClickThrottled()) {
            return;
        }
        if (!shouldSendInput(content))
            return;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (null != this.chatInputCallback) {
            this.chatInputCallback.onMessageSend(barrageSwitch != null && barrageSwitch.isChecked() ? 1 : 0, content, source);
        }

    }

    // 弹幕模式下，两秒内重复发送相同内容时不发送；非弹幕模式发送前清空输入框
    public final boolean shouldSendInput(String content) {
        if (barrageSwitch == null) {
            lastInputTime = System.currentTimeMillis();
            lastInputText = "";
            if (contentEditText != null) {
                contentEditText.setText("");
            }
            return true;
        }
        if (barrageSwitch.isChecked()) {
            // Example with the switch on: "hi" at 0 ms is sent, "hi" at 1500 ms is dropped, and
            // "hi" at 2500 ms is sent because the last accepted send was 2500 ms earlier.
            if (TextUtils.equals(content, lastInputText) && System.currentTimeMillis() - lastInputTime < 2000L) {
                return false;
            }
            lastInputTime = System.currentTimeMillis();
            lastInputText = content;
            return true;
        }
        // Clearing happens on this copy of the trimmed content's source field, not on content, so
        // the value passed on is unaffected.
        lastInputTime = System.currentTimeMillis();
        lastInputText = "";
        if (contentEditText != null) {
            contentEditText.setText("");
        }
        return true;
    }

    /**
     * Example with the 800 ms interval: clicks at 0, 500 and 900 ms; 500 is throttled, 900 passes
     * since only the accepted 0 counts.
     */
    public boolean isClickThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < clickIntervalMillis) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }

    /**
     * Does nothing on an empty field.
     */
    public void moveCursorToEnd() {
        if (contentEditText.getText() == null || contentEditText.getText().length() <= 0) return;
        contentEditText.setSelection(contentEditText.getText().length());
    }

    /**
     * The field is made focusable and focused before showSoftInput; onKeyboardShown fires right
     * after the request, while the real state arrives later through the keyboard listener.
     */
    public void showKeyboard() {
        setInputFocusable(false);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.showSoftInput(contentEditText, 0);
        if (null != chatInputCallback) {
            chatInputCallback.onKeyboardShown();
        }


    }

    /**
     * Forwards a more-panel action by type; before setMorePanelData, or with no listener set, it
     * only logs and returns.
     */
    private void setGvMorePanelViewOnClickListener(String type) {
        if (moreAdapter == null) {
            MLog.r("jmarlow", "键盘菜单适配器没有初始化！");
            return;
        }

        ChatMoreAdapter.OnMoreItemClickListener listener = moreAdapter.getListener();
        if (listener == null) {
            MLog.r("jmarlow", "type ==" + type + "; position == " + -1 + "" + " -->获取键盘菜单点击事件异常");
            return;
        }

        listener.onTypeSelected(type);//逐一调用响应事件
    }

    /**
     * Rebuilds the array each call, so a panel view replaced later needs another call to be
     * tracked.
     */
    public final void collectPanels() {
        panels = new View[3];
        if (null != emoticonPanel) {
            panels[0] = emoticonPanel;
        }
        if (null != morePanelGrid) {
            panels[1] = morePanelGrid;
        }
        if (null != usefulExpressionsPanel) {
            panels[2] = usefulExpressionsPanel;
        }

    }

    /**
     * The dot key is per user and defaults to true, so the dot shows until clearRedPacketPoint
     * stores false; a current user must exist since its id is read.
     */
    public final void updateRedPacketPoint() {
        User user = BaseRuntimeData.getInstance().getUser();
        boolean showRedpacketPoint = SPManager.getInstance().getBoolean("showRedpacketPointKey" + user.getId(), true);
        setViewVisibilityById(R.id.view_redpacket_point, showRedpacketPoint ? VISIBLE : INVISIBLE);
    }

    public final void clearRedPacketPoint() {
        User user = BaseRuntimeData.getInstance().getUser();
        SPManager.getInstance().putBoolean("showRedpacketPointKey" + user.getId(), false);
        setViewVisibilityById(R.id.view_redpacket_point, INVISIBLE);
    }

    /**
     * The dot is shown only for the default style (-1) and only until the love flower flag is
     * stored; turning support off hides it.
     */
    public void setSupportLoveTree(boolean support) {
        if (support) {
            if (initialViewStyle == -1 && !isLoveFlowerClicked()) {
                setViewVisibilityById(R.id.view_more_point, VISIBLE);
            }
            if (null != moreAdapter) {
                moreAdapter.notifyDataSetChanged();
            }
        } else {
            setViewVisibilityById(R.id.view_more_point, INVISIBLE);
        }
    }

    public boolean isLoveFlowerClicked() {
        return SPManager.getInstance().getBoolean("love_flower_click", false);
    }

    /**
     * Each call builds a new adapter; toggleMorePanel reads the grid's adapter count, so this must
     * run first.
     */
    public void setMorePanelData(List<ChatMenuItem> items, ChatMoreAdapter.OnMoreItemClickListener listener) {
        moreAdapter = new ChatMoreAdapter(getContext(), items);
        moreAdapter.setListener(listener);
        morePanelGrid.setAdapter(moreAdapter);
    }

    public String getDefaultHintText() {
        return defaultHint == null ? "" : defaultHint;
    }

    public String getCheckedHintText() {
        return checkedHint == null ? "" : checkedHint;
    }


    /**
     * Only a gift entrance of GiftEntranceView type is updated; any other view is left alone.
     */
    public void updateGiftEntrance(long roomId, String giftTypeId) {
        if (giftEntrance instanceof GiftEntranceView) {
            GiftEntranceView entrance = (GiftEntranceView) giftEntrance;
            entrance.update(roomId, giftTypeId);
        }
    }

    /**
     * 显示话题图标
     */

    public void showTopicIcon(String filename) {
        // Shows a fixed image resource on the topic view when the layout has one.
        if (topicImage != null) {
            topicImage.setVisibility(View.VISIBLE);
            topicImage.setImageResource(R.mipmap.icon_topic_chatinput);
        }
    }


    public void initViews(Context context, AttributeSet atts, int defStyleAttr) {

        // Read once for the style and recycled at the end of this method.
        TypedArray a = context.obtainStyledAttributes(atts, R.styleable.ChatInput2);
        int layoutId = R.layout.layout_chat_input_default_cyl;

        initialViewStyle = a.getInt(R.styleable.ChatInput2_initialViewStyle, -1);
        // -1 and any unknown value fall to the default label and the default layout, since default
        // shares the branch with case 0.
        switch (initialViewStyle) {
            default:
            case 0:
                layoutId = R.layout.layout_chat_input_default_cyl;
                break;
            case 1:
                layoutId = R.layout.layout_chat_input_live_cyl;
                break;
            case 2:
                layoutId = R.layout.layout_chat_input_dynamic_cyl;
                break;
            case 3:
                layoutId = R.layout.layout_chat_input_group_cyl;
                break;
            case 4:
                layoutId = R.layout.layout_chat_input_service_cyl;
                break;
            case 5:
                layoutId = R.layout.layout_chat_input_voice_room;
                break;

        }

        // Inflated straight into this view, so all later lookups find the layout's views as
        // children.
        rootView = LayoutInflater.from(this.getContext()).inflate(layoutId, this, true);
        contentEditText = rootView.findViewById(R.id.et_content);
        contentContainer = rootView.findViewById(R.id.all_et_content_container);
        // Any lookup can be null for layouts without that view; most uses go through the
        // null-tolerant helpers.
        voiceToggleIcon = findViewById(R.id.iv_voice);
        recordButton = findViewById(R.id.btn_voice);
        giftEntrance = findViewById(R.id.iv_gift);
        emoticonPanel = rootView.findViewById(R.id.el_emoticon_panel);
        emoticonIcon = findViewById(R.id.iv_emoticon);
        sendButton = findViewById(R.id.tv_send);
        showBottomIcon = findViewById(R.id.iv_show_bottom);
        morePanelGrid = findViewById(R.id.gv_more_panel);
        barrageSwitch = findViewById(R.id.sb_barrage_switch);
        keyboardLayout = findViewById(R.id.keyboard_layout);
        usefulExpressionsMore = findViewById(R.id.atv_useful_expressions_more);
        usefulExpressionsList = findViewById(R.id.rv_useful_expressions);
        usefulExpressionsContainer = findViewById(R.id.rl_useful_expressions_container);
        usefulExpressionsPanel = findViewById(R.id.uel_useful_expressions_panel);
        bottomLayout = findViewById(R.id.rl_bottom);
        topicImage = findViewById(R.id.svga_topic);
        barrageSwitchLine = findViewById(R.id.sb_barrage_switch_line);
        quickRepliesList = findViewById(R.id.quick_replies_recyclerview);

        // collectPanels must run before anything scans panels, and bindListeners needs the views
        // found above.
        initQuickReplies();
        collectPanels();
        bindListeners();
        a.recycle();
        // Reads the current user's dot flag, so a user must be available at construction.
        updateRedPacketPoint();
        // Resets the input counter that afterTextChanged increments.
        BeeProbe.instance().resetCounter();
    }


    /**
     * Fires onInputReady at once when the field exists, so the host learns readiness as soon as it
     * registers.
     */
    public void setCallback(ChatInputCallback callback) {
        this.chatInputCallback = callback;
        EditText editText = contentEditText;
        if (editText != null && this.chatInputCallback != null) {
            this.chatInputCallback.onInputReady();
        }
    }

    public EmoticonCylEditText getEtContent() {
        return contentEditText;
    }

    /**
     * super is not called, so neither this view nor any child is reported to text-based view
     * searches.
     */
    @Override
    public void findViewsWithText(ArrayList<View> outViews, CharSequence text, int flags) {
        outViews.remove(this);
    }

    /**
     * Stores the list and builds the preview list and, if allowed, the flow panel from it.
     */
    public void setHaveUsefulExpressions(List<String> usefulExpressions) {
        this.usefulExpressions = usefulExpressions;
        initUsefulExpressionsList();
    }

    /**
     * A horizontal list whose taps go to quickReplyListener; it becomes visible only through
     * setReplyList or updateQuickRepliesVisibility.
     */
    public void initQuickReplies() {
        if (quickRepliesList == null) return;
        quickReplyAdapter = new QuickReplyAdapter();
        quickRepliesList.setLayoutManager(new WLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        quickReplyAdapter.setListener(quickReplyListener);
        quickRepliesList.setAdapter(quickReplyAdapter);
    }

    public void hideQuickReplies() {
        if (quickRepliesList != null) quickRepliesList.setVisibility(GONE);
    }

    /**
     * Shows or hides the more-panel button.
     */
    public void setShowBottom(boolean show) {
        showBottom = show;
        if (!showBottom) {
            setVisibilitySafe(showBottomIcon, GONE);
        } else {
            setVisibilitySafe(showBottomIcon, VISIBLE);
        }
    }

    /**
     * The view is used without a null check, so the layout must contain iv_lucky_bag.
     */
    public void setShowValnoTo(boolean show) {
        findViewById(R.id.iv_lucky_bag).setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowVoiceBtn(boolean show) {
        showVoice = show;
        if (!showVoice) {
            setVisibilitySafe(voiceToggleIcon, GONE);
        } else {
            setVisibilitySafe(voiceToggleIcon, VISIBLE);
        }
    }

    /**
     * Does nothing without a list view or data; the "more" button and the flow panel depend on
     * canOpenUEPanel, so setCanOpenUEPanelView must run before setHaveUsefulExpressions for the
     * panel to get an adapter.
     */
    public final void initUsefulExpressionsList() {
        if (null == usefulExpressionsList) {
            return;
        }
        if (null == usefulExpressions || usefulExpressions.isEmpty()) {
            return;
        }

        usefulExpressionsListAdapter = new ExpressionPreviewAdapter(usefulExpressions, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        usefulExpressionsList.setLayoutManager(layoutManager);
        usefulExpressionsList.setAdapter(usefulExpressionsListAdapter);
        usefulExpressionsListAdapter.setItemClickListener(clickListener);


        setVisibilitySafe(usefulExpressionsContainer, VISIBLE);
        setVisibilitySafe(usefulExpressionsList, VISIBLE);
        setVisibilitySafe(usefulExpressionsMore, getCanOpenUEPanelView() ? VISIBLE : GONE);

        if (getCanOpenUEPanelView()) {
            initUsefulExpressionsAdapter();
        }
    }

    /**
     * Each phrase is inflated as a tag whose tv_item shows the text; a tap sends the phrase at
     * that position through sendText, so throttling and repeat checks apply.
     */
    public final void initUsefulExpressionsAdapter() {
        usefulExpressionsAdapter = new TagAdapter<String>(usefulExpressions) {
            @Override
            public View getView(FlowLayoutCyl parent, int position, String t) {
                RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(ChatInputCyl.this.getContext())
                        .inflate(R.layout.item_useful_expressions_item_cyl, usefulExpressionsPanel, false);
                TextView tv = itemView.findViewById(R.id.tv_item);
                tv.setText(t);
                return itemView;
            }
        };
        usefulExpressionsPanel.setAdapter(usefulExpressionsAdapter);
        usefulExpressionsPanel.setOnTagClickListener(new UsefulExpressionsCylLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayoutCyl parent) {
                sendText(usefulExpressions.get(position));
                return true;
            }
        });
    }

    public boolean getCanOpenUEPanelView() {
        return this.canOpenUEPanel;
    }

    public void setCanOpenUEPanelView(boolean canOpen) {
        this.canOpenUEPanel = canOpen;
    }

    /**
     * The grid's adapter must be set, since its count decides the height.
     */
    public final void toggleMorePanel() {
        //A 属于未打开和关闭键盘时使用
        //B 属于打开键盘时使用状态
        //无论是哪一个状态,showBottomIcon的选中状态变化是不变的,不同点就是立即打开面板还是立即切换到键盘
        setViewSelected(showBottomIcon, !showBottomIcon.isSelected());
        //A与B状态下,情绪按钮的选中状态都是false
        setViewSelected(emoticonIcon, false);
        //A与B状态下,语音按钮的选中状态都是false
        setViewSelected(voiceToggleIcon, false);

        // Six items give the 160 dp height, four give 100 dp; needInput false leaves the field
        // unfocusable while the grid is open.
        showPanel(morePanelGrid, morePanelGrid.getAdapter().getCount() > 4 ? moreGridLargeHeight : moreGridSmallHeight, false);
    }

    /**
     * A selected emoticon icon means the panel is open, so a tap returns to the keyboard;
     * otherwise the panel opens with the field kept focused for inserts.
     */
    public void toggleEmoticonPanel() {
        if (isViewSelected(emoticonIcon)) {
            switchToKeyboard();
            setViewSelected(emoticonIcon, false);
        } else {
            showPanel(emoticonPanel, emoticonPanelHeight, true);
            setViewSelected(emoticonIcon, true);
        }
        setViewSelected(voiceToggleIcon, false);
        setViewSelected(showBottomIcon, false);
    }


    /**
     * Opens the phrase panel at a fixed 150 dp with every icon deselected.
     */
    public final void showUsefulPanel() {
        setViewSelected(emoticonIcon, false);
        setViewSelected(voiceToggleIcon, false);
        setViewSelected(showBottomIcon, false);

        showPanel(usefulExpressionsPanel, DisplayHelper.dp2px(150), false);
    }

    /**
     * A null text keeps the current hint.
     */
    public void setHint(String text) {
        EditText editText = contentEditText;
        if (editText != null && text != null)
            editText.setHint(text);
    }

    /**
     * Acts only while a red packet is set and its prompt is in use; audio-reply packets toggle
     * voice mode, others open the keyboard.
     */
    public final void handleRedPacketAction() {
        if (redPacketProgress == null || !haveOtherHint) {
            return;
        }

        if (redPacketProgress.isAudioReply()) {
            if (voiceToggleIcon.isSelected()) {
                switchToKeyboard();
            } else {
                showVoicePanel();
            }
            //红包语音回复
            return;
        }

        switchToKeyboard();
    }


    /**
     * An open panel is removed 300 ms later through hidePanelRunnable; record mode is left at
     * once; the keyboard is then requested.
     */
    public void switchToKeyboard() {
        View visiblePanel = findVisiblePanel();
        setViewSelected(showBottomIcon, false);
        setViewSelected(emoticonIcon, false);
        setViewSelected(voiceToggleIcon, false);
        if (visiblePanel != null) {

            if (hidePanelRunnable != null) {
                visiblePanel.postDelayed(hidePanelRunnable, 300);
            }
            setViewSelected(emoticonIcon, false);
        } else if (isViewVisible(recordButton)) {
            setViewSelected(voiceToggleIcon, false);
            setVisibilitySafe(recordButton, GONE);
            setContentContainerVisible(true);
        }

        showKeyboard();
    }

    /**
     * Leaves voice mode only when it is on.
     */
    public void closeVoiceInput() {
        if (voiceToggleIcon.isSelected()) {
            switchToKeyboard();
        }
    }

    /**
     * Cancels any running countdown and either hides the red packet area or shows it with a live
     * or finished countdown; the prompt is reset first so a null packet or one without button text
     * leaves none.
     */
    @SuppressLint("DefaultLocale")
    public void setSbRedPackage(RedPacketProgress redPacketProgress) {
        setHaveOtherHint(false);
        this.redPacketProgress = redPacketProgress;
        if (null != redPacketTimer) {
            redPacketTimer.cancel();
            redPacketTimer = null;
        }
        if (redPacketProgress == null) {
            setViewVisibilityById(R.id.rl_red_package_container, GONE);
        } else {
            // end_at is in seconds and is turned into milliseconds; a packet already past its end
            // gives 0.
            long remain = Math.max(0, redPacketProgress.getEnd_at() * 1000L - System.currentTimeMillis());
            redPacketProgressBar = findViewById(R.id.pb_red_package);

            if (redPacketProgressBar == null) {
                return;
            }

            // The bar consumes every touch, so the thumb cannot be dragged.
            redPacketProgressBar.setOnTouchListener(new OnTouchListener() {
                @Override
                @SuppressLint({"ClickableViewAccessibility"})
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            setViewVisibilityById(R.id.rl_red_package_container, VISIBLE);
            TextView timeTextView = findViewById(R.id.tv_rp_sb_time);
            final HtmlTextView tvTip = findViewById(R.id.tv_rp_sb_tip);
            if (null != tvTip) {
                if (TextUtils.isEmpty(redPacketProgress.getTip())) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setHtmlText(redPacketProgress.getTip());
                }
            }
            if (remain > 0) {
                if (TextUtils.isEmpty(redPacketProgress.getButton_content())) {
                    setHaveOtherHint(false);
                } else {
                    setTextById(R.id.tv_other_hint, redPacketProgress.getButton_content());
                    setHaveOtherHint(true);
                }

                redPacketProgressBar.setThumb(ContextCompat.getDrawable(getContext(), R.mipmap.icon_red_packet_sb));
                // Total span in milliseconds; begin 0 and end 60 s give 60000.
                final float all = (redPacketProgress.getEnd_at() - redPacketProgress.getBegin_at()) * 1000L;
                long millisInFuture = Math.max(0, redPacketProgress.getEnd_at() * 1000L - System.currentTimeMillis()); // 距离发放结束时间的毫秒数
                redPacketTimer = new CountDownTimer(millisInFuture, 100) {
                    // Progress runs in steps to 1000: with all 60000 and 15000 ms left, (45000 ×
                    // 1000) / 60000 = 750. A countdown started late begins above 0. The seconds
                    // text is floored, so 15999 ms shows "15s".
                    public void onTick(long millisUntilFinished) {
                        //更新秒数
                        float per = (all - millisUntilFinished) * 1000 / all;
                        if (null != timeTextView) {
                            String secondsLeft = String.format("%ds", (int) millisUntilFinished / 1000);
                            timeTextView.setText(secondsLeft);
                            timeTextView.setTextColor(Color.parseColor("#B43F44"));
                        }

                        if (null != redPacketProgressBar) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                redPacketProgressBar.setProgress((int) per, true);
                            } else {
                                redPacketProgressBar.setProgress((int) per);
                            }

                        }
                    }

                    // Marks the packet ended, shows the end tip, greys the time and thumb, fills
                    // the bar, drops the prompt and tells the host.
                    public void onFinish() {
                        redPacketEnded = true;
                        if (null != tvTip) {
                            if (TextUtils.isEmpty(redPacketProgress.getEnd_tip())) {
                                tvTip.setVisibility(View.GONE);
                            } else {
                                tvTip.setVisibility(View.VISIBLE);
                                tvTip.setHtmlText(redPacketProgress.getEnd_tip());
                            }
                        }
                        if (null != timeTextView) {
                            String secondsLeft = String.format("%ds", 0);
                            timeTextView.setText(secondsLeft);
                            timeTextView.setTextColor(Color.parseColor("#9E9E9E"));
                        }
                        if (null != redPacketProgressBar) {
                            redPacketProgressBar.setProgress(1000);

                            redPacketProgressBar.setThumb(ContextCompat.getDrawable(getContext(), R.mipmap.icon_red_packet_sb_gary));
                        }
                        setHaveOtherHint(false);

                        if (chatInputCallback != null) {
                            chatInputCallback.onRedPacketFinished();
                        }

                    }
                }.start();
            } else {//如果直接读秒结束

                // Same finished look as onFinish, without setting redPacketEnded or calling the
                // host.
                if (null != tvTip) {
                    if (TextUtils.isEmpty(redPacketProgress.getEnd_tip())) {
                        tvTip.setVisibility(View.GONE);
                    } else {
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setHtmlText(redPacketProgress.getEnd_tip());
                    }
                }
                if (null != timeTextView) {
                    String secondsLeft = String.format("%ds", 0);
                    timeTextView.setText(secondsLeft);
                    timeTextView.setTextColor(Color.parseColor("#9E9E9E"));
                }
                if (null != redPacketProgressBar) {
                    redPacketProgressBar.setProgress(1000);

                    redPacketProgressBar.setThumb(ContextCompat.getDrawable(getContext(), R.mipmap.icon_red_packet_sb_gary));
                }
                setHaveOtherHint(false);
            }
        }
    }

    /**
     * Null filters are ignored; otherwise they replace all filters on the field.
     */
    public void setFilters(InputFilter[] defaultFilters) {
        if (contentEditText != null && defaultFilters != null) {
            contentEditText.setFilters(defaultFilters);
        }

    }

    /**
     * Caps the length of text that matchEmoticons will search for.
     */
    public void setKeyword_max_length(int keyword_max_length) {
        this.keywordMaxLength = keyword_max_length;
    }

    public int getKeyword_max_length() {
        return this.keywordMaxLength;
    }

    /**
     * Every method defaults to doing nothing, so a host overrides only what it needs.
     */
    public interface ChatInputCallback {
        default void onMessageSend(int type, String content, String source) {
        }

        default void onEmoticonSelected(EmoticonImage emoticon) {
        }

        default void onTextChanged2(CharSequence charSequence) {
        }

        default void onQuickReplySelected(QuickReply quickReply) {
        }

        default void onQuickReplyMore() {
        }

        default void onKeyboardShown() {
        }

        default void onInputReady() {
        }

        default void onItemViewClicked(View view) {
        }

        default void onInputPanelReset() {
        }

        default void onRedPacketFinished() {
        }

        default void onKeyboardPanelChanged() {
        }

        default void onTopicClicked() {
        }

        default void onPanelShown(View view) {
        }

        // Hooks some screens implement; the input itself does not call them, so they default to nothing.
        default void onExtraAction() {
        }

        default void onInputFocus() {
        }

        default void onSendClick() {
        }

        default void onSendLongClick() {
        }

        default void onEmoticonPanelDismiss() {
        }

        default void onKeyboardHide() {
        }

        default void onAttachClick(View view) {
        }
    }

    /**
     * Does nothing once release has nulled the record button.
     */
    public void setAudioFromType(ChatType type) {
        if (recordButton != null) {
            recordButton.setFromType(type);
        }
    }

    /**
     * Clears the record button's pending state when it still exists.
     */
    public void stopVoiceRecord() {
        if (recordButton != null) {
            recordButton.clearPending();
        }
    }

    /**
     * 显示语音框
     */
    public void showVoicePanel() {
        // Swaps the text area for the record button and makes the field unfocusable; then closes
        // the keyboard if it is up, otherwise animates the open panel closed.
        setViewSelected(voiceToggleIcon, true);
        setViewSelected(showBottomIcon, false);
        setVisibilitySafe(recordButton, VISIBLE);
        setContentContainerVisible(false);
        setInputFocusable(true);

        if (keyboardShown) {
            dismissKeyboard();
        } else { // 没有打开键盘，关闭面板
            setViewSelected(emoticonIcon, false);
            closeVisiblePanel(true, animationDuration);
        }


    }

    /**
     * Hides the keyboard and leaves the field unfocusable until the next tap on it.
     */
    public void dismissKeyboard() {
        hideKeyboard(true);
    }

    /**
     * 隐藏软键盘和所有的面板
     */
    public void hideInput() {
        MLog.i("jmarlow", "hideSoftInput");

        // 优先关闭键盘，否则关闭底部面板
        if (keyboardShown) {
            dismissKeyboard();
        } else if (findVisiblePanel() != null) {
            closeVisiblePanel(true, animationDuration);
        }


        // Icons are deselected whether the keyboard, a panel or nothing was closed.
        setViewSelected(voiceToggleIcon, false);
        setViewSelected(showBottomIcon, false);
        setViewSelected(emoticonIcon, false);
    }

    /**
     * Focus is set before the window token is read; needInput true leaves the field unfocusable.
     */
    public void hideKeyboard(boolean needInput) {
        setInputFocusable(needInput);

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
    }

    /**
     * True with a panel open, or with the keyboard up in panelState.
     */
    public boolean isInputPanelActive() {
        return findVisiblePanel() != null || (keyboardShown && currentMode == panelState);
    }

    /**
     * Only ever shows the quick replies, never hides them; the emoticon strip is always hidden
     * when visible.
     */
    public void updateQuickRepliesVisibility() {
        if (quickRepliesList != null && quickReplyAdapter != null) {
            if (quickReplyAdapter.getItemCount() > 0 && showReplyList) {
                quickRepliesList.setVisibility(VISIBLE);
            }
        }
        if (emoticonList != null) {
            if (emoticonList.getVisibility() == View.VISIBLE) {
                setVisibilitySafe(emoticonList, GONE);
            }
        }
    }

    /**
     * Shows the gift list version on the gift entrance, so a newer version than the one last
     * opened lights its dot.
     */
    public void loadGifts(long versionCode, String giftTypeId) {
        if (giftEntrance instanceof GiftEntranceView) {
            GiftEntranceView entrance = (GiftEntranceView) giftEntrance;
            entrance.update(entrance.roomId, giftTypeId);
            entrance.setGiftVersion(versionCode);
        }
    }

    /**
     * Hints for the two send modes: the plain one and the paid "send to top" one (barrage switch
     * on). An empty text keeps the hint already set.
     */
    public void setTopPriceText(String hint, String topPriceText) {
        if (!TextUtils.isEmpty(hint)) {
            defaultHint = hint;
        }
        if (!TextUtils.isEmpty(topPriceText)) {
            checkedHint = topPriceText;
        }
        setHint(barrageSwitch != null && barrageSwitch.isChecked() ? getCheckedHintText() : getDefaultHintText());
    }

    /** Turns the paid "send to top" mode on or off; the switch listener swaps the hint. */
    public void setTopSendMode(boolean top) {
        setSwitchChecked(top);
    }

    /** Called when the screen comes back: refreshes the red packet and gift dots. */
    public void resume() {
        updateRedPacketPoint();
        if (giftEntrance instanceof GiftEntranceView) {
            ((GiftEntranceView) giftEntrance).refreshDot();
        }
    }

    /** Puts the cursor at the end of the text and opens the keyboard. */
    public void focusInput() {
        if (contentEditText == null) {
            return;
        }
        contentEditText.requestFocus();
        moveCursorToEnd();
        showKeyboard();
    }

    public boolean isKeyboardShowing() {
        return keyboardShown;
    }

    public void hideKeyboard() {
        hideKeyboard(true);
    }

    /** Closes the "more" panel if it is open. */
    public void hideMorePanel() {
        setViewSelected(showBottomIcon, false);
        if (isViewVisible(morePanelGrid)) {
            closePanelWithAnimation(true, animationDuration, morePanelGrid);
        }
    }

    /** Leaving the chat keeps what was typed as a draft and closes the keyboard. */
    public void onLeaveChat() {
        saveDraft();
        if (contentEditText != null) {
            hideKeyboard(true);
        }
    }

    /**
     * Same as handleTouchOutside, with no outside view.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        return handleTouchOutside(event);
    }

    /**
     * Stores the raw text, so an empty field overwrites an earlier draft with an empty string.
     */
    public void saveDraft() {
        if (conversationType == -1) return;
        if (contentEditText.getText() == null) return;
        String draftContent = contentEditText.getText().toString();
        //保存草稿
        SPManager.getInstance().putString("lastContent" + conversationType + conversationId, draftContent);
    }


    /**
     * Applies the default hint right away whatever the switch says; setTopPriceText instead picks
     * by the switch.
     */
    public void setHints(String hintSwitcSwitch, String checkedHint) {
        setHint(hintSwitcSwitch);

        defaultHint = hintSwitcSwitch;
        this.checkedHint = checkedHint;
    }

    /**
     * Shows the list whenever it exists, without checking showReplyList or whether the list is
     * empty.
     */
    public void setReplyList(List<QuickReply> replyList) {

        if (quickRepliesList != null && quickReplyAdapter != null) {
            quickRepliesList.setVisibility(VISIBLE);
            quickReplyAdapter.updateReplies(replyList);
        }

    }

    /**
     * Runs the text watcher like any edit.
     */
    public void setContent(String content) {
        if (null == contentEditText) {
            return;
        }
        contentEditText.setText(content);
    }

    /**
     * Wires an outside RecyclerView as the emoticon strip and makes it targetView, so taps on it
     * keep the keyboard open.
     */
    public void setRvImage(RecyclerView recyclerView) {
        this.emoticonList = recyclerView;
        if (null == this.emoticonList) {
            return;
        }
        emoticonAdapter = new EmoticonImageAdapter();
        this.emoticonList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        emoticonAdapter.setListener(emoticonClickListener);
        this.emoticonList.setAdapter(emoticonAdapter);
        this.emoticonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //设置定时器,5秒钟后关闭滑动图片.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the 5-second close timer restarts from zero.
                    if (messageHandler != null) {
                        messageHandler.removeMessages(1);
                        messageHandler.sendEmptyMessageDelayed(1, 5 * 1000);
                    }

                } else {
                    // Any scrolling cancels the pending close so the strip stays while it is
                    // moved.
                    if (messageHandler != null) {
                        messageHandler.removeMessages(1);
                    }
                }
            }
        });
        setTargetView(this.emoticonList);
    }

    public void setEmoticonKeywords(List<String> keywordEmoticons) {
        emoticonKeywords = keywordEmoticons;
    }

    // 输入内容与表情关键字完全匹配时搜索表情
    public final void matchEmoticons(CharSequence charSequence) {
        // Needs non-empty text, a strip, and a non-empty keyword list.
        if (TextUtils.isEmpty(charSequence)) return;
        if (emoticonList == null) return;
        if (emoticonKeywords == null) return;
        if (emoticonKeywords.size() <= 0) return;
        // With a limit of 4, "haha" can be searched and "hahaha" is skipped.
        if (charSequence.length() > keywordMaxLength) {
            MLog.d("tkessler", "输入内容超过最大长度,不匹配表情:" + keywordMaxLength);
            return;
        }
        if (emoticonKeywords.contains(charSequence.toString())) {
            if (null != emoticonAdapter) {
                // The keyword is set on the adapter before the request, and the text is captured
                // for the results.
                emoticonAdapter.setKeyword(charSequence.toString());
            }
            final String keyword = charSequence.toString();
            EmoticonApi.getInstance().searchEmoticons(charSequence.toString(), String.valueOf(conversationType), new RequestDataCallback<EmoticonListP>() {
                @Override
                public void dataCallback(EmoticonListP emoticonListP) {
                    if (null == emoticonListP) return;
                    if (!emoticonListP.isSuccess()) return;
                    if (null == emoticonListP.getEmoticons()) return;
                    if (emoticonListP.getEmoticons().size() <= 0) return;
                    // Results without text take the keyword as their content.
                    for (EmoticonImage emoticonImage : emoticonListP.getEmoticons()) {
                        if (TextUtils.isEmpty(emoticonImage.getContent())) {
                            emoticonImage.setContent(keyword);
                        }
                    }
                    // The adapter exists here because setRvImage creates it together with the
                    // strip checked above.
                    emoticonAdapter.setImages(emoticonListP.getEmoticons());
                    setVisibilitySafe(emoticonList, VISIBLE);

                    emoticonList.scrollToPosition(0);
                    if (null != quickRepliesList) {
                        quickRepliesList.setVisibility(GONE);
                    }

                    messageHandler.removeMessages(1);
                    messageHandler.sendEmptyMessageDelayed(1, 5 * 1000);//N*1000 为N秒
                }
            });
        } else {
            // Text that matches no keyword restores quick replies and hides the strip.
            updateQuickRepliesVisibility();
        }
    }

    /**
     * Decides whether the barrage switch also swaps length filters.
     */
    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    public interface LocationCallback {
        void onLocationResolved(int[] location);
    }

    /**
     * Skips ids the layout does not contain.
     */
    public void setViewVisibilityById(int id, int visibility) {
        View view;
        if ((view = findViewById(id)) != null) {
            setVisibilitySafe(view, visibility);
        }
    }

    /**
     * Empty text is ignored and the old text kept.
     */
    public final void setTextById(@IdRes int textId, String hint) {
        if (TextUtils.isEmpty(hint)) return;
        TextView textView = findViewById(textId);
        if (null == textView) return;
        textView.setText(hint);
    }

    /**
     * Fires barrageCheckedListener, so the hint and, when enabled, the filters follow.
     */
    public void setSwitchChecked(boolean checked) {
        if (barrageSwitch != null) {
            barrageSwitch.setChecked(checked);
        }
    }

    /**
     * Limits the field to maxEms characters, replacing any filters set before, including those
     * from setFilters.
     */
    public void setMaxEms(int maxEms) {
        if (contentEditText != null) {
            contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});
        }
    }

    public void setShowReplyList(boolean replyList) {
        showReplyList = replyList;
    }

    /**
     * The switch and its divider change only when the switch exists in the layout.
     */
    public void setHaveSwitchButton(boolean haveSwitchButton) {
        this.haveSwitchButton = haveSwitchButton;
        if (barrageSwitch != null) {
            setVisibilitySafe(barrageSwitch, haveSwitchButton ? VISIBLE : GONE);
            setVisibilitySafe(barrageSwitchLine, this.haveSwitchButton ? VISIBLE : GONE);
        }
    }

    /**
     * Empty names keep the current button text.
     */
    public void setBtnText(String btnName) {
        if (!TextUtils.isEmpty(btnName)) {
            sendButton.setText(btnName);
        }
    }

    public SVGAImageView getSvgaTopic() {
        return topicImage;
    }

    /**
     * The position is read 200 ms after the call in window coordinates; without a record button
     * the callback gets {-1, -1}.
     */
    public void requestRecordButtonLocation(LocationCallback callback) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[]{-1, -1};
                if (recordButton != null) {
                    recordButton.getLocationInWindow(location);
                }

                if (callback != null) {
                    callback.onLocationResolved(location);
                }

            }
        }, 200);
    }

}
