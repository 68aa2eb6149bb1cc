/*
 * A hold-to-record voice button. A long click takes transient audio focus and asks the VoiceHelper
 * to start recording. The helper's onRecordFinished callback posts a message that shows the
 * recorder dialog and starts a background timer thread. While pressed is true, that thread adds
 * 100 ms to recordDuration and posts handler messages that update the voice level, start a
 * countdown after 50 seconds and stop at 60 seconds. Finger moves switch between the "release to
 * end" and "release to cancel" states. Lifting the finger sends, cancels or reports a short
 * recording, then reset() returns to idle. Touches are ignored until initialize() has run.
 */
package c.y.l.m.chatinputau.voice;

import app.task.ThreadPoolManager;
import app.voice.VoiceRecordDialog2;
import app.voice.VoiceRecordListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import c.y.l.m.chatinputau.R;

/**
 * 按住录音的按钮
 */
public class VoiceCylAuButton extends AppCompatButton implements VoiceHelper.VoiceCallback {

    /**
     * State code: 100001 is idle, 100002 is recording with release to end, and 100003 is the
     * finger outside the bounds with release to cancel.
     */
    public int state = 100001; // 保存当前的状态
    /**
     * Set from onRecordFinished and handed to the listener, together with the duration, when a
     * recording ends in the 100002 state.
     */
    public String recordPath;

    public VoiceRecordListener listener;

    public AudioManager audioManager;
    public VoiceHelper voiceHelper;
    public VoiceRecordDialog2 recorder;
    public String saveDir;
    public int style;

    /**
     * True once audio focus is granted in startRecording. A finger lift without it only resets,
     * and release() cancels the helper only when it is set.
     */
    public boolean recordStarted = false;


    /**
     * Set on the main thread by message 100004 and cleared in reset(). The timer thread loops
     * while it is true, so clearing it ends that thread.
     */
    public volatile boolean pressed = false;
    public boolean ready = false;
    /**
     * Milliseconds counted by the timer thread in 100 ms steps. It is written under the button's
     * lock in both the timer and reset().
     */
    public volatile long recordDuration;
    public int type = 1;

    /**
     * Same as initialize with type 1, so the idle text is press_record.
     */
    public void initWithDefaultType(Activity context, String saveDir, int cyl_theme) {
        initialize(context, saveDir, 1, cyl_theme);
    }

    /**
     * 初始化录音按钮
     *
     * @param context  需要传入 activity
     * @param saveDir  保存录音的路径
     * @param type     为 1 与其它值时使用不同的按钮文字
     * @param cyl_theme 为 4 时使用服务样式的背景
     */
    public void initialize(Activity context, String saveDir, int type, int cyl_theme) {
        this.style = cyl_theme;
        this.type = type;
        setText(this.type == 1 ? R.string.press_record : R.string.press_recording);
        this.saveDir = saveDir;

        // The dialog gets the same type value that picks the button texts.
        recorder = new VoiceRecordDialog2(context, type);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        voiceHelper = VoiceHelper.create(this.saveDir);
        this.voiceHelper.setCallback(this);
        this.setOnLongClickListener(longClickListener);
        // Set last, after the recorder, audio manager and helper exist. Before that, onTouchEvent
        // swallows every event, and no long click listener has been set yet.
        this.ready = true;
        // Only style 4 replaces the background that the constructor set. Other values keep
        // shape_voice_button_bg_cyl_au.
        switch (cyl_theme) {
            case 4:
                this.setBackgroundResource(R.drawable.shape_service_voice_button_bg_cyl_au);
                break;
        }
    }

