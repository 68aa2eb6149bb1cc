/*
 * Bottom dialog that lets the user pick an emoticon, with the constructor's userId handed to the
 * presenter. show requests the emoticons, and when they arrive onEmoticonsLoaded builds swipeable
 * pages from presenter.getEmoticons(). Each page is a four-column grid of up to eight items.
 * Tapping an item asks the presenter to send it, and a non-null BarrageMessage passed back to
 * onBarrageSent closes the dialog.
 */
package com.module.lantaren.dialog.setting.emoticons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.ansen.chatinput.indicator.CirclePageIndicator;
import com.app.dialog.BaseDialog;
import com.app.model.protocol.BarrageMessage;
import com.app.model.protocol.bean.EmoticonImage;
import com.module.lantaren.R;

import java.util.ArrayList;
import java.util.List;

import app.gridpager.GridPagerAdapter;

import voiceroomemoticons.EmoticonsPresenter;
import voiceroomemoticons.EmoticonsView;

public class ProvokeEmoticonsDialog extends BaseDialog implements EmoticonsView {
    public EmoticonsPresenter presenter;

    public ViewPager viewPager;
    public CirclePageIndicator indicator;
    public GridPagerAdapter pagerAdapter;

    public ProvokeEmoticonsDialog(Context context, int userId) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_voice_room_emoticons);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // A dim amount of zero leaves the screen behind the dialog undimmed.
        params.dimAmount = 0f;
        window.setAttributes(params);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        viewPager = (ViewPager) super.findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) super.findViewById(R.id.cpi);
        // The presenter must be non-null here; getHelper is the shown place that creates it.
        presenter.setUserId(userId);
    }

    @Override
    public void onEmoticonsLoaded(List<EmoticonImage> list) {
        // The list argument is not used; showPages reads the emoticons from the presenter instead.
        showPages();
    }

    @Override
    public void onBarrageSent(BarrageMessage msg) {
        if (msg==null||presenter==null)
            return;
        dismiss();
    }


    public EmoticonAdapter.OnEmoticonClickListener emoticonClickListener = new EmoticonAdapter.OnEmoticonClickListener() {
        @Override
        public void onEmoticonClick(EmoticonImage item) {
            if (presenter==null)
                return;

            presenter.sendEmoticon(item.getId());
        }
    };

    public final void showPages() {

        if (this.presenter == null) {
            return;
        }
        final int EMOTICONS_NUM_PER_PAGE = 8;
        final int COLUMN_NUM = 4;
        int emoticonsNum = presenter.getEmoticons().size();
        if (emoticonsNum == 0) {
            return;
        }
        // Ceiling division: 17 emoticons give 17 / 8 = 2 with a remainder of 1, so 3 pages, while
        // 16 give exactly 2.
        int pages = (emoticonsNum % EMOTICONS_NUM_PER_PAGE == 0) ? emoticonsNum / EMOTICONS_NUM_PER_PAGE : emoticonsNum / EMOTICONS_NUM_PER_PAGE + 1;
        GridView gridViews[] = new GridView[pages];
        for (int i = 0; i < gridViews.length; i++) {
            //init pageItems
            int pageEnd = Math.min((i + 1) * EMOTICONS_NUM_PER_PAGE, emoticonsNum);
            // Each page copies its own slice [i*8, pageEnd). For 17 items the pages hold indices
            // 0–7, 8–15 and 16, and the copy keeps each page's list separate from the presenter's
            // list.
            ArrayList<EmoticonImage> pageItems = new ArrayList<>(presenter.getEmoticons().subList(i * EMOTICONS_NUM_PER_PAGE, pageEnd));
            //init GridView
            GridView grid = new GridView(getContext());
            grid.setVerticalScrollBarEnabled(false);             //不显示竖直滚动条
            grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            EmoticonAdapter gridAdapter = new EmoticonAdapter(getContext(), pageItems);
            gridAdapter.setListener(emoticonClickListener);
            grid.setAdapter(gridAdapter);
            grid.setNumColumns(COLUMN_NUM);
            grid.setBackgroundColor(Color.TRANSPARENT);
            grid.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            gridViews[i] = grid;
        }
        this.pagerAdapter = new GridPagerAdapter(gridViews);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // The indicator is hidden when there is a single page; INVISIBLE rather than GONE keeps
        // its space in the layout.
        if (pages > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public synchronized void show() {
        super.show();
        // The request runs after super.show on every call, so each opening of the dialog fetches
        // the emoticons again.
        presenter.requestEmoticons();

    }

    @Override
    public EmoticonsPresenter getHelper() {
        if (presenter == null) {
            presenter = new EmoticonsPresenter(this);
        }
        return presenter;
    }
}
