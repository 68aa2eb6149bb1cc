/*
 * Shows a user list owned by the presenter. Each row has an avatar, a name, the latest chat
 * preview and its time, an intimacy icon or text, and, for users with sex 1, a fortune level and a
 * noble icon. Row clicks and long presses read the row position back from a tag written during
 * binding, then pass it to the presenter to open user detail or the item menu. Tapping the audio
 * area downloads the user's audio and plays it through one shared AudioPlayer, which is created on
 * first use and dropped by releaseAudio.
 */
package lorrara;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import app.upload.WeexCallback;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import c.y.l.m.fans.R;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.protocol.bean.IntimacyInfo;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.app.util.DownloadUtil;
import com.app.views.FrameAvatarView;
import com.app.views.HtmlTextView;
import com.app.views.LevelView;

import app.listener.NormalClickListener;
import app.data.ResponseData;

public class LorraRaAdapter extends BaseRecyclerAdapter<BaseViewHolder>{

	/**
	 * The presenter is the only data source: the item count and every bound user come from it.
	 */
	public LorraRaPresenter presenter;
	/**
	 * Shared player for all rows. It is null until the first playback and after releaseAudio.
	 */
	public AudioPlayer audioPlayer;

	public LorraRaAdapter(LorraRaPresenter presenter){
		this.presenter = presenter;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_dear_friend_cyl;
	}

	@Override
	public void onViewHolderCreated(final BaseViewHolder holder){
		super.onViewHolderCreated(holder);
		// One handler per holder serves the audio area, the message text and the whole row. It
		// reads the position at click time, so a recycled holder acts on whichever row it
		// currently shows.
		ItemClickHandler clickHandler = new ItemClickHandler(holder);
		holder.setClickListenerNoAccess(R.id.ll_audio, clickHandler);
		holder.setClickListenerNoAccess(R.id.tv_content, clickHandler);
		holder.itemView.setOnClickListener(clickHandler);
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The position tag is written in bindItem under the iv_avatar key and is
				// overwritten each time the holder is rebound.
				int position = (Integer) holder.itemView.getTag(R.id.iv_avatar);
				presenter.onItemLongPress(position);
				return true;
			}
		});
	}

	@Override
	public int getItemCount() {
		// getUsers returns the presenter's live list, so the count follows its adds and removes.
		return presenter.getUsers().size();
	}

	@Override
	public void bindItem(BaseViewHolder holder, int position) {
		User user = presenter.getUser(position);
		// getUser returns null for an out-of-range position, and binding stops there.
		if(user == null)
			return;
		// 记录位置，供点击事件取回对应用户
		holder.itemView.setTag(R.id.iv_avatar, position);
		FrameAvatarView avatarView = (FrameAvatarView) holder.findView(R.id.iv_avatar);
		avatarView.setAvatar(user.getAvatar_url(), user.getAvatar_frame_url());
		holder.setTextOrGone(R.id.tv_nickname, user.getShowName());
		// The chat preview is looked up by user id through ChatListDM on every bind.
		ChatListDM chat = presenter.getChatByUserId(user.getId());
		
		HtmlTextView tvMsg = (HtmlTextView) holder.getTextView(R.id.tv_content);
		if(chat != null){
			// Both colour codes in the stored HTML are rewritten to #FF792E before display, so a
			// span coloured #5473D6 shows as #FF792E.
			tvMsg.setHtmlText(chat.getContent().replaceAll("#9C50FE", "#FF792E").replaceAll("#5473D6","#FF792E"));
			holder.setVisibility(R.id.tv_last_time, View.VISIBLE);
			holder.setText(R.id.tv_last_time, BaseUtil.getLastChatTime(chat.getUpdatedAt()));
		}else {
			tvMsg.setHtmlText("");
			holder.setVisibility(R.id.tv_unread_count, View.GONE);
			holder.setVisibility(R.id.tv_last_time, View.GONE);
		}

		IntimacyInfo intimacyInfo = user.getIntimacy_info();
		// The icon and the text are alternatives. When the icon flag is set the text view is
		// hidden; otherwise the text shows only if it is non-empty.
		holder.setVisibleOrInvisible(R.id.iv_intimacy, intimacyInfo.isShow_intimacy_icon());
		if(intimacyInfo.isShow_intimacy_icon()){
			holder.setVisibility(R.id.tv_intimacy, View.GONE);
		}else{
			if(TextUtils.isEmpty(intimacyInfo.getIntimacy_text())){
				holder.setText(R.id.tv_intimacy, intimacyInfo.getIntimacy_text());
				holder.setVisibility(R.id.tv_intimacy, View.GONE);
			}else{
				holder.setText(R.id.tv_intimacy, intimacyInfo.getIntimacy_text());
				holder.setVisibility(R.id.tv_intimacy, View.VISIBLE);
			}
		}
		// Only sex values 0 and 1 are handled. For any other value, lv_fortune and iv_noble keep
		// the visibility left from the row's previous binding.
		if(user.getSex() == 0) {
			holder.setVisibility(R.id.lv_fortune, View.GONE);
			holder.setVisibility(R.id.iv_noble, View.GONE);
		}else if(user.getSex() == 1){
			holder.setVisibility(R.id.lv_fortune, View.VISIBLE);
			LevelView lvFortune = (LevelView) holder.findView(R.id.lv_fortune);
			lvFortune.setLevel(user.getLiveInfo());
			if(TextUtils.isEmpty(user.getNoble_icon_url())) {
				holder.setVisibility(R.id.iv_noble, View.GONE);
			}else{
				holder.setVisibility(R.id.iv_noble, View.VISIBLE);
				holder.loadImage(R.id.iv_noble, user.getNoble_icon_url());
			}
		}
	}

	/**
	 * Clears the field after release so the next playback builds a fresh player.
	 */
	public void releaseAudio(){
		if(audioPlayer != null){
			audioPlayer.release();
		}
		audioPlayer = null;
	}

	public final void playAudio(final int position, final ImageView iv_audio) {
		User user = presenter.getUser(position);
		if(user == null)
			return;
		String audioUrl = user.getAudio_url();
		// The download completes asynchronously. An empty path means nothing is played.
		DownloadUtil.load(audioUrl, new WeexCallback() {
			@Override
			public void weexCallback(final String path, ResponseData response) {
				if(!TextUtils.isEmpty(path)) {
					// Posting through the ImageView runs player creation and playback on the
					// thread that handles that view.
					iv_audio.post(new Runnable(){
						@Override
						public void run(){
							if(audioPlayer == null)
								audioPlayer = new AudioPlayer();
							audioPlayer.playAudio(context, "file://" + path, iv_audio, false, true);
						}
					});
				}
			}
		});
	}

	public class ItemClickHandler extends NormalClickListener {

		public BaseViewHolder holder;
		
		public ItemClickHandler(BaseViewHolder holder) {
			this.holder = holder;
		}
		
		@Override
		public void onNormalClick(View v) {
			// The position is resolved at click time so it matches the row currently bound to this
			// holder.
			int position = (Integer) holder.itemView.getTag(R.id.iv_avatar);
			if(v.getId() == R.id.ll_audio) {
				playAudio(position, holder.getImageView(R.id.iv_audio));
			}else{
				// Any click other than on the audio area, including on tv_content, opens the
				// user's detail page.
				if(presenter.getUser(position) != null)
					presenter.getRouter().openUserDetail(presenter.getUser(position).getId());
			}
		}

	}
	
}
