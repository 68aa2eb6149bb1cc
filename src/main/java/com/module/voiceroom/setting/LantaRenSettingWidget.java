/*
 * Implements the voice-room settings screen: editing the room notice, choosing room mode and mic
 * pattern, toggling visitor entry, and browsing, previewing, picking or buying background
 * decorations in a horizontal paged list. User actions are forwarded to a RoomSettingPresenter,
 * which holds the room state and calls back through RoomSettingView methods such as
 * showRoomNotice, onDecorateSaved, onDecoratesLoaded and onNoticeChecked. onCreateContent runs
 * first and binds the room passed as the widget parameter. onAfterCreate then syncs the controls
 * from that room. Leaving goes through the presenter, which checks the notice before the widget
 * closes.
 */
package com.module.voiceroom.setting;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import base.ImageLoader;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.ConfirmDialog;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.RoomMode;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.VoiceRoomModeP;
import com.app.views.NestedScrollEditText;
import com.kyleduo.switchbutton.SwitchButton;
import com.module.voiceroom.R;
import com.module.voiceroom.adapter.VoiceRoomModeAdapter;
import com.module.lantaren.dialog.setting.buymode.LantaRenBuyDialog;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.room.settings.RoomSettingPresenter;
import app.room.settings.RoomSettingView;

/**
 * @Description 语音房间设置
 */

public class LantaRenSettingWidget extends BaseWidget implements RoomSettingView {


    /**
     * Horizontal refresh container around the background list. Pulling it refreshes or pages
     * decorations through the presenter, and requestDataFinish closes its load-more state.
     */
    public SmartRefreshHorizontal refreshLayout;
    public ImageLoader imageLoader;
    public NestedScrollEditText contentEdit;
    public TextView numText;
    /**
     * Notice limit in characters. It is used both in the counter text such as "(12/500)" and to
     * cut input in afterTextChanged.
     */
    public int maxLength = 500;

    public VoiceRoomModeAdapter modeAdapter;
    public RecyclerView bgRecyclerView;
    public RoomSettingPresenter presenter;

    public AnsenTextView birthdayModeView;
    public AnsenTextView normalModeView;
    public AnsenTextView freedomModeView;
    public AnsenTextView numberModeView;


    public ImageView bgPreview;
    public ConstraintLayout bgModeContainer;
    public SwitchButton touristsSwitch;
    public AnsenTextView moreBgView;
    public AnsenTextView recommendBgView;
    public FamilyVoiceRoomP familyRoom;

    public LantaRenSettingWidget(Context context) {
        super(context);
    }

    public LantaRenSettingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LantaRenSettingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Callbacks from the decoration list adapter. Picking a mode or decoration is passed to the
     * presenter. Picking a background only shows a full preview image and its close button. Buying
     * opens a purchase dialog for this room and the mode's id.
     */
    public VoiceRoomModeAdapter.ModeListener modeListener = new VoiceRoomModeAdapter.ModeListener() {
        @Override
        public void onModeSelected(RoomMode roomMode) {
            presenter.setRoomMode(roomMode);
        }

        @Override
        public void onBgSelected(RoomMode mode) {
            setVisibility(R.id.iv_bg_preview, VISIBLE);
            imageLoader.imageLoader(mode.getImage_url(), bgPreview);
            setVisibility(R.id.tv_back_preview, VISIBLE);
        }

        @Override
        public void onDecorateSelected(RoomMode mode) {
            modeAdapter.notifyDataSetChanged();
            presenter.setDecorateMode(mode);
        }

        @Override
        public void onBuyClicked(RoomMode roomMode) {
            new LantaRenBuyDialog(getContext(), presenter.getRoomId(), roomMode.getId()).show();
        }
    };

