/*
 * Drives a form for creating a voice room. onAfterCreate reads a VoiceRoomPrepare parameter,
 * applies its theme length limits and checkbox defaults, and starts in the "full" room type. Type
 * tabs and mode tabs (normal, birthday, auction) push each choice into the presenter. The
 * presenter also holds the current mode, which updateBackground reads to decide which way the
 * backgrounds slide. Commit checks the trimmed theme, then opens a confirm dialog whose callback
 * asks the presenter to create the room; on success the widget finishes after 200 ms.
 * addViewAction and onAfterCreate use the views bound in onCreateContent and the presenter field
 * that getPresenter fills.
 */
package c.y.l.m.family.lantaren;

import createroom.VoiceRoomCreateView;
import createroom.VoiceRoomCreatePresenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import c.y.l.m.family.R;

import com.ansen.shape.AnsenEditText;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.VoiceRoomPrepare;
import com.bravatro.kiwi.dialog.LantaRenConfirmDialog;

import app.listener.NormalClickListener;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;

import app.callback.UrlHandler;

import app.task.ThreadPoolManager;

public class CreateLantaRenWidget extends BaseWidget implements VoiceRoomCreateView {
    /**
     * Static, so the 500 ms commit debounce in onCommit is shared by every instance of this
     * widget.
     */
    public static long lastClickTime;
    public AnsenEditText themeEdit;
    /**
     * Defaults only; onAfterCreate overwrites both limits from roomInfo.
     */
    public int themeMaxLength = 10;
    public int themeMinLength = 3;
    /**
     * Bound to iv_select_model_family and shown only while the family ("inside") type is selected.
     */
    public ImageView progressBar;
    public ImageView fullScreenSelectIcon;
    public CheckBox notificationCheck;
    public CheckBox touristsCheck;
    public AnsenTextView fullScreenTab;
    public AnsenTextView familyTab;
    public AnsenTextView birthdayTab;
    public AnsenTextView normalTab;
    public AnsenTextView commitButton;
    public AnsenTextView auctionTab;
    /**
     * Taken from getParam in onAfterCreate; if it is null the widget finishes at once.
     */
    public VoiceRoomPrepare roomInfo;
    public VoiceRoomCreatePresenter presenter;

    public CreateLantaRenWidget(Context context) {
        super(context);
    }

    public CreateLantaRenWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateLantaRenWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // Close, commit and the two type tabs go through clickListener, while the three mode tabs
        // go through modeClickListener.
        setViewOnClick(R.id.iv_close, clickListener);
        setViewOnClick(R.id.tv_commit, clickListener);
        setViewOnClick(R.id.tv_model_full_screen, clickListener);
        setViewOnClick(R.id.tv_model_family, clickListener);
        setViewOnClick(R.id.tv_normal, modeClickListener);
        setViewOnClick(R.id.tv_birthday, modeClickListener);
        setViewOnClick(R.id.tv_auction, modeClickListener);

