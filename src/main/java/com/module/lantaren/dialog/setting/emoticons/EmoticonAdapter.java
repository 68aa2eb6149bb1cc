/*
 * List adapter that turns EmoticonImage items into grid cells, each showing an image and a name.
 * Cell views are reused through a ViewHolder kept in the view's tag. Clicking a cell reports its
 * emoticon to the OnEmoticonClickListener, if one is set.
 */
package com.module.lantaren.dialog.setting.emoticons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.bean.EmoticonImage;
import com.module.lantaren.R;

import java.util.ArrayList;
import java.util.List;

import base.ImageLoader;

public class EmoticonAdapter extends BaseAdapter {

    public Context context;
    public List<EmoticonImage> emoticons;
    public ImageLoader imageLoader;

    public EmoticonAdapter(Context context, List<EmoticonImage> emoticons) {
        this.context = context;
        this.emoticons = emoticons;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (this.emoticons == null) {
            this.emoticons = new ArrayList<>();
        }

        imageLoader = new ImageLoader(-1);

    }


    public OnEmoticonClickListener listener;

    public void setListener(OnEmoticonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.emoticons.size();
    }

    @Override
    public Object getItem(int i) {
        return this.emoticons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids only stay stable while the list order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new cell is inflated only when no recycled view is passed in. Otherwise the holder
        // stored in the view's tag supplies the child views without another lookup.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_voice_room_emoticons, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        final EmoticonImage emoticon = this.emoticons.get(i);
        imageLoader.displayImage(emoticon.getImage_url(),holder.icon);
        holder.nameView.setText(emoticon.getName());

        // The listener is replaced on every bind, so a recycled cell reports the emoticon at its
        // current position rather than the one it showed before.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmoticonClick(emoticon);
                }
            }
        });


        return view;
    }


    public class ViewHolder {
        public TextView nameView;
        public ImageView icon;
        public View rootView;

        public ViewHolder(View view) {
            rootView = view.findViewById(R.id.rootview);
            icon = (ImageView) view.findViewById(R.id.iv_image);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }


    public interface OnEmoticonClickListener {
        void onEmoticonClick(EmoticonImage image);
    }
}
