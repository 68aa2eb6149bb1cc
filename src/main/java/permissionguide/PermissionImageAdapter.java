/*
 * Recycler adapter that shows one image per URL. Tapping an image opens a preview of the whole
 * array, starting at that image's position.
 */
package permissionguide;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;

import c.y.l.m.permissionset.R;

import com.app.util.PictureSelectUtil;

public class PermissionImageAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public String[] images;

    public PermissionImageAdapter(String[] images) {
        this.images = images;
        // A null array is replaced by an empty one, so getItemCount returns 0 and bindItem never
        // indexes into null.
        if (images == null) {
            this.images = new String[0];
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_permission_setting_cyl;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        String url = images[position];
        holder.loadImage(R.id.iv_image,url);
        holder.setClickListenerNoAccess(R.id.iv_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the item is bound, so the preview opens at the
                // index the item was bound with.
                PictureSelectUtil.previewUrls(position,images);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.length;
    }
}
