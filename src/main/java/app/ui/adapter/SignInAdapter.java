/*
 * Shows sign-in days from the presenter as cards styled by each day's status. Status 1 shows the
 * tag and foreground overlays over the active icon on a white card. Any other status hides both
 * overlays and shows the plain icon on the tinted card. Both the count and the items are read from
 * the presenter on each call.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.ansen.shape.AnsenConstraintLayout;
import com.app.model.protocol.bean.SignIn;
import com.bravatro.kiwi.R;

import app.listener.NormalClickListener;
import base.ImageLoader;
import presenter.SignInPresenter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

public class SignInAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int index = (int) v.getTag(v.getId());
        }
    };

    /**
     * Holds only the card of the row bound most recently, because every bind reassigns it.
     */
    public AnsenConstraintLayout layout;

    public SignInPresenter source;
    public ImageLoader imageLoader;

    public SignInAdapter(SignInPresenter source) {
        this.source = source;
        imageLoader = new ImageLoader(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sign_in;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        SignIn signIn = source.getSignIn(position);
        if (signIn == null) {
            return;
        }

        holder.setText(R.id.tv_name, signIn.getName());
        holder.setText(R.id.tv_state, signIn.getDay_text());

        // Stores the position so the shared click listener can tell which day was tapped.
        holder.setItemClickListener(clickListener, position);

        layout = (AnsenConstraintLayout) holder.findView(R.id.acl_container);
        switch (signIn.getStatus()) {
            // Status 2 is styled exactly like the default branch.
            case 2:
                layout.setStrokeWidth(0);
                layout.setSolidColor(Color.parseColor("#FFFFF4E4"));
                holder.setVisibleOrInvisible(R.id.iv_sign_tag, false);
                holder.setVisibleOrInvisible(R.id.iv_foreground, false);
                imageLoader.displayImage(signIn.getIcon(), holder.getImageView(R.id.iv_big_img));

                break;

            case 1:
                layout.setStrokeWidth(0);
                layout.setSolidColor(Color.parseColor("#ffffff"));
                holder.setVisibleOrInvisible(R.id.iv_sign_tag, true);
                holder.setVisibleOrInvisible(R.id.iv_foreground, true);
                imageLoader.displayImage(signIn.getActive_icon(), holder.getImageView(R.id.iv_big_img));
                break;

            default:
                layout.setStrokeWidth(0);
                layout.setSolidColor(Color.parseColor("#FFFFF4E4"));
                holder.setVisibleOrInvisible(R.id.iv_sign_tag, false);
                holder.setVisibleOrInvisible(R.id.iv_foreground, false);
                imageLoader.displayImage(signIn.getIcon(), holder.getImageView(R.id.iv_big_img));
                break;
        }
        // Runs once after the switch, whatever the status, following the stroke and fill changes
        // made in each branch.
        layout.resetBackground();
    }

    @Override
    public int getItemCount() {
        return source.getSignInCount();
    }

}
