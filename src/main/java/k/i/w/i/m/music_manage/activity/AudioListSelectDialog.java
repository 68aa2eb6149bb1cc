package k.i.w.i.m.music_manage.activity;

import android.view.WindowManager;
import android.view.Gravity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserRowHolder;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.LocalMusic;
import com.bravatro.assemble.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks songs from the device's music library for the room's music list. Confirming hands the
 * chosen songs to the listener.
 */
public class AudioListSelectDialog extends BaseDialog {
    public List<LocalMusic> musics = new ArrayList<>();
    public SelectListener selectListener;
    public RecyclerView recyclerView;

    public interface SelectListener {
        void onSelect(List<LocalMusic> list);
    }

    public AudioListSelectDialog(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_audio_list_select);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public synchronized void show() {
        super.show();
        loadMusics();
    }

    public void loadMusics() {
        musics.clear();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        try (Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMusic music = new LocalMusic();
                music.setName(cursor.getString(0));
                music.setPath(cursor.getString(1));
                music.setDuration((int) (cursor.getLong(2) / 1000));
                musics.add(music);
            }
        } catch (RuntimeException e) {
            // no music library on this device
        }
        adapter.notifyDataSetChanged();
    }

    public void confirm() {
        List<LocalMusic> chosen = new ArrayList<>();
        for (LocalMusic music : musics) {
            if (music.isSelect()) {
                chosen.add(music);
            }
        }
        dismiss();
        if (selectListener != null) {
            selectListener.onSelect(chosen);
        }
    }

    public RecyclerView.Adapter<UserRowHolder> adapter = new RecyclerView.Adapter<UserRowHolder>() {
        @NonNull
        @Override
        public UserRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return UserRowHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull final UserRowHolder holder, int position) {
            final LocalMusic music = musics.get(position);
            holder.bind(null, music.getName(), music.getDuration() / 60 + ":" + String.format("%02d", music.getDuration() % 60));
            holder.avatar.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(music.isSelect() ? 0x33a722ff : 0);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    music.setSelect(!music.isSelect());
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return musics.size();
        }
    };
}
