package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.model.protocol.bean.PopupList;
import com.app.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A small drop-down list of choices; a tap on one reports it to the listener.
 */
public class PopupListWindow extends PopupWindow {

    public List<PopupList> items;

    public PopupListWindow(Context context, List<PopupList> items, AdapterView.OnItemClickListener listener) {
        super(context);
        this.items = items;
        List<String> titles = new ArrayList<String>();
        for (PopupList item : items) {
            titles.add(item.getText());
        }
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(listener);
        setContentView(list);
        setWidth(DisplayHelper.dp2px(140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
