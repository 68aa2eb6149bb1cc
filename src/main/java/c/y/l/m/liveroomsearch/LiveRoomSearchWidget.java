/*
 * A search screen for live rooms. Typed text is sent to LiveRoomPresenter, which answers through
 * showRoom or showEmpty, and the widget then shows either one room card or a not-live message. The
 * search button switches between a cancel label and a search label as the field empties or fills,
 * and its click handler branches on that label. Tapping the room card wraps the room in a
 * LiveRoomP, sends it through the presenter's chat API and closes the widget. Listeners are
 * attached in addViewAction to views found in initViews, so initViews must run first.
 */
package c.y.l.m.liveroomsearch;

import search.LiveRoomPresenter;
import search.LiveRoomView;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.activity.BaseWidget;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.Room;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;
import base.ImageLoader;

public class LiveRoomSearchWidget extends BaseWidget implements LiveRoomView {

    public EditText searchEdit;
    public TextView searchButton;
    public ConstraintLayout liveUserLayout;
    public TextView userNameText;
    public TextView liveIdText;
    public TextView liveNumText;
    public ImageView avatarView;
    public ImageView clearIcon;
    public TextView emptyText;
    public LiveRoomPresenter presenter;
    public ImageLoader imageLoader;
    /**
     * The last room reported by the presenter, or null. It is set even when the card stays hidden
     * because of missing fields.
     */
    public Room currentRoom;

    public LiveRoomSearchWidget(Context context) {
        super(context);
    }

    public LiveRoomSearchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRoomSearchWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();

    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_live_room_search_kiwi);
        initViews();
    }

    public final void initViews() {
        searchEdit = (EditText) findViewById(R.id.edit_live_room);
        searchButton = (TextView) findViewById(R.id.tv_search);
        userNameText = (TextView) findViewById(R.id.tv_live_user_name);
        liveIdText = (TextView) findViewById(R.id.tv_live_id);
        liveNumText = (TextView) findViewById(R.id.tv_live_num);
        liveUserLayout = (ConstraintLayout) findViewById(R.id.cl_live_user);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        clearIcon = (ImageView) findViewById(R.id.iv_clear);


        searchEdit.addTextChangedListener(searchWatcher);
        emptyText = (TextView) findViewById(R.id.tv_empty);
    }

    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text hides the clear icon and shows the cancel label; any text shows the
            // search label. The click handler compares against the search label, so both strings
            // must match exactly.
            if (TextUtils.isEmpty(s)) {
                setVisibility(R.id.iv_clear, View.GONE);
                searchButton.setText("取消");
            } else {
                setVisibility(R.id.iv_clear, View.VISIBLE);
                searchButton.setText("搜索");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void addViewAction() {
        super.addViewAction();
        searchButton.setOnClickListener(clickListener);
        liveUserLayout.setOnClickListener(clickListener);
        clearIcon.setOnClickListener(clickListener);
        searchEdit.setOnKeyListener(this::onSearchKey);
    }

    /**
     * Searches only on the Enter key-down event, so one press triggers one search. Returns false
     * so the key is not consumed and the field still handles it.
     */
    private boolean onSearchKey(View v, int key, KeyEvent keyEvent) {
        if (key == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && !TextUtils.isEmpty(searchEdit.getText().toString())) {
            presenter.search(searchEdit.getText().toString().trim());
        }
        return false;
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The text is trimmed, so input of only spaces shows the search label but counts as
            // empty, and the click then closes the widget.
            String searchString = searchEdit.getText().toString().trim();
            if (v.getId() == R.id.tv_search) {
                if (searchButton.getText().equals("搜索")) {
                    if (!TextUtils.isEmpty(searchString)) {
                        presenter.search(searchString);
                    }else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else if (v.getId() == R.id.cl_live_user) {
                // Acts only once a room has been reported. The room goes into a one-element list
                // because LiveRoomP carries its rooms as a list.
                if (currentRoom != null){
                    List<Room> lists = new ArrayList<>();
                    lists.add(currentRoom);
                    LiveRoomP liveRoomP = new LiveRoomP();
                    liveRoomP.setRooms(lists);
                    presenter.getChatApi().sendRoomInfo(liveRoomP);
                    finish();
                }

            } else if (v.getId() == R.id.iv_clear) {
                // Clearing the text fires onTextChanged, which hides the clear icon and restores
                // the cancel label.
                if (!TextUtils.isEmpty(searchEdit.getText())) {
                    searchEdit.setText("");
                    liveUserLayout.setVisibility(GONE);
                }
            }
        }
    };

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new LiveRoomPresenter(this);
        }
        // The image loader is created only here. showRoom is called by the presenter created in
        // this same method, so the loader exists by the time showRoom runs.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(-1);
        }
        return presenter;
    }

    @Override
    public void showRoom(Room room) {

        this.currentRoom = room;
        if (room == null) {
            setVisibility(emptyText, VISIBLE);
            emptyText.setText("你搜索的用户暂未开播");
            setVisibility(liveUserLayout, View.GONE);
            return;
        }
        // A room missing its nickname, avatar URL or user count is shown as not live, the same as
        // showEmpty.
        if (!TextUtils.isEmpty(room.getNickname()) && !TextUtils.isEmpty(currentRoom.getAvatar_url())
                && !TextUtils.isEmpty(currentRoom.getUser_num())) {
            userNameText.setText(currentRoom.getNickname());
            liveNumText.setText(currentRoom.getUser_num());
            imageLoader.loadImage(currentRoom.getAvatar_url(), avatarView);
            fillRoomId();
            liveUserLayout.setVisibility(VISIBLE);
            setVisibility(emptyText, GONE);
        }else{
            setVisibility(emptyText, VISIBLE);
            emptyText.setText("你搜索的用户暂未开播");
            setVisibility(liveUserLayout, View.GONE);
        }
    }

    public final void fillRoomId() {
        // Uses super_number when present and falls back to user_id. The "ID:" prefix is drawn in
        // grey through an HTML font tag.
        if (!TextUtils.isEmpty(currentRoom.getSuper_number())) {
            liveIdText.setText(Html.fromHtml("<font color='#A6A6A6'>ID:</font>" + currentRoom.getSuper_number()));
        } else {
            liveIdText.setText(Html.fromHtml("<font color='#A6A6A6'>ID:</font>" + currentRoom.getUser_id()));
        }
    }

    @Override
    public void showEmpty() {
        setVisibility(emptyText, VISIBLE);
        emptyText.setText("你搜索的用户暂未开播");
        setVisibility(liveUserLayout, View.GONE);
    }
}
