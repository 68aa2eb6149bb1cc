/*
 * Binds the users held by a UserListLoader into rows showing nickname, avatar, level, age,
 * contribution, noble icon and nameplate, and opens a user detail dialog when a row is tapped. The
 * adapter keeps no list of its own. getItemCount and bindItem read the loader's list directly, and
 * the click handler looks users up through the loader's bounds-checked getUser. liveMode and the
 * loader's keyword are forwarded to the dialog's follow panel.
 */
package app.live.online;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;

import android.text.TextUtils;
import android.view.View;

import c.y.l.m.live.R;
import c.y.l.m.live.userdetail.LiveUserDetailsDialogCyl;

import com.ansen.shape.AnsenTextView;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.views.LevelView;

import app.listener.NormalClickListener;

public class OnlineUserAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public UserListLoader ownerList;
    public NormalClickListener userClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            // Expects the row position stored as a tag under the view's own id; getUser returns
            // null for an out-of-range position, which ends the tap.
            int position = (int) view.getTag(view.getId());
            User userInfo = ownerList.getUser(position);
            if (userInfo == null) {
                return;
            }
            // A new dialog is built on every tap over the activity RuntimeData reports as current;
            // the field keeps only the latest one.
            detailDialog = new LiveUserDetailsDialogCyl(RuntimeData.getInstance().getCurrentActivity(), userInfo);
            detailDialog.showFollowPanel(userInfo.getId(), ownerList.getKeyword(), liveMode);
            detailDialog.show();
        }
    };
    public LiveUserDetailsDialogCyl detailDialog;
    public ImageLoader imageLoader;
    /**
     * 直播间内展示--观众信息
     */
    public boolean liveMode;

    public OnlineUserAdapter(UserListLoader ownerList) {
        this.ownerList = ownerList;
        imageLoader = new ImageLoader(-1);
    }

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_online_user_cyl;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = ownerList.getUsers().get(position);
        if (user == null) {
            return;
        }
        holder.setText(R.id.tv_nickname, user.getNickname());
        holder.loadImageOptions(R.id.iv_avatar, user.getAvatar_url(), R.mipmap.icon_default_avatar);
        LevelView levelView = holder.findView(R.id.lv_user_level);
        levelView.setLevel(user.getFortune_level_info());
        AnsenTextView tv_age = holder.findView(R.id.tv_age);
        // A sex code of 1 selects the badge's selected state, and any other value clears it.
        tv_age.setSelected(user.getSex() == 1,true);
        holder.setTextOrGone(R.id.tv_age, user.getAge());
        holder.setTextOrGone(R.id.tv_contribution_diamond, user.getRank_value_text());
        // Passes the position that userClickListener later uses to find the user.
        holder.setItemClickListener(userClickListener, position);

        if (TextUtils.isEmpty(user.getNoble_icon_url())) {
            holder.setVisibility(R.id.iv_noble, View.GONE);
        } else {
            holder.setVisibility(R.id.iv_noble, View.VISIBLE);
            holder.loadImage(R.id.iv_noble, user.getNoble_icon_url());
        }
        loadNameplate((SVGAImageView) holder.findView(R.id.svga_nameplate_tag),user.getNameplate_url());
    }

    /**
     * Hides the view for a null or empty URL. A URL containing ".svga" anywhere is played as an
     * animation, and any other URL is loaded as a static image through the shared imageLoader.
     */
    public final void loadNameplate(SVGAImageView imageView,String url) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        if (url.contains(".svga")) {
            imageView.loadSvga(url);
        } else {
            imageView.setStaticMode(true);
            imageLoader.load(url, imageView);
        }
    }

    @Override
    public int getItemCount() {
        // Follows the loader's list, which grows as each page is appended.
        return ownerList.getUsers().size();
    }
}
