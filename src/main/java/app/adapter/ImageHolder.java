/*
 * Holder for one banner page that looks up its image view and root view once, when created; either
 * is null if the layout lacks that id.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.R;

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public View bannerRoot;

    public ImageHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_image);
        bannerRoot = itemView.findViewById(R.id.banner_root);
    }
}
