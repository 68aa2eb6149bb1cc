package c.y.l.m.chatlist;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.form.UserForm;
import com.app.util.BaseUtil;

import app.api.ApiFactory;
import app.chatlist2.ChatHomeView;
import app.listener.NormalClickListener;
import base.ImageLoader;
import c.y.l.m.chatlist.R;

/**
 * The conversation list over the current screen: one conversation a row, newest first; a tap
 * opens that chat and closes the list.
 */
public class ChatListDialog extends DialogFragment implements ChatHomeView {
    public ChatListPresenter presenter;
    public RecyclerView recyclerView;
    public ConversationAdapter adapter;
    public ImageLoader imageLoader = new ImageLoader(-1);
    public boolean showing = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChatListPresenter(this);
        presenter.mode = ChatListPresenter.ChatListMode.DIALOG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_chat_list, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConversationAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                presenter.loadNextPage(manager.findLastVisibleItemPosition());
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        showing = true;
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
            window.setAttributes(lp);
        }
        presenter.loadFirstPage();
    }

    @Override
    public void onStop() {
        showing = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    public boolean isDialogShowing() {
        return showing && getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        View emptyView = getView() == null ? null : getView().findViewById(R.id.tv_empty);
        if (emptyView != null) {
            emptyView.setVisibility(presenter.getChatCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onChatRemoved(ChatListDM chat) {
        presenter.removeChat(chat);
        presenter.loadFirstPage();
    }

    public void openChat(int position) {
        ChatListDM chat = presenter.getChat(position);
        if (chat == null) {
            return;
        }
        if (chat.isFamily() || chat.isFamilyTourist()) {
            ApiFactory.commonApi().openFamilyChats(chat.getExtInfo().getFamily_id(), "");
        } else {
            ApiFactory.commonApi().openChat(new UserForm(chat.getUserId(), chat.getShowName(), chat.getAvatar_url()));
        }
        dismissAllowingStateLoss();
    }

    public class ConversationAdapter extends RecyclerView.Adapter<ConversationHolder> {

        @NonNull
        @Override
        public ConversationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ConversationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list_dialog, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationHolder holder, int position) {
            ChatListDM chat = presenter.getChat(position);
            if (chat == null) {
                return;
            }
            imageLoader.displayImage(chat.getAvatar_url(), holder.avatarView, BaseUtil.getDefaultAvatar(chat.getSex()));
            holder.nameView.setText(chat.getShowName());
            holder.contentView.setText(chat.getContent());
            if (chat.getUnReadCount() > 0) {
                holder.unreadView.setVisibility(View.VISIBLE);
                holder.unreadView.setText(chat.getUnReadCount() > 99 ? "99+" : String.valueOf(chat.getUnReadCount()));
            } else {
                holder.unreadView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new NormalClickListener() {
                @Override
                public void onNormalClick(View v) {
                    openChat(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return presenter.getChatCount();
        }
    }

    public static class ConversationHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView contentView;
        public TextView unreadView;

        public ConversationHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_nickname);
            contentView = itemView.findViewById(R.id.tv_content);
            unreadView = itemView.findViewById(R.id.tv_unread_count);
        }
    }
}
