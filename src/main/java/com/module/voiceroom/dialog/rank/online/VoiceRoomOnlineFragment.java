package com.module.voiceroom.dialog.rank.online;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserRowHolder;
import app.api.ApiFactory;
import app.api.LantaRenApi;

import com.app.activity.BaseFragment;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;
import com.module.voiceroom.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Users now in the voice room. A tap posts the user, like the ranking tabs beside it.
 */
public class VoiceRoomOnlineFragment extends BaseFragment {
    public int roomId;
    public LantaRenApi roomApi;
    public List<User> users = new ArrayList<>();
    public RecyclerView recyclerView;

    public static VoiceRoomOnlineFragment newInstance(int roomId) {
        Bundle bundle = new Bundle();
        bundle.putInt("room_id", roomId);
        VoiceRoomOnlineFragment fragment = new VoiceRoomOnlineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.dialog_voice_room_list);
        roomApi = ApiFactory.lantaRenApi();
        roomId = getArguments() == null ? 0 : getArguments().getInt("room_id");
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        findViewById(R.id.ll_root).setBackgroundColor(0);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    public void loadData() {
        if (roomApi == null || roomId <= 0) {
            return;
        }
        roomApi.searchRoomUsers(roomId, "online", new RequestDataCallback<UserListP>() {
            @Override
            public void dataCallback(UserListP result) {
                if (result == null || result.getError() != 0 || !isAdded()) {
                    return;
                }
                users.clear();
                if (result.getUsers() != null) {
                    users.addAll(result.getUsers());
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.tv_empty).setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    public RecyclerView.Adapter<UserRowHolder> adapter = new RecyclerView.Adapter<UserRowHolder>() {
        @NonNull
        @Override
        public UserRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return UserRowHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull UserRowHolder holder, int position) {
            final User user = users.get(position);
            holder.bind(user.getAvatar_url(), user.getNickname(), "ID:" + user.getId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(user);
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    };
}
