/*
 * Implements a bottom-sheet music player dialog that shows the stored local track list,
 * play/pause, play mode, volume and a seek bar, and stays in sync with the shared MusicManageUtil
 * singleton. show() creates the Handler, registers the dialog as the singleton's AudioStatusChange
 * callback and reloads the list from storage. After that, onMusicPlay, onMusicPaused, onMusicStop
 * and onMusicError drive the views. The dialog keeps its own play clock: progressRunnable adds 200
 * ms to currentPosition on each tick, and getProgressValue scales it against durationMs for the
 * seek bar. dismiss() unregisters the callback and drops the Handler, which ends the tick loop.
 */
package k.i.w.i.m.music_manage.dialog;

import adapter.MusicAdapter;

import app.video.VideoManager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenImageView;
import com.app.dialog.BaseDialogK;
import com.app.model.protocol.bean.LocalMusic;
import com.app.util.BaseUtil;
import com.app.util.MLog;
import com.app.util.MusicManageUtil;

import java.util.List;
import java.util.Objects;

import k.i.w.i.m.music_manage.R;
import k.i.w.i.m.music_manage.activity.AudioListSelectDialog;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

/**
 * Description: <MusicManageDialog><br>
 */
public final class MusicManageDialog extends BaseDialogK implements MusicManageUtil.AudioStatusChange {

    public MusicAdapter musicAdapter;

    public SeekBar volumeSeekBar;

    public SeekBar progressSeekBar;

    public RecyclerView musicList;

    public TextView durationText;

    public TextView maxTimeText;

    public TextView editText;

    public ImageView playButton;

    public ImageView listView;

    public ImageView playModeView;


    /**
     * Created in show() and set to null in releaseCallbacks(); progressRunnable only reposts while
     * this is non-null.
     */
    public Handler handler;

    /**
     * True while the user drags the progress bar, so the timer keeps counting but leaves the bar
     * and time text alone.
     */
    public boolean seeking;

    /**
     * Total length of the playing track in milliseconds, as passed to onMusicPlay; 0 means
     * unknown, and getProgressValue then returns 0.
     */
    public int durationMs;

    /**
     * Locally tracked play position in milliseconds, advanced by progressRunnable and reset by
     * onMusicPlay, seeking or resetPlayback.
     */
    public int currentPosition;

