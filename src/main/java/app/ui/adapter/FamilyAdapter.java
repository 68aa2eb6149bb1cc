/*
 * Shows families as rows with an avatar and a name in a RecyclerView. The data is the list given
 * to the constructor, or an empty list when that is null. Images load through an ImageLoader built
 * with the default avatar mipmap.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.Family;
import com.bravatro.kiwi.R;

import java.util.ArrayList;
import java.util.List;

import base.ImageLoader;

/**
 * 家族列表
 */

public class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.FamilyViewHolder> {

    public List<Family> families;
    public Context context;
    public ImageLoader imageLoader;

    public FamilyAdapter(Context context, List<Family> families) {
        this.context = context;
        this.families = families;
        if (families == null) {
            this.families = new ArrayList<>();
        }
        imageLoader = new ImageLoader(R.mipmap.icon_default_avatar);
    }

    @Override
    public void onBindViewHolder(FamilyViewHolder holder, int position) {
        Family family = families.get(position);
        // A null entry returns early and leaves the holder showing whatever it was last bound to.
        if (family == null) {
            return;
        }

        imageLoader.displayImage(family.getAvatar_url(), holder.avatarView);
        holder.nameView.setText(family.getName());
    }

    @Override
    public FamilyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout attributes are not resolved
        // against the RecyclerView at this point.
        View view = LayoutInflater.from(context).inflate(R.layout.item_join_family_limit, null);
        FamilyViewHolder holder = new FamilyViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return families.size();
    }


    /**
     * Caches the avatar and name views once per holder, so binding does no view lookups.
     */
    public class FamilyViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView nameView;

        public FamilyViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
