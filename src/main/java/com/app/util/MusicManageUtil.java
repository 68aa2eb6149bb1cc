package com.app.util;

import android.media.MediaPlayer;

import com.app.model.protocol.bean.LocalMusic;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtil;

/**
 * The background music of a voice room: the user's list of local songs (kept in the
 * preferences), playing one, pausing, the volume, and going on to the next song in order or
 * repeating the same one. The dialog that shows the list listens through AudioStatusChange.
 */
public class MusicManageUtil {

    public interface AudioStatusChange {

        /**
         * The next song started by itself.
         */
        void onAutoPlay(int index);

        void onMusicPlay(int position, int totalDuration);

        void onMusicPaused();

        void onMusicStop(boolean isInit);

        void onMusicError();

        void onMusicListChange(List<LocalMusic> musics);

        class DefaultImpls {
            public static void onAutoPlay(AudioStatusChange listener, int index) {
            }

            public static void onMusicListChange(AudioStatusChange listener, List<LocalMusic> musics) {
            }
        }
    }

    public static final class Companion {
        public MusicManageUtil getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Holder {
        public static final MusicManageUtil INSTANCE = new MusicManageUtil();
    }

    public static final String SP_KEY = "voice_room_local_music";

    public List<LocalMusic> localMusics = new ArrayList<LocalMusic>();
    public LocalMusic playingMusic;
    public int playingMusicPosition = -1;
    public int volume = 50;
    public boolean orderCycle = true;
    public boolean paused = false;
    public MediaPlayer player;
    public AudioStatusChange callback;

    public static final int STATE_PLAYING = 710;
    public static final int STATE_PAUSED = 711;
    public static final int STATE_STOPPED = 713;
    public static final int STATE_FAILED = 714;

    public int currentState = STATE_STOPPED;
    public int currentReason = 0;

    public List<LocalMusic> getLocalMusics() {
        return localMusics;
    }

    public void setLocalMusics(List<LocalMusic> musics) {
        localMusics = musics == null ? new ArrayList<LocalMusic>() : musics;
        playingMusicPosition = playingMusic == null ? -1 : indexOf(playingMusic);
        if (callback != null) {
            callback.onMusicListChange(localMusics);
        }
    }

    public int indexOf(LocalMusic music) {
        for (int i = 0; i < localMusics.size(); i++) {
            if (music.getPath() != null && music.getPath().equals(localMusics.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    public void putMusicToSP() {
        SPManager.getInstance().putString(SP_KEY, JsonUtil.toJSONString(localMusics));
    }

    public List<LocalMusic> getMusicFormSP() {
        String json = SPManager.getInstance().getString(SP_KEY);
        List<LocalMusic> list = json == null || json.isEmpty() ? null : JsonUtil.parseArray(json, LocalMusic.class);
        return list == null ? new ArrayList<LocalMusic>() : list;
    }

    public LocalMusic getPlayingMusic() {
        return playingMusic;
    }

    public int getPlayingMusicPosition() {
        return playingMusicPosition;
    }

    public void setCallback(AudioStatusChange callback) {
        this.callback = callback;
    }

    /**
     * Makes the player go on to the next song when one ends.
     */
    public void registerListener() {
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playNext();
                }
            });
        }
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        if (player != null) {
            player.setVolume(this.volume / 100f, this.volume / 100f);
        }
    }

    public void playMusic(LocalMusic music) {
        stopPlayer();
        playingMusic = music;
        playingMusicPosition = indexOf(music);
        paused = false;
        try {
            player = new MediaPlayer();
            player.setDataSource(music.getPath());
            player.prepare();
            setVolume(volume);
            registerListener();
            player.start();
            if (callback != null) {
                callback.onMusicPlay(playingMusicPosition, player.getDuration());
            }
        } catch (Exception e) {
            MLog.e("music", "play failed " + e);
            stopPlayer();
            if (callback != null) {
                callback.onMusicError();
            }
        }
    }

    public void playNext() {
        if (localMusics.isEmpty()) {
            stopMusic();
            return;
        }
        int next = orderCycle ? (playingMusicPosition + 1) % localMusics.size() : Math.max(0, playingMusicPosition);
        playMusic(localMusics.get(next));
        if (callback != null) {
            callback.onAutoPlay(next);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isPaused() {
        return player != null && paused;
    }

    public void pauseMusic() {
        if (isPlaying()) {
            player.pause();
            paused = true;
            if (callback != null) {
                callback.onMusicPaused();
            }
        }
    }

    public void resumeMusic() {
        if (isPaused()) {
            player.start();
            paused = false;
            if (callback != null) {
                callback.onMusicPlay(playingMusicPosition, player.getDuration());
            }
        }
    }

    public boolean isOrderCycle() {
        return orderCycle;
    }

    public void setOrderCycle() {
        orderCycle = true;
    }

    public void setSingleCycle() {
        orderCycle = false;
    }

    public void stopPlayer() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
            player = null;
        }
    }

    public void stopMusic() {
        stopPlayer();
        playingMusic = null;
        playingMusicPosition = -1;
        paused = false;
        if (callback != null) {
            callback.onMusicStop(false);
        }
    }

    public void release() {
        stopMusic();
        callback = null;
    }

    public int getCurrentState() {
        if (isPlaying()) {
            return STATE_PLAYING;
        }
        return isPaused() ? STATE_PAUSED : currentState;
    }

    public int getCurrentReason() {
        return currentReason;
    }

    /**
     * A state of the music (event, state, reason) told again to the listener.
     */
    public void agoraStatus(int event, int state, int reason) {
        currentState = state;
        currentReason = reason;
        if (callback == null) {
            return;
        }
        if (state == STATE_PLAYING && player != null) {
            callback.onMusicPlay(playingMusicPosition, player.getDuration());
        } else if (state == STATE_PAUSED) {
            callback.onMusicPaused();
        } else if (state == STATE_FAILED) {
            callback.onMusicError();
        } else {
            callback.onMusicStop(false);
        }
    }
}
