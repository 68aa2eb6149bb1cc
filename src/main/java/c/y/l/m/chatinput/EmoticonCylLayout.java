/*
 * Builds an emoticon picker panel. It loads the emoticon list from "emoji/emoji.xml", splits it
 * into pages of grids inside a ViewPager with a circle page indicator, and reports taps to a
 * callback. Each page holds columnCount*rowCount-1 emoticons. Short pages are padded with blank
 * Emoticons, and the position just past a page's list is treated as delete. Taps do nothing while
 * no callback is set, and reset and destroy both clear it.
 */
package c.y.l.m.chatinput;

import app.chatinput.EmoticonAdapter;
import app.gridpager.GridPagerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.ansen.chatinput.indicator.CirclePageIndicator;
import com.app.model.protocol.bean.Emoticon;
import com.app.util.DisplayHelper;
import com.app.util.EmoticonUtil;
import com.app.util.MLog;

import java.util.ArrayList;
import java.util.List;

public class EmoticonCylLayout extends FrameLayout {
    public int columnCount;
    public int rowCount;
    public int itemsPerPage;
    public EmoticonCylLayout.EmoticonCallback callback;

    public EmoticonCylLayout(Context context) {
        this(context, (AttributeSet)null);
    }

    public EmoticonCylLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmoticonCylLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmoticonLayout);
        // With no attributes set, the grid is 7 columns by 4 rows.
        this.columnCount = ta.getInt(R.styleable.EmoticonLayout_column_count, 7);
        this.rowCount = ta.getInt(R.styleable.EmoticonLayout_row_count, 4);
        MLog.d("janedoe","columnCount:"+ columnCount+"--rowCount:"+rowCount);
        // One grid cell per page is left for delete: 7*4-1 = 27 emoticons, and position 27 means
        // delete. The product must be above 1, because initViews divides by this value.
        this.itemsPerPage = this.columnCount * this.rowCount - 1;
        ta.recycle();
        this.initViews();
    }


    public void reset() {
        // All children, including the pager, are removed and not rebuilt here.
        this.removeAllViews();
        this.callback = null;
    }

    public final void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_emoticon_cyl, this, true);
        ViewPager vpEmoticon = (ViewPager) this.findViewById(R.id.vp_emoticon);
        ViewGroup.LayoutParams params = vpEmoticon.getLayoutParams();
        // Each row gets 50dp, so 4 rows give a 200dp pager.
        params.height = DisplayHelper.dp2px(this.rowCount * 50);
        vpEmoticon.setLayoutParams(params);
        List<Emoticon> files = EmoticonUtil.getEmoticonList(this.getContext(),"emoji/emoji.xml");
        int count = files.size();
        // This is ceiling division: 60 emoticons at 27 per page gives 2 + 1 = 3 pages, 54 gives
        // exactly 2, and an empty list gives 0 pages.
        int pageSize = count / this.itemsPerPage + (count % this.itemsPerPage == 0 ? 0 : 1);
        GridView[] gridViews = new GridView[pageSize];

        for (int i = 0; i < pageSize; ++i) {
            int start = i * this.itemsPerPage;
            // end is clamped to count, so the third page of 60 covers indices 54 to 60.
            int end = start + this.itemsPerPage > count ? count : start + this.itemsPerPage;
            // The sublist is copied, so padding adds to the copy and not to the loaded list.
            List<Emoticon> splitFiles = new ArrayList(files.subList(start, end));
            // The last page of 60 has 6 items and gets 21 blank Emoticons. Every page then has 27
            // entries, and the delete position stays at 27.
            if (splitFiles.size() < this.itemsPerPage) {
                for (int j = splitFiles.size(); j < this.itemsPerPage; ++j) {
                    splitFiles.add(new Emoticon());
                }
            }

            GridView gridView = new GridView(this.getContext());
            gridView.setVerticalScrollBarEnabled(false);
            // A transparent selector means no highlight is drawn on a pressed cell.
            gridView.setSelector(new ColorDrawable(0));
            EmoticonAdapter adapter = new EmoticonAdapter(this.getContext(), splitFiles);
            gridView.setAdapter(adapter);
            gridView.setNumColumns(this.columnCount);
            gridView.setBackgroundColor(0);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            gridView.setLayoutParams(new LayoutParams(-1, -2));

            // Each page gets its own listener over its own list, so a position maps to that page's
            // emoticons.
            gridView.setOnItemClickListener(new EmoticonCylLayout.EmoticonItemClickListener(splitFiles));
            gridViews[i] = gridView;
        }

        vpEmoticon.setAdapter(new GridPagerAdapter(gridViews));
        CirclePageIndicator cpi = (CirclePageIndicator) this.findViewById(R.id.cpi);
        cpi.setViewPager(vpEmoticon);
    }    public class EmoticonItemClickListener implements AdapterView.OnItemClickListener {
        public List<Emoticon> emoticons;

        public EmoticonItemClickListener(List<Emoticon> emoticons) {
            this.emoticons = emoticons;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (EmoticonCylLayout.this.callback != null) {
                // Padded blanks have an empty file, so taps on them return early below.
                if (position == this.emoticons.size()) {
                    EmoticonCylLayout.this.callback.onDeleteClick();
                } else {
                    Emoticon file = (Emoticon) this.emoticons.get(position);
                    if (TextUtils.isEmpty(file.getFile())) {
                        return;
                    }

                    EmoticonCylLayout.this.callback.onEmoticonClick(file);
                }

            }
        }
    }

    /**
     * The panel is going away: it stops reporting taps.
     */
    public void destroy() {
        callback = null;
    }

    /**
     * Setting a callback replaces any earlier one.
     */
    public void setCallback(EmoticonCylLayout.EmoticonCallback callback) {
        this.callback = callback;
    }

    public interface EmoticonCallback {
        void onEmoticonClick(Emoticon emoticon);

        void onDeleteClick();
    }
}
