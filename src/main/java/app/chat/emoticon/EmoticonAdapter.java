/*
 * Adapter that shows one image per emoticon plus a trailing delete button. Rows are recycled
 * through a ViewHolder kept in each view's tag, so the image lookup happens once per inflated
 * view.
 */
package app.chat.emoticon;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import c.y.l.m.chatinputau.R;

import com.app.model.protocol.bean.Emoticon;
import com.app.util.EmoticonUtil;

import java.util.List;

public class EmoticonAdapter extends BaseAdapter {
	
	public List<Emoticon> emoticons;
	public Context context;
	
	public EmoticonAdapter(Context context , List<Emoticon> data){
		this.context = context;
		emoticons = data;
	}

	@Override
	public int getCount() {
		// 加一个删除按钮
		return emoticons.size() + 1;
	}

	@Override
	public Object getItem(int position) {

		return emoticons.get(position);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_emoticon_cyl_au, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The extra position, equal to the list size, is the delete button that getCount adds.
		if(position == emoticons.size()){
				holder.getImage().setImageResource(R.mipmap.icon_emoticon_delete_cyl);
		}else {
			Emoticon emo = emoticons.get(position);
			// Entries that are null or have an empty file name leave the image unchanged, so a
			// recycled row can still show its previous picture.
			if (emo != null && !TextUtils.isEmpty(emo.getFile())) {			
				Bitmap bmp = EmoticonUtil.getBitmapByFile(context, emo.getFile());
				holder.getImage().setImageBitmap(bmp);
			}
		}
		
		return convertView;
	}

	/**
	 * Caches the ImageView so rebinding a recycled row skips findViewById.
	 */
	public class ViewHolder {

		public ImageView image;

		public ViewHolder(View view) {
			image = ((ImageView) view.findViewById(R.id.image));
		}

		public ImageView getImage() {
			return image;
		}
	}
}
