/*
 * Shows emoticon search results as images loaded from their file URLs. It reports a tapped image
 * to one listener after stamping it with the current keyword. The layout and view holder come from
 * BaseRecyclerAdapter through getLayoutId and bindItem.
 */
package app.chatinput;

import android.view.View;

import c.y.l.m.chatinput.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

import com.app.model.protocol.bean.EmoticonImage;

import java.util.ArrayList;
import java.util.List;

public class EmoticonImageAdapter extends BaseRecyclerAdapter<BaseViewHolder>{

    public List<EmoticonImage> images = new ArrayList<>();
    public OnImageClickListener listener;
    public String keyword;

    /**
     * Static accessor for the keyword field.
     */
    public static String keywordOf(EmoticonImageAdapter adapter) {
        return adapter.keyword;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        EmoticonImage image = images.get(position);
        holder.loadImage(R.id.iv_image, image.getFile_url());
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                if (listener == null){
                    return;
                }
                // The keyword is written at tap time, so a keyword changed after binding still
                // reaches the tapped image. The same EmoticonImage object passed to the listener
                // is modified.
                image.setEmoticon_keyword(keyword);
                listener.onImageClick(image);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * A null list is ignored and the old images stay shown. Otherwise the given list is used by
     * reference and all rows are redrawn.
     */
    public void setImages(List<EmoticonImage> emoticonImages){
        if (emoticonImages == null){
            return;
        }
        this.images = emoticonImages;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh rows; it only affects later taps.
     */
    public void setKeyword(String key){
        this.keyword = key;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expression_image_cyl;
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener{
        void onImageClick(EmoticonImage image);
    }
}