    /**
     * One listener for all clickable views, dispatched by view id. Top-right saves the notice
     * directly, while top-left takes the same path as the back key. The two background tabs read
     * the TabMenu that onDecorateSaved stored as a tag keyed by the view's own id. If no tab was
     * stored, updateBgTabs gets null and returns.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.view_top_right) {
                presenter.saveRoomNotice(getEtNotice());
            } else if (v.getId() == R.id.view_top_left) {
                submitNotice();
            } else if (v.getId() == R.id.tv_more_bg) {
                if (null != moreBgView) {
                    TabMenu tabMenu = (TabMenu) moreBgView.getTag(moreBgView.getId());
                    updateBgTabs(tabMenu);
                }
            } else if (v.getId() == R.id.tv_recommend_bg) {
                if (null != recommendBgView) {
                    TabMenu tabMenu = (TabMenu) recommendBgView.getTag(recommendBgView.getId());
                    updateBgTabs(tabMenu);
                }
            } else if (v.getId() == R.id.tv_normal_mode) {
                // Tapping a mode button passes its code, and the presenter then decides which of
                // the two mode buttons shows as selected.
                applyRoomMode("normal");
            } else if (v.getId() == R.id.tv_birthday_mode) {
                applyRoomMode("birthday");
            } else if (v.getId() == R.id.tv_freedom_mode) {
                applyMicPattern("mic_free");
            } else if (v.getId() == R.id.tv_number_mode) {
                applyMicPattern("mic_sequence");
            } else if (v.getId() == R.id.tv_back_preview) {
                setVisibility(R.id.tv_back_preview, GONE);
                setVisibility(R.id.iv_bg_preview, GONE);
            }
        }
    };


    /**
     * Returns the notice text, or "" when the edit box or its text is null, so the presenter is
     * never handed null.
     */
    private String getEtNotice() {
        String content = "";
        if (null != contentEdit && null != contentEdit.getText()) {
            content = contentEdit.getText().toString();
        }
        return content;
    }

    public ConfirmDialog exitDialog;

