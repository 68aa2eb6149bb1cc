package app.family.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.SelectCategoryDialog;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.bean.MemberGroup;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.Televisions;
import com.app.model.protocol.bean.User;
import com.bravatro.kiwi.dialog.RedPacketDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.indicator.CircleIndicator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BannerPageAdapter;
import app.base.BasePresenter2;
import category.CategoryItem;
import app.chat.room.ChatRoomView;
import app.chat.room.FamilyChatPresenter;
import app.listener.NormalClickListener;
import c.y.l.m.family.R;
import videocall.VideoCallManager;

/**
 * The family chat room: the family's messages (pull down for older ones) and a text input. The
 * title opens the family page.
 */
public class FamilyChatWidget extends BaseWidget implements ChatRoomView {
    public static final int REQUEST_IMAGE = 15;
    public FamilyChatPresenter presenter;
    public FamilyChatAdapter adapter;
    public RecyclerView recyclerView;
    public EditText contentEdit;
    public TextView titleView;
    public com.youth.banner.Banner banner;
    public BannerPageAdapter bannerAdapter;

    public FamilyChatWidget(Context context) {
        super(context);
    }

    public FamilyChatWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyChatWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new FamilyChatPresenter(this);
        }
        return presenter;
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.view_top_left) {
                onTopLeftClick();
            } else if (v.getId() == R.id.txt_top_center) {
                presenter.openFamilyDetail();
            } else if (v.getId() == R.id.iv_top_right) {
                showRoomMenu();
            } else if (v.getId() == R.id.tv_send) {
                String text = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                presenter.sendText(text, 0);
                contentEdit.setText("");
            }
        }
    };

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_family_chat_cyl);
        titleView = (TextView) findViewById(R.id.txt_top_center);
        contentEdit = (EditText) findViewById(R.id.et_content);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        banner = findViewById(R.id.banner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FamilyChatAdapter(getContext(), presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.view_top_left, clickListener);
        setViewOnClick(R.id.iv_top_right, clickListener);
        setViewOnClick(R.id.txt_top_center, clickListener);
        setViewOnClick(R.id.tv_send, clickListener);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        Family family = (Family) getParam();
        if (family == null) {
            finish();
            return;
        }
        presenter.initialize();
        presenter.onFamilyLoaded(family);
        presenter.loadAirdropActivities();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setPaused(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.setPaused(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMoreChats();
    }

    /**
     * Back and the top-left arrow both leave the room.
     */
    public void onTopLeftClick() {
        finish();
    }

    public void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void refreshRoom() {
        adapter.notifyDataSetChanged();
        setVisibility(R.id.tv_empty, adapter.getItemCount() == 0 ? VISIBLE : GONE);
    }

    /**
     * The presenter hands over its buffered chats: they join the shown list, the buffer is
     * emptied and the presenter may hand over the next batch.
     */
    @Override
    public void onChatsLoaded(final List<Chat> chats) {
        post(new Runnable() {
            @Override
            public void run() {
                presenter.getListLock().lock();
                presenter.getChatItems().addAll(chats);
                presenter.clearOutgoing();
                presenter.getListLock().unlock();
                refreshRoom();
                scrollToBottom();
                presenter.setFlushEnabled(true);
            }
        });
    }

    @Override
    public void appendChat(Chat msg) {
        refreshRoom();
        scrollToBottom();
    }

    @Override
    public void showSystemChat(Chat msg) {
        appendChat(msg);
    }

    @Override
    public void clearChatList() {
        refreshRoom();
    }

    @Override
    public void showEmptyRoom() {
        setVisibility(R.id.tv_empty, VISIBLE);
    }

    @Override
    public void setControlsEnabled(boolean enabled, boolean visible) {
        setVisibility(R.id.ll_input, visible ? VISIBLE : GONE);
        contentEdit.setEnabled(enabled);
    }

    @Override
    public void showFamily(Family family) {
        if (family != null && !TextUtils.isEmpty(family.getName())) {
            titleView.setText(family.getName());
        }
    }

    @Override
    public void showFamilyDetail(Family family) {
        showFamily(family);
    }

    @Override
    public void showRoomSetting() {
        presenter.openFamilyDetail();
    }

    @Override
    public void showRoomInfo() {
        showFamily(presenter.getFamily());
    }

    @Override
    public void showUserDetail(User user) {
        presenter.getDataModel().openUserDetail(user.getId());
    }

    @Override
    public void showUserCard(User user) {
        showUserDetail(user);
    }

    @Override
    public void showOnlineUser(User user) {
    }

    @Override
    public void showMemberGroup(MemberGroup m) {
        if (m == null) {
            return;
        }
        if (m.isDisband()) {
            showToast(m.getContent());
            finish();
        } else if (!TextUtils.isEmpty(m.getContent())) {
            showToast(m.getContent());
        }
    }

    @Override
    public void onRoomClosed() {
        finish();
    }

    @Override
    public void showMessage(int imgResId, String title, String message) {
        showToast(TextUtils.isEmpty(message) ? title : message);
    }

    @Override
    public void showAgoraDialog(AgoraDialog dialog) {
        VideoCallManager.getInstance().showDialog(dialog);
    }

    @Override
    public void updateAgoraDialog(AgoraDialog dialog) {
        showAgoraDialog(dialog);
    }

    @Override
    public void showRedPacket(final RedPacket redPacket, final int position) {
        new RedPacketDialog(getContext(), redPacket).setCallback(new RedPacketDialog.RedPacketListener() {
            @Override
            public void onRedPacketOpened(RedPacket packet) {
                presenter.updateRedPacket(packet, position);
            }
        }).show();
    }

    @Override
    public void showRedPacketResult(RedPacket redPacket) {
        presenter.onRedPacketUpdated(redPacket);
    }

    @Override
    public void saveChatMessage(ChatMsgDM msg) {
    }

    @Override
    public void showReplyChat(Chat msg) {
    }

    /**
     * A tap on a message: a red packet opens, any other message offers copy (text) and delete.
     */
    @Override
    public void showItemView(final int position, View view) {
        final Chat chat = presenter.getChatAt(position);
        if (chat == null) {
            return;
        }
        if (chat.isRedPacket()) {
            presenter.openRedPacket(position);
            return;
        }
        List<CategoryItem> items = new ArrayList<>();
        if (chat.isText() || chat.isTextMention()) {
            items.add(new CategoryItem("复制", "copy"));
        }
        items.add(new CategoryItem("删除", "delete"));
        items.add(new CategoryItem(getString(R.string.cancel), "cancel"));
        SelectCategoryDialog dialog = new SelectCategoryDialog(getContext(), items);
        dialog.setItemClickListener(new SelectCategoryDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index, CategoryItem item) {
                if (TextUtils.equals("copy", item.getType())) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("chat", chat.getContent()));
                        showToast("已复制");
                    }
                } else if (TextUtils.equals("delete", item.getType())) {
                    presenter.removeChatAt(position);
                    refreshRoom();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void hideRoomList() {
    }

    @Override
    public void updateCounter(int count, int total) {
    }

    @Override
    public void showRoomStatus(int status) {
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    /** The family's banners above the messages, as the group chat shows them; a tap opens the banner's link. */
    @Override
    public void showBanners(List<Banner> banners) {
        if (banner == null) {
            return;
        }
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(GONE);
            return;
        }
        banner.setVisibility(VISIBLE);
        if (bannerAdapter != null) {
            bannerAdapter.updateBanners(banners);
            return;
        }
        bannerAdapter = new BannerPageAdapter(banners, "normal");
        banner.setAdapter(bannerAdapter);
        banner.addBannerLifecycleObserver(getActivity()).setIndicator(new CircleIndicator(getActivity()));
        bannerAdapter.setOnBannerListener(this::onBannerClick);
    }

    public void onBannerClick(Banner item, int position) {
        if (item != null && !TextUtils.isEmpty(item.getRedirect_url())) {
            presenter.getNavigator().openUrl(item.getRedirect_url());
        }
    }

    @Override
    public void showTelevisions(Televisions tv) {
    }

    /** The answer to claiming an air drop: the server's message. */
    @Override
    public void showAirDrop(AirDrop airdrop) {
        if (airdrop != null && !TextUtils.isEmpty(airdrop.getError_reason())) {
            showToast(airdrop.getError_reason());
        }
    }

    @Override
    public void hideAirDrop() {
    }

    /** An air drop is waiting in the room: offer to claim it. */
    @Override
    public void showAirDropActivities(final AirDropActivities activities) {
        if (activities == null || TextUtils.isEmpty(activities.getId())) {
            return;
        }
        new ConfirmDialog(getContext(), "家族空投", "家族空投已到达，是否领取？", "领取", getString(R.string.cancel), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(String type) {
                presenter.claimAirdrop(activities);
            }
        }).show();
    }

    /**
     * The top-right menu: the family page, the daily sign-in, sending pictures, the family voice
     * room and leaving the family.
     */
    public void showRoomMenu() {
        List<CategoryItem> items = new ArrayList<>();
        items.add(new CategoryItem("家族详情", "detail"));
        Family family = presenter.getFamily();
        if (family == null || !family.isSign_in()) {
            items.add(new CategoryItem("签到", "sign_in"));
        }
        items.add(new CategoryItem("发送图片", "image"));
        items.add(new CategoryItem("家族语音房", "voice_room"));
        items.add(new CategoryItem("退出家族", "exit"));
        items.add(new CategoryItem(getString(R.string.cancel), "cancel"));
        SelectCategoryDialog dialog = new SelectCategoryDialog(getContext(), items);
        dialog.setItemClickListener(new SelectCategoryDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int index, CategoryItem item) {
                String type = item.getType();
                if (TextUtils.equals("detail", type)) {
                    presenter.openFamilyDetail();
                } else if (TextUtils.equals("sign_in", type)) {
                    presenter.signIn();
                } else if (TextUtils.equals("image", type)) {
                    PictureSelectUtil.selectImage(9, false, false, true, REQUEST_IMAGE);
                } else if (TextUtils.equals("voice_room", type)) {
                    presenter.enterLantaRen();
                } else if (TextUtils.equals("exit", type)) {
                    new ConfirmDialog(getContext(), "退出家族", "确定退出家族吗？", getString(R.string.confirm), getString(R.string.cancel), new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(String t) {
                            presenter.exitFamily();
                        }
                    }).show();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelectUtil.getSelectResult(data);
            if (result != null && !result.isEmpty()) {
                presenter.sendSelectedMedia(result);
            }
        }
    }

    /** The family's voice room was entered: open it (its own link first, as the family page does). */
    @Override
    public void showFamilyLantaRen(FamilyVoiceRoomP roomInfo) {
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRedirect_url())) {
            presenter.getNavigator().openUrl(roomInfo.getRedirect_url());
        } else if (presenter.getFamily() != null) {
            presenter.getNavigator().enterFamilyVoice(presenter.getFamily());
        }
    }

    @Override
    public void showFamilyLantaRenDialog(FamilyVoiceRoomP roomInfo, AgoraDialog dialog) {
        if (dialog != null) {
            showAgoraDialog(dialog);
        }
    }

    @Override
    public void showValnoTo(LuckyBag valnoTo) {
    }

    @Override
    public void showValnoToResult(LuckyBag valnoTo) {
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
