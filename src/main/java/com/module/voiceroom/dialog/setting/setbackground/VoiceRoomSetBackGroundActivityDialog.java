package com.module.voiceroom.dialog.setting.setbackground;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserRowHolder;
import app.lantaren.decorate.DecorateHistoryView;
import app.lantaren.decorate.RoomDecorateHistoryPresenter;

import com.app.dialog.BaseActivityDialog;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.RoomMode;
import com.module.voiceroom.R;

/**
 * Backgrounds the voice room owns; tapping one puts it on the room.
 */
public class VoiceRoomSetBackGroundActivityDialog extends BaseActivityDialog implements DecorateHistoryView {
    public RoomDecorateHistoryPresenter presenter;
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
        presenter = new RoomDecorateHistoryPresenter(this);
        Object param = getParam();
        if (!(param instanceof FamilyVoiceRoomP)) {
            finish();
            return;
        }
        presenter.setRoomId(((FamilyVoiceRoomP) param).getId());
        ((TextView) findViewById(R.id.tv_title)).setText("房间背景");
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    presenter.loadNextPage();
                }
            }
        });
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDecoratesLoaded() {
        adapter.notifyDataSetChanged();
        findViewById(R.id.tv_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDecorateApplied() {
        presenter.refresh();
    }

    public RecyclerView.Adapter<UserRowHolder> adapter = new RecyclerView.Adapter<UserRowHolder>() {
        @NonNull
        @Override
        public UserRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return UserRowHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull UserRowHolder holder, int position) {
            final RoomMode mode = presenter.getDecorates2().get(position);
            holder.bind(mode.getImage_url(), mode.getTitle(), mode.isIs_selected() ? "使用中" : "");
            holder.setAction(mode.isIs_selected() ? null : "使用", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.applyDecorate(mode.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return presenter == null || presenter.getDecorates2() == null ? 0 : presenter.getDecorates2().size();
        }
    };
}
