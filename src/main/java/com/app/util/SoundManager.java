package com.app.util;

import android.content.Context;
import android.media.AudioManager;

import com.app.model.RuntimeData;

/**
 * The phone's audio mode: the call level (in-communication) while a call uses the speaker,
 * normal otherwise.
 */
public class SoundManager {

    public static SoundManager instance;

    public boolean callLevel = false;

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public AudioManager audioManager() {
        Context context = RuntimeData.getInstance().getContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isCallLevel() {
        return callLevel;
    }

    public void resetLevel() {
        AudioManager manager = audioManager();
        if (manager != null) {
            manager.setMode(AudioManager.MODE_NORMAL);
        }
        callLevel = false;
    }
}
