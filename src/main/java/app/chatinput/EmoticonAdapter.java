/*
 * Feeds the emoji grid: one cell per Emoticon, with the bitmap loaded from the emoticon's file,
 * plus one extra trailing cell. Views are recycled through EmoticonViewHolder, which is kept as
 * the view tag.
 */
package app.chatinput;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import c.y.l.m.chatinput.R;

import com.app.model.protocol.bean.Emoticon;
import com.app.util.EmoticonUtil;

import java.util.List;

/**
 * 表情图标适配器，最后一格为删除按钮
 */
public class EmoticonAdapter extends BaseAdapter {

    public List<Emoticon> emoticons;
    public Context context;

    public EmoticonAdapter(Context context, List<Emoticon> emoticons) {
        super();
        this.context = context;
        this.emoticons = emoticons;
    }

    @Override
    public int getCount() {
        // The extra cell makes the count one more than the list size, so 20 emoticons give 21
        // cells, with indexes 0 to 19 for emoticons and 20 for the extra cell.
        return emoticons.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return emoticons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        EmoticonViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_emoticon_cyl, null);
            viewHolder = new EmoticonViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (EmoticonViewHolder) convertView.getTag();
        }

        // Equality with the list size picks the extra trailing cell, which returns early and never
        // reads the list.
        if (position == emoticons.size()){
            EmoticonViewHolder.getIcon(viewHolder).setImageResource(R.mipmap.icon_emoticon_delete_cyl);
            return convertView;
        }

        Emoticon emoticon = emoticons.get(position);
        // A null entry, or one with an empty file name, leaves the icon untouched. The bitmap is
        // decoded on each bind, on the calling thread.
        if (emoticon != null && !TextUtils.isEmpty(emoticon.getFile())) {
            Bitmap bitmap = EmoticonUtil.getBitmapByFile(context, emoticon.getFile());
            EmoticonViewHolder.getIcon(viewHolder).setImageBitmap(bitmap);
        }

        return convertView;
    }

    public static class EmoticonViewHolder {

        public ImageView icon;

        public EmoticonViewHolder(View view) {
            icon = view.findViewById(R.id.image);
        }

        public static ImageView getIcon(EmoticonViewHolder emoticonViewHolder) {
            return emoticonViewHolder.icon;
        }
    }
}
