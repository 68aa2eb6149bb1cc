/*
 * Binds nearby users from NearbyUserPresenter into a two-column card grid: an avatar sized to the
 * screen, the nickname in its color, a verification mark, an age and city line, and online status.
 * Click handling is attached once per view holder and finds the row at tap time from the holder's
 * adapter position. The call button starts a video call, while the other tappable areas and the
 * card itself pass the index to the presenter.
 */
package app.nearby.ui;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.api.ApiFactory;
import base.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.y.l.m.p2pvideo.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;

import app.listener.NormalClickListener;
import app.util.AudioIconUtil;

public class NearbyUserAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public NearbyUserPresenter presenter;
    public ImageLoader imageLoader;

    public NearbyUserAdapter(NearbyUserPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader();
    }

    /**
     * Strips every leading and trailing separator, one from each end per pass, until neither end
     * has one. For example, "··25岁·" becomes "·25岁" and then "25岁". The input must contain more
     * than separators; bindItem turns a bare "·" into an empty string before this is reached.
     */
    public String trimSeparators(String str, char separator) {
        boolean startsWithSeparator;
        boolean endsWithSeparator;
        do {
            int start = str.indexOf(separator) == 0 ? 1 : 0;
            int end = str.lastIndexOf(separator) + 1 == str.length() ? str.lastIndexOf(separator) : str.length();
            str = str.substring(start, end);
            startsWithSeparator = str.indexOf(separator) == 0;
            endsWithSeparator = str.lastIndexOf(separator) + 1 == str.length();
        } while (startsWithSeparator || endsWithSeparator);
        return str;
    }
    

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        final User user = presenter.getUser(position);
        if (user == null) {
            return;
        }

        //头像
        ImageView ivAvatar = holder.getImageView(R.id.iv_avatar);
        ViewGroup.LayoutParams params = ivAvatar.getLayoutParams();
        // Two columns share the width minus 30dp, and the height is the width × 50/43. For
        // example, 1080px at density 3 gives (1080 - 90) / 2 = 495, and the height is 495 × 50 /
        // 43 = 575 with integer division.
        params.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(30)) / 2;
        params.height = params.width * 50/43;
        ivAvatar.setLayoutParams(params);
        // This uses a keyed tag slot, separate from the plain tag set at the end of bindItem.
        holder.itemView.setTag(R.id.iv_avatar, position);
        // The fallback avatar depends on the user's sex.
        imageLoader.displayImage(user.getAvatar_url(), ivAvatar, BaseUtil.getDefaultAvatar(user.getSex()));

        //昵称
        holder.setTextOrGone(R.id.tv_nickname, user.getNickname());
        holder.setTextColorOrDefault(R.id.tv_nickname, user.getNickname_color());

        //认证
        holder.setVisibility(R.id.iv_auth, user.isRealAuthPerson() ? View.VISIBLE : View.GONE);

        //信息
        String info = user.getAge() + (TextUtils.isEmpty(user.getAge()) ? "" : "岁") + "·" + user.getCity_name();
        // The age gets "岁" only when it is present, followed by "·" and the city. Age "" with city
        // "Shanghai" gives "·Shanghai", which is trimmed to "Shanghai". When both are empty the
        // result is "·", which is cleared so setTextOrGone gets empty text.
        if (TextUtils.equals(info,"·")) info = "";
        else info = trimSeparators(info, '·');
        holder.setTextOrGone(R.id.tv_user_info, info);

        holder.setTextOrGone(R.id.tv_status, user.getOnline_status_text());
        // Status icon styling is applied only when there is status text to show.
        if (!TextUtils.isEmpty(user.getOnline_status_text())) {
            AnsenTextView tvStatus = (AnsenTextView) holder.findView(R.id.tv_status);
            AudioIconUtil.setOnlineStatus(tvStatus, user.getOnline_status(), true);
        }

        holder.itemView.setTag(holder);
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // One listener is made per holder, when the holder is created, so rebinding does not add
        // more listeners.
        ItemClickListener mItemClickListener = new ItemClickListener(holder);
        holder.setClickListenerNoAccess(R.id.iv_call, mItemClickListener);
        holder.setClickListenerNoAccess(R.id.rl_accost, mItemClickListener);
        holder.setClickListenerNoAccess(R.id.tv_audio_container, mItemClickListener);
        holder.itemView.setOnClickListener(mItemClickListener);
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_p2p_nearby_cyl;
    }

    public class ItemClickListener extends NormalClickListener {
        public BaseViewHolder presenter;
        public ItemClickListener(BaseViewHolder presenter) {
            this.presenter = presenter;
        }
        @Override
        public void onNormalClick(View v) {
            // The position is read at click time, so it stays correct after rows move. A holder
            // with no position gets no user (getUser returns null for -1), and the click is
            // ignored.
            int position = presenter.getAdapterPosition();
            User user = NearbyUserAdapter.this.presenter.getUser(position);
            if (user == null) {
                return;
            }
            // The call button starts a video call; the accost area, the audio container and the
            // card all go to the item click.
            if (v.getId() == R.id.iv_call) {
                ApiFactory.commonApi().call(user, "video", "video_dating");
            } else {
                NearbyUserAdapter.this.presenter.onItemClick(position);
            }
        }
    }

}
