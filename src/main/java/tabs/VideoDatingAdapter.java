package tabs;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;

import k.i.w.i.m.videodating.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;
import app.tabs.TabMenuView;

/**
 * Video dating cards: avatar, name, age and city, with a greeting button. A tap on the card opens
 * the user; the button says hello.
 */
public class VideoDatingAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public VideoDatingPresenter presenter;
    public RecyclerView attachedView;

    public VideoDatingAdapter(VideoDatingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_dating_meiliao;
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        holder.loadImageWithPlaceholder(R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.setText(R.id.tv_nickname, user.getNickname());
        String info = TextUtils.isEmpty(user.getAge()) ? "" : user.getAge() + "岁";
        if (!TextUtils.isEmpty(user.getCity_name())) {
            info = TextUtils.isEmpty(info) ? user.getCity_name() : info + " | " + user.getCity_name();
        }
        holder.setTextOrGone(R.id.tv_info, info);
        holder.setSelected(R.id.iv_svga_container, false);
        final TabMenuView view = (TabMenuView) presenter.getView();
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                view.setCurrentTab(position);
            }
        });
        holder.findView(R.id.iv_svga_container).setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                if (!v.isSelected()) {
                    presenter.accost(position);
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attachedView = null;
    }

    public boolean isAttached() {
        return attachedView != null;
    }

    /**
     * Stops every greeting animation on screen.
     */
    public void pauseAnimations() {
        if (attachedView == null) {
            return;
        }
        for (int i = 0; i < attachedView.getChildCount(); i++) {
            SVGAImageView svga = attachedView.getChildAt(i).findViewById(R.id.svga_accost);
            if (svga != null) {
                svga.stopAnimation();
            }
        }
    }

    /**
     * Stops the animations and lets go of the list they run in.
     */
    public void detach() {
        pauseAnimations();
        attachedView = null;
    }
}