        themeEdit.addTextChangedListener(themeTextWatcher);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close) {
                finish();
            } else if (v.getId() == R.id.tv_commit) {
                onCommit();
            } else if (v.getId() == R.id.tv_model_full_screen) {
                // Switching type also resets the mode to normal; if the presenter is already in
                // normal mode, updateBackground returns early and keeps the current background.
                setFullScreenMode(true);
                setRoomMode(VoiceRoomPrepare.MODE_NORMAL);
            } else if (v.getId() == R.id.tv_model_family) {
                setFullScreenMode(false);
                setRoomMode(VoiceRoomPrepare.MODE_NORMAL);
            }
        }
    };

    public NormalClickListener modeClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_normal) {
                setRoomMode(VoiceRoomPrepare.MODE_NORMAL);
            } else if (v.getId() == R.id.tv_birthday) {
                setRoomMode(VoiceRoomPrepare.MODE_BIRTHDAY);
            } else if (v.getId() == R.id.tv_auction) {
                setRoomMode(VoiceRoomPrepare.MODE_AUCTION);
            }
        }
    };

    @Override
    public BasePresenter2 getPresenter() {
        // Created lazily, but other methods read the presenter field directly, so they rely on
        // getPresenter having run first.
        if (presenter == null) {
            presenter = new VoiceRoomCreatePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        roomInfo = (VoiceRoomPrepare) getParam();
        if (roomInfo == null) {
            finish();
            return;
        }
        // Room details are fetched only when the prepare data carries a non-empty id.
        if (!TextUtils.isEmpty(roomInfo.getId())) {
            presenter.fetchRoomInfo(roomInfo.getId());
        }
        themeMinLength = roomInfo.getTheme_min_length();
        themeMaxLength = roomInfo.getTheme_max_length();
        themeEdit.setHint("创建主题，" + themeMaxLength + "字内～");
        // Only the value 1 checks the box; any other value leaves it unchecked.
        notificationCheck.setChecked(roomInfo.getDefault_notice_status() == 1);
        touristsCheck.setChecked(roomInfo.getDefault_visitor_pattern_status() == 1);

        // roomInfo is already assigned here, so setFullScreenMode can read isSupportAuction to
        // decide whether the auction tab is shown.
        setFullScreenMode(true);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_create_voice_room);
        themeEdit = findViewById(R.id.et_voice_room_theme);
        notificationCheck = findViewById(R.id.cb_notification);
        touristsCheck = findViewById(R.id.cb_tourists);
        fullScreenSelectIcon = findViewById(R.id.iv_select_model_full_screen);
        progressBar = findViewById(R.id.iv_select_model_family);
        fullScreenTab = findViewById(R.id.tv_model_full_screen);
        familyTab = findViewById(R.id.tv_model_family);
        normalTab = findViewById(R.id.tv_normal);
        birthdayTab = findViewById(R.id.tv_birthday);
        commitButton = findViewById(R.id.tv_commit);
        auctionTab = findViewById(R.id.tv_auction);
    }

    public TextWatcher themeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //不允许输入空格
            if (s.toString().contains(" ")) {
                // Splitting on spaces and joining the pieces drops every space, e.g. "a b c"
                // becomes "abc". The setText call fires this watcher again, but the new text has
                // no spaces, so the branch does not repeat. The caret is then put at start, the
                // index where the edit began.
                String[] str = s.toString().split(" ");
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < str.length; i++) {
                    sb.append(str[i]);
                }
                themeEdit.setText(sb.toString());
                themeEdit.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The length is measured after trimming, but truncation cuts the untrimmed text. With
            // max 10 and 12 characters typed, the field keeps the first 10, shows a toast, and
            // moves the caret to the end.
            String editable = s.toString().trim();
            if (editable != null && editable.length() > themeMaxLength) {
                themeEdit.setText(s.subSequence(0, themeMaxLength));
                showToast(String.format("最多输入%d个字", themeMaxLength));
                themeEdit.setSelection(themeEdit.getText().length());
            }
        }
    };

    public UrlHandler confirmCallback = new UrlHandler() {
        @Override
        public void onResult(Object o) {
            // Makes the commit button clickable again whenever the dialog reports a result.
            commitButton.setClickable(true);
        }

        @Override
        public boolean handle(Object o) {
            // A banned status skips creation. Otherwise the dialog's value is cast to String and
            // passed on with the checkbox states as 1 or 0. Both paths return false.
            if (presenter.getStatus().isBanned()) return false;
            presenter.createRoom((String) o, notificationCheck.isChecked() ? 1 : 0, touristsCheck.isChecked() ? 1 : 0);
            return false;
        }
    };

    /**
     * Pool of background views that were taken out of rl_bg_content; updateBackground reuses them
     * before inflating new ones, and onDestroy empties it.
     */
    public List<View> recycledBgViews = new ArrayList<>();

    public void setRoomMode(final String mode) {
        // Must run before presenter.setMode, because updateBackground reads the previous mode from
        // the presenter to pick the animation direction.
        updateBackground(mode);

        // Exactly one mode tab is selected when mode equals one of these three strings.
        birthdayTab.setSelected(TextUtils.equals(mode, "birthday"));
        normalTab.setSelected(TextUtils.equals(mode, "normal"));
        auctionTab.setSelected(TextUtils.equals(mode, "auction"));

        presenter.setMode(mode);
        // Only auction mode changes the commit label; every other mode uses the voice-room label.
        if (TextUtils.equals(mode, "auction")){
            commitButton.setText("创建拍卖房");
        }else{
            commitButton.setText("创建语音房");
        }

    }

    /**
     * Traced case by case: from normal it returns false; from auction it returns true; birthday to
     * auction gives false and birthday to normal gives true. Any other old mode, including an
     * empty one, falls through to true.
     */
    public final boolean shouldSlideRight(String oldMode, String newMode) {
        if (TextUtils.equals(oldMode, VoiceRoomPrepare.MODE_NORMAL)) return false;
        if (TextUtils.equals(oldMode, VoiceRoomPrepare.MODE_AUCTION)) return true;
        if (TextUtils.equals(oldMode, VoiceRoomPrepare.MODE_BIRTHDAY)
            && TextUtils.equals(newMode, VoiceRoomPrepare.MODE_AUCTION)) return false;
        if (TextUtils.equals(oldMode, VoiceRoomPrepare.MODE_BIRTHDAY)
                && TextUtils.equals(newMode, VoiceRoomPrepare.MODE_NORMAL)) return true;
        return true;
    }

    public final void updateBackground(final String mode) {
        String oldMode = presenter.getMode();
        // Returns early only when the mode is unchanged and already set, so the first call with an
        // empty previous mode still builds a background.
        if (!TextUtils.isEmpty(oldMode) && TextUtils.equals(mode,oldMode)) return;
        ViewGroup bgContainer = (ViewGroup) findViewById(R.id.rl_bg_content);
        View newBg = null;
        // Reuses a pooled view when one exists; otherwise it inflates one without a parent, and
        // addView below attaches it.
        if (recycledBgViews.isEmpty()) newBg = LayoutInflater.from(getContext()).inflate(R.layout.layout_create_voice_room_bg, null, false);
        else newBg = recycledBgViews.remove(0);
        ImageView ivBg = newBg.findViewById(R.id.iv_bg);
        ImageView ivBgIcon = newBg.findViewById(R.id.iv_bg_icon);

        if (TextUtils.equals(mode, "birthday")) {
            ivBg.setImageResource(R.mipmap.bg_create_lantaren_birthday_cyl);
        } else if (TextUtils.equals(mode, "auction")) {
            ivBg.setImageResource(R.mipmap.bg_icon_create_lantaren_auction_cyl);
        } else {
            ivBg.setImageResource(R.mipmap.bg_create_lantaren_normal_cyl);
        }

        // Takes the topmost child, the current background; getChildAt returns null for index -1
        // when the container is empty.
        final View oldBack = bgContainer.getChildAt(bgContainer.getChildCount() - 1);
        if (oldBack != null) {
            Animation exitAn = AnimationUtils.loadAnimation(getContext(),
                        shouldSlideRight(oldMode, mode) ? R.anim.lantaren_bg_right_exit : R.anim.lantaren_bg_left_exit);
            oldBack.startAnimation(exitAn);
            // The old view is removed right after its exit animation starts and is returned to the
            // pool for the next switch.
            bgContainer.removeView(oldBack);
            recycledBgViews.add(oldBack);
        }
        bgContainer.addView(newBg);
        // The directions are paired: when sliding right, the old view exits to the right and the
        // new one enters from the left, and the reverse when sliding left.
        Animation enterAn = AnimationUtils.loadAnimation(getContext(),
                shouldSlideRight(oldMode, mode) ? R.anim.lantaren_bg_left_enter : R.anim.lantaren_bg_right_enter);
        newBg.startAnimation(enterAn);
    }

    @Override
    public void onDestroy() {
        // Clears the pool before the base class tears down.
        recycledBgViews.clear();
        super.onDestroy();
    }

    public void setFullScreenMode(boolean isFull) {
        if (isFull) {
            // Full type shows the full-screen marker, the birthday tab and the tourists checkbox,
            // and shows the auction tab only when roomInfo supports auction.
            fullScreenTab.setSelected(true, true);
            familyTab.setSelected(false, true);
            progressBar.setVisibility(GONE);
            fullScreenSelectIcon.setVisibility(VISIBLE);
            birthdayTab.setVisibility(View.VISIBLE);
            setVisibility(touristsCheck, VISIBLE);
            setVisibility(R.id.tv_auction,roomInfo != null && roomInfo.isSupportAuction());
        } else {
            // Family type hides the birthday tab and the tourists checkbox; the auction tab and
            // the commit label are reset in the next block.
            fullScreenTab.setSelected(false, true);
            familyTab.setSelected(true, true);
            progressBar.setVisibility(VISIBLE);
            fullScreenSelectIcon.setVisibility(GONE);
            birthdayTab.setVisibility(View.GONE);
            setVisibility(touristsCheck, GONE);
        }

        if (isFull) {
            fullScreenTab.setTextSize(20);
            familyTab.setTextSize(13);
        } else {
            fullScreenTab.setTextSize(13);
            familyTab.setTextSize(20);
            auctionTab.setVisibility(GONE);
            commitButton.setText("创建语音房");
            normalTab.setSelected(true);
        }

        // The presenter receives "full" or "inside" as the room type.
        presenter.setRoomType(isFull ? "full" : "inside");

        // Either type leaves the normal mode tab selected and the other two cleared.
        normalTab.setSelected(true,true);
        birthdayTab.setSelected(false,true);
        auctionTab.setSelected(false,true);
    }

    @Override
    public void onCreateSuccess(FamilyVoiceRoomP room) {
        // Finishes 200 ms later on the main executor instead of closing at once.
        ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    public void onCommit() {
        long now = System.currentTimeMillis();
        // Taps less than 500 ms after the previous accepted tap are ignored.
        if (now - lastClickTime < 500) return;
        lastClickTime = now;
        String theme = themeEdit.getText().toString().trim();
        // With a minimum of 3: "ab" shows the minimum-length toast, an empty theme shows the
        // enter-theme toast, and "abc" opens the dialog.
        if (!TextUtils.isEmpty(theme) && theme.length() < themeMinLength) {
            showToast(String.format("最少输入%d个字", themeMinLength));
            return;
        }
        if (!TextUtils.isEmpty(theme)) {
            // The dialog shows roomInfo's tips together with the theme; creating the room is left
            // to confirmCallback.handle.
            LantaRenConfirmDialog dialog = new LantaRenConfirmDialog(getContext(), "提示", roomInfo.getTips(), theme, confirmCallback);
            dialog.setConfirmMode(false);
            dialog.setMessageGravity(Gravity.LEFT);
            dialog.show();
        } else {
            showToast("请输入房间主题");
        }
    }
}