    /**
     * Called with whether the notice differs from its saved value. If it is unchanged, the widget
     * closes at once. If it changed, a confirm dialog is shown; it is built once and reused, and
     * only its confirm action closes the widget.
     */
    @Override
    public void onNoticeChecked(boolean hasChanged) {
        if (!hasChanged) {
            finish();
            return;
        }
        if (null == exitDialog) {
            exitDialog = new ConfirmDialog(mActivity, "是否退出设置", "你还未保存，确定退出？", "exit", new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(String code, String param) {
                    finish();
                }
            });
        }
        exitDialog.setConfirmText("确认");
        exitDialog.setCancelText("取消");
        exitDialog.show();
    }

    /**
     * Fills the edit box with the loaded notice, moves the cursor to its end and refreshes the
     * counter. Setting the text also runs textWatcher, which strips spaces and can cut over-long
     * text.
     */
    @Override
    public void showRoomNotice(String notice) {
        if (null != contentEdit) {
            contentEdit.setText(notice);
            if (contentEdit.getText() != null) {
                contentEdit.setSelection(contentEdit.getText().length());
            }
        }
        if (null != numText) {
            int textCount = null != contentEdit ? contentEdit.getText().length() : 0;
            // The count is joined into the format string, leaving %d only for maxLength. For
            // example, 12 characters give "(12/500)".
            numText.setText(String.format("(" + textCount + "/%d)", maxLength));
        }
    }


    /**
     * Registers clickListener for the nine ids it dispatches on. The visitor switch and notice
     * watcher are attached only when onCreateContent found those views.
     */
    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(R.id.tv_freedom_mode, clickListener);
        setViewOnClick(R.id.tv_number_mode, clickListener);
        setViewOnClick(R.id.tv_normal_mode, clickListener);
        setViewOnClick(R.id.tv_birthday_mode, clickListener);
        setViewOnClick(R.id.tv_recommend_bg, clickListener);
        setViewOnClick(R.id.tv_more_bg, clickListener);
        setViewOnClick(R.id.view_top_left, clickListener);
        setViewOnClick(R.id.view_top_right, clickListener);
        setViewOnClick(R.id.tv_back_preview, clickListener);
        if (null != touristsSwitch) {
            touristsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onTouristSwitchChanged(buttonView, isChecked));
        }
        if (null != contentEdit) {
            contentEdit.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Each user toggle goes straight to the presenter. updateTouristsSwitch uses the switch's
     * no-event setter, so its own changes are not routed back here.
     */
    private void onTouristSwitchChanged(CompoundButton button, boolean isChecked) {
        presenter.setAllowVisitorJoin(isChecked);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Removes every space by splitting on " " and joining the pieces, then puts the cursor
        // back at start. Example: typing a space after "ab" gives s = "ab " and start = 2. The box
        // becomes "ab" with the cursor at 2.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // spaces are not allowed in the notice
            if (s.toString().contains(" ")) {
                String[] arr = s.toString().split(" ");
                StringBuilder sb = new StringBuilder();
                for (String str : arr) {
                    sb.append(str);
                }
                contentEdit.setText(sb.toString());
                contentEdit.setSelection(start);
            }
            // The counter reads the edit box again rather than s, so it counts the text after any
            // spaces were removed.
            numText.setText(String.format("(%d/%d)", contentEdit.getText().length(), maxLength));
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            // The limit is tested on trimmed text, but the cut keeps the first maxLength
            // characters of the untrimmed text and then shows a toast with the limit. Example: 510
            // characters are cut to 500.
            if (s.toString().trim().length() > maxLength) {
                contentEdit.setText(s.subSequence(0, maxLength));
                showToast(String.format("最多输入%d个字", maxLength));
                // 设置光标在最后
                contentEdit.setSelection(contentEdit.getText().length());
            }
        }
    };

    /**
     * Creates the presenter on the first call and returns the same instance afterwards. The rest
     * of the widget uses the field directly.
     */
    @Override
    public BasePresenter2 getPresenter() {
        if (null == presenter) {
            presenter = new RoomSettingPresenter(this);
        }
        return presenter;
    }

    /**
     * After each data request, tells the refresh layout whether more decoration pages exist, so
     * load-more stops on the last page.
     */
    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (null != refreshLayout) {
            if (presenter.isLastPage()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Makes the given tab current. The presenter stores it, and the two tab buttons are selected
     * by comparing its code with "available" and "shop". Decorations are then reloaded for it.
     * Null input does nothing.
     */
    public final void updateBgTabs(@Nullable TabMenu tabMenu) {
        if (null == tabMenu) {
            return;
        }
        presenter.setTabMenu(tabMenu);
        if (null != recommendBgView) {
            recommendBgView.setSelected(TextUtils.equals("available", tabMenu.getCode()));
        }
        if (null != moreBgView) {
            moreBgView.setSelected(TextUtils.equals("shop", tabMenu.getCode()));
        }
        presenter.refreshDecorates();
    }

    /**
     * The presenter stores the pattern first. Both mic buttons then take their selection from the
     * presenter's state, not from the argument.
     */
    public final void applyMicPattern(String pattern) {
        presenter.setUpperMicPattern(pattern);
        if (null != freedomModeView) {
            freedomModeView.setSelected(presenter.isMicFree2());
        }
        if (null != numberModeView) {
            numberModeView.setSelected(presenter.isMicSequence2());
        }
    }

    /**
     * Same order as applyMicPattern: the presenter stores the mode, then both mode buttons read
     * their selection back from it.
     */
    public final void applyRoomMode(String roomMode) {
        presenter.setMode(roomMode);
        if (null != normalModeView) {
            normalModeView.setSelected(presenter.isNormalRoom());
        }

        if (null != birthdayModeView) {
            birthdayModeView.setSelected(presenter.isBirthdayRoom());
        }
    }

    /**
     * Calls the presenter's saveDecorate and loadRoomNotice. It then sets the mode, mic and
     * visitor controls from the room that onCreateContent gave the presenter.
     */
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        presenter.saveDecorate();
        presenter.loadRoomNotice();
        applyRoomMode(presenter.getFamilyRoom().getMode());
        applyMicPattern(presenter.getFamilyRoom().getUpper_mic_pattern());
        updateTouristsSwitch(presenter.getFamilyRoom().isAllowVisitorJoin());
    }

    /**
     * Stores the value in the presenter and sets the switch without firing its listener, so
     * onTouristSwitchChanged does not run again.
     */
    public final void updateTouristsSwitch(boolean allowVisitorJoin) {
        presenter.setAllowVisitorJoin(allowVisitorJoin);
        if (null != touristsSwitch) {
            touristsSwitch.setCheckedImmediatelyNoEvent(allowVisitorJoin);
        }
    }

    /**
     * The widget parameter is cast to FamilyVoiceRoomP; with no parameter the widget closes at
     * once. presenter is dereferenced directly, so it must already have been created through
     * getPresenter. The background list is horizontal with no item animator.
     */
    @Override
    public void onCreateContent() {
        loadLayout(R.layout.voice_room_setting_widget);
        Object data = getParam();
        if (null != data) {
            familyRoom = (FamilyVoiceRoomP) data;
            presenter.setFamilyRoom((FamilyVoiceRoomP) data);
            imageLoader = new ImageLoader(-1);
            contentEdit = findViewById(R.id.et_content);
            numText = findViewById(R.id.tv_num);
            freedomModeView = findViewById(R.id.tv_freedom_mode);
            numberModeView = findViewById(R.id.tv_number_mode);
            normalModeView = findViewById(R.id.tv_normal_mode);
            birthdayModeView = findViewById(R.id.tv_birthday_mode);
            recommendBgView = findViewById(R.id.tv_recommend_bg);
            bgPreview = findViewById(R.id.iv_bg_preview);
            bgModeContainer = findViewById(R.id.cl_bg_mode_container);
            touristsSwitch = findViewById(R.id.sb_room_tourists_status);
            moreBgView = findViewById(R.id.tv_more_bg);
            bgRecyclerView = findViewById(R.id.recyclerview_bg);
            bgRecyclerView.setItemAnimator(null);
            bgRecyclerView.setHasFixedSize(true);
            bgRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            refreshLayout = findViewById(R.id.refresh_layout);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout layout) {
                    presenter.loadMoreDecorates();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout layout) {
                    presenter.refreshDecorates();
                }
            });
            modeAdapter = new VoiceRoomModeAdapter(getContext());
            modeAdapter.setModeListener(modeListener);
            bgRecyclerView.setAdapter(modeAdapter);
            // Registration happens only when a room was given. onDestroy unregisters.
            EventBus.getDefault().register(this);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Closes the widget 200 ms after the presenter reports the notice saved.
     */
    @Override
    public void onRoomNoticeSaved() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    /**
     * Receives Integer events from the default EventBus. The value 61 closes the widget, and any
     * other value is ignored.
     */
    @Subscribe
    public void onEventMainThread(Integer event) {
        if (event == 61) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never closes the widget here. It only passes the notice to the presenter.
        // Only the back key is consumed here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是回退
            submitNotice();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hands the current notice to the presenter. Both the back key and the top-left button end
     * here.
     */
    public final void submitNotice() {
        presenter.updateSaveButton(getEtNotice());
    }

    /**
     * Fills the list with the presenter's modes and the current tab's code. It is skipped until a
     * tab has been chosen.
     */
    @Override
    public void onDecoratesLoaded() {
        if (null == modeAdapter || null == presenter.getTabMenu()) {
            return;
        }
        modeAdapter.update(presenter.getRoomModes(), presenter.getTabMenu().getCode());
    }

    /**
     * A null response hides the background section, while a missing or empty tab list leaves the
     * section as it is. Otherwise the first tab fills the recommend button and the second fills
     * the more button. Each button stores its TabMenu as a tag for clickListener. Later tabs count
     * only toward selection.
     */
    @Override
    public void onDecorateSaved(@Nullable VoiceRoomModeP lantaRenModeP) {
        if (null == lantaRenModeP) {
            if (null != bgModeContainer) {
                bgModeContainer.setVisibility(GONE);
            }
            return;
        }
        List<TabMenu> tabMenuList = lantaRenModeP.getTabs();
        if (null == tabMenuList || tabMenuList.size() == 0) {
            return;
        }
        bgModeContainer.setVisibility(VISIBLE);
        for (int index = 0; index < tabMenuList.size(); index++) {
            TabMenu menu = tabMenuList.get(index);
            if (0 == index) {
                if (null != recommendBgView) {
                    recommendBgView.setText(menu.getTitle());
                    recommendBgView.setSelected(menu.isIs_select());
                    recommendBgView.setTag(recommendBgView.getId(), menu);
                    recommendBgView.setVisibility(VISIBLE);
                }
            } else if (1 == index) {
                if (null != moreBgView) {
                    moreBgView.setText(menu.getTitle());
                    moreBgView.setSelected(menu.isIs_select());
                    moreBgView.setTag(moreBgView.getId(), menu);
                    moreBgView.setVisibility(VISIBLE);
                }
            }
            // When several tabs are marked selected, the last one wins.
            if (menu.isIs_select()) {
                presenter.setTabMenu(menu);
            }
        }
        // If no tab is marked selected, the presenter keeps its earlier tab. When that is null,
        // updateBgTabs returns without reloading.
        updateBgTabs(presenter.getTabMenu());
    }
}