    /**
     * After a 500 ms delay on the main executor, registers this button as the helper's callback
     * again, if a helper exists at that time.
     */
    public void scheduleStart() {
        ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (voiceHelper != null) {
                    voiceHelper.setCallback(VoiceCylAuButton.this);
                }
            }
        }, 500);
    }

    public VoiceCylAuButton(Context context) {
        this(context, null);
    }

    public VoiceCylAuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceCylAuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults for a button that has not been initialized. initialize() may change the text
        // for a type other than 1.
        this.setBackgroundResource(R.drawable.shape_voice_button_bg_cyl_au);
        this.setText(R.string.press_record);
    }

    /**
     * 长按录音
     */
    public OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            //判断是否需要申请权限
            Log.i("ansen", "长按录音 是否需要请求权限");
            // Recording starts only when a listener is set, its requestPermission() returns false
            // and its isRecording() returns true. With a null listener nothing starts.
            if (listener == null || !listener.requestPermission()) {
                if (listener != null && listener.isRecording()) {
                    startRecording();
                }
            }
            // Returning true consumes the long click in every case, including when recording did
            // not start.
            return true;
        }
    };

    /**
     * 读取 VoiceButton 中保存的布尔值
     */
    public boolean getPrefBoolean(String name) {
        // Mode 0 is Context.MODE_PRIVATE. A missing key reads as false.
        SharedPreferences settings = getContext()
                .getSharedPreferences("VoiceButton", 0);
        if (settings != null) {
            return settings.getBoolean(name, false);
        }
        return false;
    }

    /**
     * 保存布尔值到 VoiceButton
     */
    public void savePrefBoolean(String name, boolean data) {
        // get shared preference
        SharedPreferences.Editor settings = getContext()
                .getSharedPreferences("VoiceButton", 0).edit();

        // put perference
        if (settings != null) {
            settings.putBoolean(name, data);
            // commit() writes synchronously, so the flag is stored before the next permission
            // check runs.
            settings.commit();
        }
    }


    /**
     * changeState函数是确保当前状态和进来的状态时不一样的 , 然后重设UI 进而实现录音和取消的切换
     */
    public final void changeState(int toState) {
        Log.i("ansen", "changeState 当前类型 type:" + type + " state:" + toState);
        // Repeated calls with the same state do nothing. So during moves the dialog hints are
        // shown only on a change of state.
        if (state != toState) {
            state = toState;
            if (state == 100001) {
                this.setText(this.type == 1 ? R.string.press_record : R.string.press_recording);
                switch (style) {
                    case 4:
                        this.setBackgroundResource(R.drawable.shape_service_voice_button_bg_cyl_au);
                        break;
                    default:
                        this.setBackgroundResource(R.drawable.shape_voice_button_bg_cyl_au);
                        break;
                }
            } else if (state == 100002) {
                this.setText(this.type == 1 ? R.string.release_end : R.string.release_finsh_recording);
                switch (style) {
                    case 4:
                        this.setBackgroundResource(R.drawable.shape_voice_button_select_cyl_au);
                        break;
                    default:
                        this.setBackgroundResource(R.drawable.shape_voice_button_select_cyl_au);
                        break;
                }
                // On ACTION_DOWN, pressed is still false and no hint is shown. The hint appears
                // only when a move returns inside the bounds after recording has begun.
                if (pressed && recorder != null) {
                    recorder.showMoveUpCancel();
                }
            } else if (state == 100003) {
                if (this.type == 1) {
                    this.setText(R.string.release_cancel);
                } else {
                    this.setText(R.string.release_cancel_recording);
                }

                switch (style) {
                    case 4:
                        this.setBackgroundResource(R.drawable.shape_voice_button_select_cyl_au);
                        break;
                    default:
                        this.setBackgroundResource(R.drawable.shape_voice_button_select_cyl_au);
                        break;
                }
                if (pressed && recorder != null) {
                    recorder.showReleaseCancel();
                }
            }
        }
    }


    /**
     * 开始处理的语音的录制
     */
    public final void startRecording() {
        // Clears any leftover time so the 500 ms minimum and the 60 s limit count from this start.
        recordDuration = 0l;
        // 请求录音焦点
        int res = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            recordStarted = true;

            // 如果需要请求权限
            if (isPermissionRequestNeeded()) {
                if (listener != null) {
                    listener.onRecordSaved(getResources().getString(R.string.record_request_permission));
                }
                handler.sendEmptyMessageDelayed(100009, 2 * 1000);
            } else {
                Log.i("ansen", "开始录音");
                if (listener != null) {
                    listener.onVoiceLevelReset();
                }
                if (voiceHelper != null) {
                    voiceHelper.startRecord();
                }
            }
        } else if (res == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            Log.i("ansen", "111 录音出错");
            if (listener != null) {
                listener.onRecordError("AUDIO_FOCUS_REQUEST_FAILED");
            }
        }
    }

    /**
     * 是否需要自动请求权限
     */
    public final boolean isPermissionRequestNeeded() {
        boolean boolPermission = getPrefBoolean("record_Request_Permission");
        //芝麻 坚果 smartisan
        if (Build.MANUFACTURER.equals("smartisan") && !boolPermission) {
            return true;
        }
        return false;
    }


    /**
     * 检查触摸的x和y坐标 是否在按钮范围外
     *
     * @return true 范围外  false 范围内
     */
    public final boolean isOutOfBounds(int x, int y) {
        // There is a 50 px allowance above and below, none at the sides. For example, with a
        // height of 120, y = -50 and y = 170 count as inside, while y = -51 or 171 is outside. x =
        // -1 is outside.
        if (x < 0 || x > getWidth() || y < -50 || y > (getHeight() + 50)) {
            return true;
        }
        return false;
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Reads the field, so the message is skipped once the handler reference is gone.
            if (handler == null) {
                return;
            }

            switch (msg.what) {
                case 100004: // 录音完成
                    //限制最长时长。
                    pressed = true;
                    Log.i("ansen", "hasRecordPermission:" + isPermissionRequestNeeded());
                    // 当前有权限时 才显示动画
                    if (!isPermissionRequestNeeded() && recorder != null) {
                        recorder.show();
                    }
                    savePrefBoolean("record_Request_Permission", true);
                    // A new thread is started for each 100004 message. It exits when reset()
                    // clears pressed.
                    new Thread(timerTask).start();
                    break;
                case 100005: //更新到界面音频的高度
                    if (recorder != null && voiceHelper != null) {
                        // Passes 7 to the helper and forwards the level it returns to the dialog.
                        recorder.setVoiceLevel(voiceHelper.getVoiceLevel(7));
                    } else {
                        return;
                    }
                    break;
                case 100006:   //取消动画
                    if (recorder != null) {
                        recorder.dismiss();
                    }
                    break;

                case 100008: // 开始进入自动录音停止的状态
                    if (recorder != null) {
                        recorder.startCountDown();
                    }
                    break;

                case 100007: // 停止录音
                    //：：结束语音录制。
                    if (state == 100002) {
                        if (recorder != null) {
                            recorder.dismiss();
                        }
                        if (voiceHelper != null) {
                            //停止录音  自动发送
                            voiceHelper.stopRecord();
                        }

                        //将要被发送的文件回调出来操作
                        if (listener != null) {
                            listener.onRecordProgress(recordPath, recordDuration);
                        }
                        // reset() clears pressed, which ends the timer loop, returns the button to
                        // idle and gives up audio focus.
                        reset();
                    }
                    break;

                case 100009:
                    // 显示语音短
                    if (recorder != null) {
                        recorder.showShortRecord();
                    }
                    // 先开始再取消录音
                    if (voiceHelper != null) {
                        // Start is followed at once by cancel, so the helper is left with no
                        // recording.
                        voiceHelper.startRecord();
                        voiceHelper.cancelRecord();
                    }
                    // The short-record hint stays visible for 1 s before message 100006 dismisses
                    // the dialog.
                    handler.sendEmptyMessageDelayed(100006, 1 * 1000);
                    reset();
                    break;
            }
        }
    };

    public final void reset() {
        recordStarted = false;
        // Uses the same lock as the timer's increment, so a tick cannot add time after the
        // duration has been cleared.
        synchronized (this) {
            pressed = false;
            recordDuration = 0;
        }
        changeState(100001);
        // 释放录音焦点
        if (audioManager != null) {
            // Gives up the focus requested in startRecording. The null listener matches the one
            // used in that request.
            audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * 释放所有的资源
     */
    public void release() {
        if (recorder != null) {
            recorder.detachActivity();
        }

        recorder = null;
        if (voiceHelper != null) {
            // Cancels only a recording that took audio focus, before the helper's callback is
            // detached.
            if (recordStarted) {
                voiceHelper.cancelRecord();
            }
            voiceHelper.setCallback(null);
            voiceHelper = null;
        }
        if (handler != null) {
            handler.removeMessages(100004);
            handler.removeMessages(100008);
            handler.removeMessages(100006);
            handler.removeMessages(100007);
            handler.removeMessages(100005);
            // Removing with a null token clears every pending message and callback, so the earlier
            // per-code removals are covered as well.
            handler.removeCallbacksAndMessages(null);
        }
        reset();
        // reset() runs before the fields are cleared, so it still has the audio manager for
        // abandoning focus.
        timerTask = null;

        longClickListener = null;
        listener = null;
    }

    public String getVoiceSaveDir() {
        return saveDir;
    }


    /**
     * 设置录音回调
     */
    public void setVoiceListener(VoiceRecordListener listener) {
        this.listener = listener;
    }

    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Checks pressed once per cycle. reset() on the main thread stops the loop within
            // about one 100 ms sleep.
            while (pressed) {
                try {
                    // 每 100ms 累计一次时长，满 60 秒自动结束，最后 10 秒倒计时
                    Thread.sleep(100);
                    if (handler == null) return;

                    // pressed is checked again under the lock, so no time is added after reset()
                    // has cleared it during the sleep.
                    synchronized (VoiceCylAuButton.this) {
                        if (!pressed) break;
                        recordDuration += 100;
                    }
                    // Worked numbers: ticks up to 50,000 ms post voice-level updates. 50,100 to
                    // 59,900 ms post the countdown message on every tick. 60,000 ms and beyond
                    // post the stop message.
                    if (recordDuration <= 50000) {
                        handler.sendEmptyMessage(100005);
                    } else if (recordDuration > 50000
                            && recordDuration < 60000) {
                        handler.sendEmptyMessage(100008);
                    } else if (recordDuration >= 60000) {
                        handler.sendEmptyMessage(100007);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onRecordError(String error) {
        Log.i("ansen", "111 录音出错");
        if (listener != null) {
            listener.onRecordError(error);
        }

    }

    @Override
    public void onRecordFinished(String filePath) {
        Log.i("ansen", "VoiceButton prepareFinish 录音完成:" + filePath);
        //start record voice
        recordPath = filePath;
        // Recording time is not counted until this message is handled on the main thread and sets
        // pressed.
        handler.sendEmptyMessage(100004);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true without calling super consumes the event, so neither long click nor click
        // handling runs before initialize().
        if (!ready) {
            return true;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Shows "release to end" at once. Recording itself waits for the long click.
                changeState(100002);
                break;
            case MotionEvent.ACTION_MOVE:
                // Bounds checks run only once the timer is active. Before that, the state stays at
                // 100002.
                if (pressed) {
                    if (isOutOfBounds(x, y)) {
                        changeState(100003);
                    } else {
                        changeState(100002);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //判断是否是 之前已经开启了。 如果没有就是 直接忽略
                if (!recordStarted) {
                    reset();
                    return super.onTouchEvent(event);
                }
                //判断按下时间大于最小录音时间
                if (pressed && recordDuration >= 500) {
                    if (state == 100002) {
                        if (recorder != null) {
                            recorder.dismiss();
                        }
                        if (voiceHelper != null) {
                            voiceHelper.stopRecord();
                        }
                        //已经被发送的文件回调出来操作
                        if (listener != null) {
                            listener.onRecordProgress(recordPath, recordDuration);
                        }

                    } else if (state == 100003) {
                        if (recorder != null) {
                            recorder.dismiss();
                        }
                        if (voiceHelper != null) {
                            voiceHelper.cancelRecord();
                        }
                        if (listener != null) {
                            listener.onRecordStop();
                        }
                    }
                } else {
                    Log.i("ansen", "长按了  但是录音时间太短");
                    if (recorder != null) {
                        recorder.showShortRecord();
                    }
                    if (voiceHelper != null) {
                        voiceHelper.cancelRecord();
                    }
                    //延时关闭弹框
                    handler.sendEmptyMessageDelayed(100006, 1 * 1000);
                    if (listener != null) {
                        listener.onRecordStop();
                    }
                }
                //重置所有的状态
                reset();
                break;
        }
        return super.onTouchEvent(event);
    }
}