    public AnsenImageView volumeMinView;
    /**
     * Full-width, wrap-content dialog anchored to the bottom of the screen with the bottom_dialog
     * style.
     */
    public MusicManageDialog(Context context) {

        super(context, R.style.bottom_dialog, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int contentLayoutId() {
        return R.layout.dialog_music_manage;
    }

    /**
     * Clears the adapter's playing state and zeroes the bar, both time labels and the local clock,
     * then stops the tick loop so it cannot advance the zeroed position.
     */
    public final void resetPlayback() {
        if (musicAdapter != null) {
            musicAdapter.reset();
        }
        if (musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
        progressSeekBar.setProgress(0);
        currentPosition = 0;
        durationMs = 0;
        maxTimeText.setText(BaseUtil.getDuration(0L));
        durationText.setText(BaseUtil.getDuration(0L));
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    public final void leaveEditMode() {
        setEditModeAndUpdate(false);
    }

    @Override
    public void initViewAction() {
        super.initViewAction();
        // Toggles the adapter's edit mode; nothing happens before initContentView has created the
        // adapter.
        editText.setOnClickListener(v -> {
            if (musicAdapter != null) {
                musicAdapter.setEditMode(!musicAdapter.isEditMode());
                musicAdapter.notifyDataSetChanged();
            }
        });


        listView.setOnClickListener(v -> {
            // The picker opens only after permissions are granted; denial callbacks do nothing, so
            // the list stays unchanged.
            PermissionRequester.getInstance().requestPermissions(new PermissionCallback() {
                @Override
                public void onPermissionsGranted(int requestCode) {
                    AudioListSelectDialog audioListSelectDialog = new AudioListSelectDialog(getContext());
                    // The chosen list replaces the singleton's list, and the adapter highlight
                    // moves to wherever the playing track's path now sits.
                    audioListSelectDialog.setSelectListener((list) -> {
                        MusicManageUtil.Companion.getInstance().setLocalMusics(list);
                        // Mark the track that is still playing in the new list
                        int i = 0;
                        for (LocalMusic music : MusicManageUtil.Companion.getInstance().getLocalMusics()) {
                            LocalMusic playingMusic = MusicManageUtil.Companion.getInstance().getPlayingMusic();
                            // Matching is by file path, so the highlight still finds the track
                            // after reordering; with no playing track the comparison is against
                            // null.
                            if (Objects.equals(music.getPath(), playingMusic == null ? null : playingMusic.getPath())) {
                                if (musicAdapter != null) {
                                    musicAdapter.setPlayingPosition(i);
                                }
                            }
                            i++;
                        }
                        leaveEditMode();
                    });
                    audioListSelectDialog.show();
                }

                @Override
                public void onForceDenied(int requestCode) {
                }

                @Override
                public void onPermissionsDenied(int requestCode, List<PermissionItem> list) {
                }
            }, true);

        });

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes, such as onMusicPlay restoring the volume, only refresh the
                // low-volume icon; user drags take effect in onStopTrackingTouch.
                if (!fromUser) {
                    volumeMinView.setSelected((seekBar.getProgress() > 0));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MLog.d("zalbert", "pbVolume onStopTrackingTouch");
                // The final value goes to both the music player and VideoManager, so volume is
                // applied once per drag, not on every step.
                MusicManageUtil.Companion.getInstance().setVolume(seekBar.getProgress());
                MLog.d("zalbert", "seekBar.progress =" + seekBar.getProgress() + "}");
                VideoManager.getInstance().setVolume(seekBar.getProgress());

                volumeMinView.setSelected((seekBar.getProgress() > 0));
            }
        });

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // Maps the bar fraction back to milliseconds, for example durationMs 120000,
                // progress 50, max 100 gives 60000.
                currentPosition = durationMs * seekBar.getProgress() / seekBar.getMax();
                // With no known duration the thumb snaps back to 0; otherwise VideoManager
                // receives the target time computed in double precision.
                if (durationMs != 0) {
                    VideoManager.getInstance().setRemoteVolume((int) ((double) seekBar.getProgress() * durationMs / seekBar.getMax()));
                } else {
                    seekBar.setProgress(0);
                }
            }
        });


        playButton.setOnClickListener(v -> {
            MusicManageUtil instance = MusicManageUtil.Companion.getInstance();
            // When the player is neither playing nor paused, the tap does nothing.
            if (instance.isPlaying()) {
                instance.pauseMusic();
                playButton.setImageResource(R.mipmap.icon_music_is_stop);
            } else if (instance.isPaused()) {
                instance.resumeMusic();
                playButton.setImageResource(R.mipmap.icon_music_is_start);
            }
        });

