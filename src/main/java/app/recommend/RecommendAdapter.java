/*
 * Binds the recommended-users grid from the user list held by RecommendPresenter. Each item sets
 * the avatar size from the screen width and shows nickname, age and city, and online status. Click
 * listeners are attached once per view holder and resolve the user from the holder's current
 * adapter position at tap time. A tap on the call icon starts a video call; any other tapped view
 * goes to presenter.onItemClick.
 */
package app.recommend;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.api.ApiFactory;
import base.ImageLoader;
import app.listener.NormalClickListener;
import app.util.AudioIconUtil;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.y.l.m.p2pvideo.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;

public class RecommendAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public RecommendPresenter presenter;
    public ImageLoader imageLoader;

    public RecommendAdapter(RecommendPresenter presenter) {
        super();
        this.presenter = presenter;
        imageLoader = new ImageLoader();
    }

    /**
     * 去掉字符串首尾的指定字符
     */
    public String trimChar(String src, char ch) {
        // The loop repeats until a pass removes nothing from either end. For example, "·北京" with
        // '·' loses its leading mark on the first pass, and the second pass finds none, giving
        // "北京".
        StringBuilder builder = new StringBuilder(src);
        boolean first, last;
        do{
            first = builder.indexOf(String.valueOf(ch)) == 0;
            if(first){
                builder.deleteCharAt(0);
            }
            last = builder.lastIndexOf(String.valueOf(ch)) == builder.length() - 1;
            if(last){
                builder.deleteCharAt(builder.length() - 1);
            }
        } while(first || last);
        return builder.toString();
    }
    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        // Two columns share the screen width minus 30dp. With a width of 1080px and 30dp at 90px,
        // each image is (1080-90)/2 = 495px wide and 495*50/43 = 575px tall.
        int imageSize = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(30)) / 2;
        int avatarHeight = imageSize * 50 /43;

        ImageView ivAvatar = holder.getImageView(R.id.iv_avatar);
        ViewGroup.LayoutParams layoutParams = ivAvatar.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = avatarHeight;
        ivAvatar.setLayoutParams(layoutParams);

        // Stores the bound position under the iv_avatar key; this is separate from the holder tag
        // set at the end of the bind.
        holder.itemView.setTag(R.id.iv_avatar, Integer.valueOf(position));
        imageLoader.loadAvatar(user.getAvatar_url(), ivAvatar, BaseUtil.getDefaultAvatar(user.getSex()));
        holder.setTextOrGone(R.id.tv_nickname, user.getNickname());

        holder.setTextColorOrDefault(R.id.tv_nickname, user.getNickname_color());

        holder.setVisibility(R.id.iv_auth, user.isRealAuthPerson() ? View.VISIBLE : View.GONE);

        // The parts are joined with '·' and then trimmed. Age "25" with an empty city gives
        // "25岁·", which is trimmed to "25岁". An empty age and city give exactly "·", which becomes
        // empty, so the view is hidden.
        String userInfo = user.getAge() + (TextUtils.isEmpty(user.getAge()) ? "" : "岁") + "·" + user.getCity_name();
        if (!TextUtils.equals(userInfo, "·")) {
            userInfo = trimChar(userInfo, '·');
        }else {
            userInfo = "";
        }
        holder.setTextOrGone(R.id.tv_user_info, userInfo);

        // With no status text the status view is hidden and the status icon is not updated.
        if (!TextUtils.isEmpty(user.getOnline_status_text())) {
            AnsenTextView tvStatus = (AnsenTextView)holder.findView(R.id.tv_status);
            holder.setTextOrGone(R.id.tv_status, user.getOnline_status_text());
            AudioIconUtil.setStatusIcon(tvStatus, user.getOnline_status(), true);
        } else {
            holder.setVisibility(R.id.tv_status, View.GONE);
        }
        holder.itemView.setTag(holder);
    }

    /**
     * Runs once per created holder. One listener serves the call button, the accost area, the
     * audio container and the whole row, and it tells them apart by view id.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder) {
        super.onViewHolderCreated(viewHolder);

        RecommendClickListener normalClickListener = new RecommendClickListener(viewHolder);
        viewHolder.setClickListenerNoAccess(R.id.iv_call, normalClickListener);
        viewHolder.setClickListenerNoAccess(R.id.rl_accost, normalClickListener);
        viewHolder.setClickListenerNoAccess(R.id.tv_audio_container, normalClickListener);

        viewHolder.itemView.setOnClickListener(normalClickListener);
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_p2p_recommend_cyl;
    }

    public class RecommendClickListener extends NormalClickListener {

        public BaseViewHolder holder;

        public RecommendClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            // The position is read at tap time, so it follows moved rows. A stale or -1 position
            // gives a null user from getUser and is ignored.
            int position = holder.getAdapterPosition();
            User user = presenter.getUser(position);
            if (user == null){
                return;
            }
            // Only iv_call starts a video call. The accost area, the audio container and the row
            // itself all open the chat through the presenter.
            if (v.getId() == R.id.iv_call){
                ApiFactory.commonApi().call(user, "video", "video_dating");
            }else {
                presenter.onItemClick(position);
            }
        }
    }
}
