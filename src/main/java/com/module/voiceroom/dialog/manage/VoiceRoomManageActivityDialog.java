package com.module.voiceroom.dialog.manage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserRowHolder;
import app.api.ApiFactory;
import app.api.LantaRenApi;

import com.app.dialog.BaseActivityDialog;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.VoiceRoomForbiddenUserP;
import com.app.model.protocol.bean.User;
import com.module.voiceroom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Users banned from speaking in the voice room of the user passed in; a manager lifts a ban with
 * the row's button.
 */
public class VoiceRoomManageActivityDialog extends BaseActivityDialog {
    public LantaRenApi roomApi;
    public User owner;
    public List<User> users = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public int layoutId() {
        return R.layout.dialog_voice_room_list;
    }

    @Override
    public void applyWindowParams() {
        setGravity(Gravity.BOTTOM);
        setTouchOutsideFinish(true);
        super.applyWindowParams();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        roomApi = ApiFactory.lantaRenApi();
        Object param = getParam();
        if (!(param instanceof User)) {
            finish();
            return;
        }
        owner = (User) param;
        ((TextView) findViewById(R.id.tv_title)).setText("禁言列表");
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadUsers();
    }

    public void loadUsers() {
        roomApi.getForbiddenUsers(owner.getId(), new RequestDataCallback<VoiceRoomForbiddenUserP>() {
            @Override
            public void dataCallback(VoiceRoomForbiddenUserP result) {
                if (result == null) {
                    return;
                }
                if (result.getError() != 0) {
                    showToast(result.getError_reason());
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

    public void unforbid(final User user) {
        roomApi.setRoomSpeak(user.getId(), 0, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (result == null) {
                    return;
                }
                showToast(result.getError_reason());
                if (result.getError() == 0) {
                    users.remove(user);
                    adapter.notifyDataSetChanged();
                }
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
            holder.setAction("解除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unforbid(user);
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    };
}