        playModeView.setOnClickListener(v -> {
            MusicManageUtil instance = MusicManageUtil.Companion.getInstance();
            // Each tap flips between order cycle and single cycle, and the icon shows the mode
            // just switched to.
            if (instance.isOrderCycle()) {
                playModeView.setImageResource(R.mipmap.icon_music_cycle_play);
                instance.setSingleCycle();
            } else {
                playModeView.setImageResource(R.mipmap.icon_music_order_play);
                instance.setOrderCycle();
            }
        });


    }

    // Advances the play position every 200 ms and refreshes the progress views unless the user is seeking
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 200 ms, matching the postDelayed interval, so the position is
            // estimated and not read from the player.
            currentPosition += 200;
            if (!seeking) {
                // Once the estimate reaches the end of the bar, the position is reset from
                // VideoManager.getEngineState() so it does not run past the track.
                if (getProgressValue() >= progressSeekBar.getMax()) {
                    currentPosition = VideoManager.getInstance().getEngineState();
                }
                progressSeekBar.setProgress(getProgressValue());
                // currentPosition is in milliseconds and is divided by 1000 for
                // BaseUtil.getDuration.
                durationText.setText(BaseUtil.getDuration((long) currentPosition / 1000));
            }

            // Reposting only while handler is set means releaseCallbacks stops the loop after at
            // most one more tick.
            if (handler != null)
                handler.postDelayed(this, 200);
        }
    };


    public final void removeProgressCallbacks() {
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    public final void releaseCallbacks() {
        // Unregisters the dialog first so no later status callback restarts the timer after the
        // handler is cleared.
        MusicManageUtil.Companion.getInstance().setCallback(null);
        removeProgressCallbacks();
        handler = null;
    }

    public final void updatePlayButton(boolean isPlay) {
        if (isPlay) {
            playButton.setImageResource(R.mipmap.icon_music_is_start);
        } else {
            playButton.setImageResource(R.mipmap.icon_music_is_stop);
        }
    }


    /**
     * Receives row taps from the adapter; a row position is an index into the singleton's current
     * list.
     */
    public final MusicAdapter.Callback musicCallback = new MusicAdapter.Callback() {
        @Override
        public void onPlayClick(int position) {
            // A stale position that no longer fits the list throws, and the exception is logged
            // rather than crashing the dialog.
            try {
                playMusic(MusicManageUtil.Companion.getInstance().getLocalMusics().get(position));
            } catch (Exception e) {
                MLog.d("zalbert", "playClick" + e);
            }
        }

        @Override
        public void onRemoveClick(int position) {
            removeMusic(position);
        }
    };


    /**
     * 获取进度
     *
     * @return int
     */
    public final int getProgressValue() {
        // Uses doubles to avoid integer truncation, for example 30000 of 120000 ms on a bar with
        // max 100 gives 25.
        int progress = durationMs == 0 ? 0 : (int) ((double) currentPosition / durationMs * progressSeekBar.getMax());
        return progress;

    }

    /**
     * Shared by leaveEditMode and removeMusic; removeMusic passes true so the list stays editable
     * after a delete.
     */
    public final void setEditModeAndUpdate(boolean isEdit) {
        if (musicAdapter != null) {
            musicAdapter.setEditMode(isEdit);
            musicAdapter.update();
        }
    }


    /**
     * 移除当前音乐文件缓存 并更新recycleview
     *
     * @param position int
     */
    public final void removeMusic(int position) {
        final MusicManageUtil instance = MusicManageUtil.Companion.getInstance();
        MLog.d("zalbert", "removeLocalSP position = " + position + "  / getLocalMusics().size = " + instance.getLocalMusics().size());

        final List<LocalMusic> list = instance.getLocalMusics();
        // Positions at or past the end are ignored; a valid removal is saved to storage before any
        // playback change.
        if (position < list.size()) {
            list.remove(position);
            instance.setLocalMusics(list);
            instance.putMusicToSP();
            setEditModeAndUpdate(true);

            MLog.d("zalbert", "removeLocalSP position = " + position + "  / ,playingMusicPosition = " + instance.getPlayingMusicPosition());
            if (list.size() <= 0) {
                MusicManageUtil.Companion.getInstance().stopMusic();
                return;
            }

            // Removing a row after the playing one leaves playback and its index untouched.
            if (position > instance.getPlayingMusicPosition()) {
                return;
            }

            if (position == instance.getPlayingMusicPosition()) {//刚好是移除当前播放的
                // When the last row was playing, the index now equals the size, so playback wraps
                // to the first track; otherwise the next track has moved into the removed slot and
                // plays from the same index.
                if (instance.getPlayingMusicPosition() >= list.size()) {//越界,播放首个
                    if (musicAdapter != null) {
                        musicAdapter.setPlayingPosition(0);
                    }
                    playMusic(list.get(0));
                } else {
                    if (musicAdapter != null) {
                        musicAdapter.setPlayingPosition(instance.getPlayingMusicPosition());
                    }
                    playMusic(list.get(instance.getPlayingMusicPosition()));
                }
            } else {
                // 移除的其他音乐
                if (list.size() < 1) {
                    // 这个列表没有了
                    MusicManageUtil.Companion.getInstance().stopMusic();
                    return;
                }
                // Removing a row before the playing one shifts it up by one, for example playing
                // index 3 and removing index 1 moves the highlight to 2.
                if (instance.getPlayingMusicPosition() < 1) {
                    playMusic(list.get(0));
                    return;
                } else {
                    if (musicAdapter != null) {
                        musicAdapter.setPlayingPosition(instance.getPlayingMusicPosition() - 1);
                    }
                }
            }
        }
    }

    public final void playMusic(LocalMusic localMusic) {
        MusicManageUtil.Companion.getInstance().playMusic(localMusic);
    }

    @Override
    public void show() {
        super.show();
        // Clears any pending tick from an earlier showing so that two loops never run at once.
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        } else {
            handler = new Handler();
        }
        MusicManageUtil instance = MusicManageUtil.Companion.getInstance();
        instance.setCallback(this);
        // The list is reloaded from storage on every show, so it reflects removals saved by
        // removeMusic.
        instance.setLocalMusics(instance.getMusicFormSP());
        if (instance.getPlayingMusicPosition() != -1) {
            if (musicAdapter != null) {
                musicAdapter.setPlayingPosition(instance.getPlayingMusicPosition());
            }
        } else {
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
            }
        }

        // Runs after setCallback, so any status callback that agoraStatus raises reaches this
        // dialog.
        instance.agoraStatus(56, instance.getCurrentState(), instance.getCurrentReason());

        leaveEditMode();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releasing on dismiss stops the timer and leaves the singleton with no reference to the
        // closed dialog.
        releaseCallbacks();
    }


    @Override
    public void onAutoPlay(int index) {
        // Runs the interface's default behaviour before moving the adapter highlight to the
        // auto-played index.
        MusicManageUtil.AudioStatusChange.DefaultImpls.onAutoPlay(this, index);
        if (musicAdapter != null) {
            musicAdapter.setPlayingPosition(index);
        }
    }

    /**
     * 切换音乐回调
     *
     * @param position int
     */

    @Override
    public void onMusicPlay(int position, int totalDuration) {
        // Sets the local clock from the player, then restarts the tick loop; removing it before
        // posting keeps repeated calls from stacking loops.
        currentPosition = position;
        durationMs = totalDuration;
        progressSeekBar.setProgress(getProgressValue());
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }
        if (handler != null) {
            handler.post(progressRunnable);
        }
        LocalMusic music = MusicManageUtil.Companion.getInstance().getPlayingMusic();
        if (music != null) {
            // The end-time label uses the track's stored duration, in milliseconds, and not
            // totalDuration.
            maxTimeText.setText(BaseUtil.getDuration(music.getDuration() / 1000));
        }

        volumeSeekBar.setProgress(MusicManageUtil.Companion.getInstance().getVolume());

        updatePlayButton(true);
    }

    @Override
    public void onMusicPaused() {
        removeProgressCallbacks();
        updatePlayButton(false);
    }

    @Override
    public void onMusicStop(boolean isInit) {
        updatePlayButton(false);

        // An init stop clears everything; any other stop only re-syncs the highlight with the
        // singleton's playing index.
        if (isInit) {
            resetPlayback();
        } else {
            if (musicAdapter != null) {
                musicAdapter.setPlayingPosition(MusicManageUtil.Companion.getInstance().getPlayingMusicPosition());
            }
        }
    }

    @Override
    public void onMusicError() {
        // Stops the tick loop and zeroes the views, then shows a failure toast.
        removeProgressCallbacks();
        resetPlayback();
        updatePlayButton(false);
        showToast("播放失败");
    }

    @Override
    public void onMusicListChange(List<LocalMusic> musics) {
        MusicManageUtil.AudioStatusChange.DefaultImpls.onMusicListChange(this, musics);
        // An empty or null list greys out the edit control and makes it unclickable.
        if (musics == null || musics.isEmpty()) {
            editText.setClickable(false);
            editText.setTextColor(Color.parseColor("#999999"));
        } else {
            editText.setClickable(true);
            editText.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * view相关
     */
    @Override
    public void initContentView() {
        super.initContentView();
        volumeMinView = findViewById(R.id.iv_volume_min);
        TextView emptyView = findViewById(R.id.tv_empty);
        editText = findViewById(R.id.tv_edit);
        musicList = findViewById(R.id.rv_musics);
        durationText = findViewById(R.id.tv_count_time);
        listView = findViewById(R.id.iv_list);
        playButton = findViewById(R.id.iv_change_play);
        maxTimeText = findViewById(R.id.tv_max_time);
        playModeView = findViewById(R.id.iv_play_model);
        AnsenImageView volumeMaxView = findViewById(R.id.iv_volume_max);
        volumeSeekBar = findViewById(R.id.pb_play_volume);
        progressSeekBar = findViewById(R.id.pb_play_progress);

        // Creates the adapter and wires musicCallback here, so handlers that check musicAdapter
        // for null do nothing before this runs.
        musicList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        musicAdapter = new MusicAdapter();
        musicAdapter.setCallback(musicCallback);

        volumeMinView.setSelected((volumeSeekBar.getProgress() > 0));

        musicList.setAdapter(musicAdapter);

    }

}
