/*
 * Shows a user's medals in reverse of the given order. Each medal appears either as a static icon
 * or as an SVGA animation in the same view. The reversal happens once, in place, in the
 * constructor, so the caller's list is reordered too.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.Medals;
import com.app.svga.SVGAImageView;
import com.bravatro.kiwi.R;

import java.util.Collections;
import java.util.List;

import base.ImageLoader;

/**
 * 用户勋章列表，倒序展示
 */

public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.MedalViewHolder> {

    public List<Medals> medals;
    public Context context;
    public ImageLoader imageLoader;

    public MedalAdapter(Context context, List<Medals> medals) {
        this.context = context;
        this.medals = medals;
        // Collections.reverse changes the list itself. For example, [a, b, c] becomes [c, b, a]
        // for both this adapter and the caller.
        Collections.reverse(medals);
        imageLoader = new ImageLoader(R.mipmap.icon_default_avatar);
    }

    @Override
    public void onBindViewHolder(MedalViewHolder holder, int position) {
        Medals medal = medals.get(position);
        if (medal == null) {
            return;
        }

        // A medal with no SVGA url falls back to its icon, loaded into the animation view.
        // Otherwise the animation plays from the url.
        if (TextUtils.isEmpty(medal.getSvga_url())) {
            imageLoader.displayImage(medal.getIcon_url(), holder.svgaImage);

        } else {
            holder.svgaImage.playUrl(medal.getSvga_url());
        }
    }

    @Override
    public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_medal_kiwi, null);
        MedalViewHolder holder = new MedalViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }


    public class MedalViewHolder extends RecyclerView.ViewHolder {

        public SVGAImageView svgaImage;


        public MedalViewHolder(View itemView) {
            super(itemView);

            svgaImage = (SVGAImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
