/*
 * Builds the screen for composing a post from text, picked photos or a video, an optional voice
 * clip and a topic, and hands the work to a CreateDynamicPresenter. onCreateContent binds the
 * views and must run before onAfterCreate, which restores a draft topic, loads configuration and
 * reads the voice view's minimum length. addViewAction wires the text counter, the voice listener
 * and the topic buttons. The presenter answers through the CreateDynamicView callbacks such as
 * onConfigLoaded, setTopicsEmpty, onUploadFailed and onPublishSuccess. audioFilePath and
 * recordingSeconds hold shared voice state: the voice listener, submitDynamic and onPause write
 * them, and hasMedia reads them to decide whether a clip is sent.
 */
package c.y.l.m.dynamic.createdynamic;

import app.dynamic.create.WidgetDialogListener;
import app.audio.player.AudioEventListener;
import app.base.BasePresenter2;
import app.dynamic.create.CreateDynamicPresenter;
import app.dynamic.create.CreateDynamicView;
import app.dynamic.create.MediaAdapter;
import app.profile.UserTextForm;

import category.CategoryItem;

import click.ClickGuard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.dynamic.MeiLiaoTopicListDialog;
import c.y.l.m.dynamic.R;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.TopicSquare;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.bravatro.kiwi.view.VoiceRecordView;

import java.util.ArrayList;
import java.util.List;

import videocall.VideoCallManager;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

/**
 * 创建动态
 */
public class CreateDynamicCylWidget extends BaseWidget implements CreateDynamicView {

    public CreateDynamicPresenter presenter;
    public EditText contentEdit;
    public TextView wordCountView;
    public VoiceRecordView voiceRecordView;
    public AnsenTextView topicView;
    public UserTextForm draftParam;
    public RecyclerView mediaRecycler;
    public MediaAdapter mediaAdapter;
    public MeiLiaoTopicListDialog topicListDialog;
    /**
     * Path of the voice clip, where null or empty means none. hasMedia only counts it together
     * with a nonzero recordingSeconds.
     */
    public String audioFilePath;
    public long recordingSeconds;
    /**
     * Read from the voice view's getShortTime in onAfterCreate and compared after integer division
     * by 1000, so a value of 2500 gives a 2-second minimum.
     */
    public int minRecordMillis;
    public ConfirmDialog discardDialog;

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_topic) {
                // Only asks the presenter for topics; the topic dialog is opened in
                // setTopicsEmpty, not here.
                presenter.loadTopics();
            } else if (id == R.id.tv_delete) {
                updateTopicState(false);
            }
        }
    };

    public final ConfirmDialog.ConfirmDialogListener dialogListener = new WidgetDialogListener(this);

    /**
     * The discard dialog was confirmed: the draft is dropped and the page closes.
     */
    public static void exitScreen(CreateDynamicCylWidget widget, String positiveTitle, String negativeTitle) {
        if (widget != null) {
            widget.finish();
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String inputContent = getInputContext();
            // The counter shows the trimmed length, so "  ab " displays 2/100. Empty or
            // whitespace-only input displays 0/100.
            if (wordCountView != null) {
                int wordCount = inputContent.length();
                wordCountView.setText(String.format("%d/100字", wordCount));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void showSendFailed() {
        this.showToast("呀！网络不稳定，发布失败了呢！稍后再试试吧～");
    }

    public final MeiLiaoTopicListDialog.TopicSelectListener topicSelectListener = new MeiLiaoTopicListDialog.TopicSelectListener() {
        @Override
        public void onTopicSelected(TopicSquare topic) {
            // A chosen topic shows its name, sets the presenter's type to the topic id and reveals
            // the delete button. A null topic clears the label state and resets the type to 0
            // through updateTopicState.
            if (topic != null) {
                setText(topicView, topic.getName());
                presenter.setType(topic.getId());
                updateTopicState(true);
            } else {
                updateTopicState(false);
            }
        }
    };


    /**
     * 语音播放和录制处理相关
     */
    public AudioEventListener voiceListener = new AudioEventListener() {
        @Override
        public void onReady() {
            recordingSeconds = 0;
        }

        @Override
        public boolean shouldRetry() {
            // Returns the opposite of tryStartCall, so a true result there refuses the retry.
            if (VideoCallManager.getInstance().tryStartCall()) {
                return false;
            }
            return true;
        }

        @Override
        public void onBuffer(int delay) {
            // Shows the minimum length passed in as delay and zeroes the stored length, so the
            // stored fields alone no longer count as a clip in hasMedia.
            showToast("请录制" + delay + "秒以上的语音");
            recordingSeconds = 0;
        }

        @Override
        public void onFailed(String error) {
        }

        @Override
        public void onStop() {
            // Stopping clears both voice fields, but hasMedia can still report a clip through the
            // voice view's own recording state.
            audioFilePath = "";
            recordingSeconds = 0;
        }

        @Override
        public void onProgress(String filePath, long time) {
            audioFilePath = filePath;
            recordingSeconds = time;
            // Every onProgress callback stores the file and length; submitting is left to the user.
        }
    };

    /**
     * A post with video goes straight to uploadMediaAsync. Otherwise at least one picked item is
     * required and the voice clip is settled from the voice view. The post then goes to
     * submitDynamicAsync with the clip when hasMedia is true, or to uploadMediaAsync without it.
     */
    public void submitDynamic() {
        if (contentEdit == null) {
            return;
        }
        // 防止快速点击
        if (ClickGuard.isFastClick()) {
            return;
        }
        // 内容
        String contentStr = contentEdit.getText().toString().trim();
        if (presenter.hasVideo()) {
            presenter.uploadMediaAsync(contentStr);
        } else {
            if (presenter.getMediaList().size() == 0) {
                showToast("发动态需图片哦～");
                return;
            }
            if (voiceRecordView != null) {
                // An active recording is stopped first. With minRecordMillis 3000 and 2500 ms
                // recorded, 2 is below 3, so the submit ends here.
                if (voiceRecordView.isRecording()) {
                    voiceRecordView.stopRecording();
                    recordingSeconds = voiceRecordView.getRecordingTime() / 1000;
                    if (recordingSeconds < minRecordMillis / 1000) {
                        return;
                    }
                }
                // A stored clip shorter than the minimum is dropped. Otherwise the path and length
                // are re-read from the voice view, so its latest recording replaces what the
                // listener stored.
                if (recordingSeconds < minRecordMillis / 1000 && !TextUtils.isEmpty(audioFilePath)) {
                    audioFilePath = "";
                    recordingSeconds = 0;
                } else {
                    audioFilePath = voiceRecordView.getRecordingFilePath();
                    recordingSeconds = voiceRecordView.getRecordingTime() / 1000;
                }
            }
            if (hasMedia()) {
                presenter.submitDynamicAsync(contentStr, audioFilePath, recordingSeconds);
            } else {
                presenter.uploadMediaAsync(contentStr);
            }
        }
    }

    public SelectCategoryDialog.OnItemClickListener categoryListener = new SelectCategoryDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position, CategoryItem item) {
            // Positions follow buildCategoryItems: 0 takes a photo, 1 picks photos and 2 picks a
            // video.
            if (position == 0) {
                // When tryStartCall returns true, the camera is not opened. Otherwise it opens
                // only once the permission request reports a grant, and denials do nothing.
                if (VideoCallManager.getInstance().tryStartCall()) {
                    return;
                }
                PermissionRequester.getInstance().requestPermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode) {
                        openCamera();
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<PermissionItem> deniedList) {
                    }

                    @Override
                    public void onForceDenied(int requestCode) {
                    }
                }, true);
            } else if (position == 1) {
                pickImages();
            } else if (position == 2) {
                // Video cannot be combined with picked images or with a voice clip, and each
                // refusal shows its own toast.
                if (presenter.hasImage()) {
                    showToast("视频和图片不能同时发布");
                    return;
                }
                if (hasMedia()) {
                    showToast("视频和语音不能同时发布");
                    return;
                }
                openVideoPicker();
            }
        }
    };

    public final void openVideoPicker() {
        // Needs the loaded configuration for the minimum video length; the maximum comes from
        // getVideoDuration.
        if (presenter == null || presenter.getConfiguration() == null) {
            return;
        }
        PictureSelectUtil.selectVideo(1, false,
                presenter.getConfiguration().getMin_video_duration(),
                presenter.getVideoDuration(),
                30);
    }



    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        try {
            // A missing parameter leaves draftParam null, and a failed cast is caught with the
            // same result, so the topic is then cleared.
            draftParam = (UserTextForm) getParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (draftParam != null) {
            // The draft's text becomes the topic label and its index becomes the presenter's type,
            // so the post starts with that topic selected.
            setText(topicView, draftParam.getText());
            topicView.setSelected(true, true);
            presenter.setType(draftParam.getIndex());
            updateTopicState(true);
        } else {
            updateTopicState(false);
        }

        initData();
        // Depends on voiceRecordView having been bound in onCreateContent.
        minRecordMillis = voiceRecordView.getShortTime();
    }

    @Override
    public void onCreateContent() {
        // Views are bound here because onAfterCreate and addViewAction dereference them without
        // null checks.
        loadLayout(R.layout.widget_create_dynamic_cyl);
        contentEdit = (EditText) findViewById(R.id.et_content);
        wordCountView = (TextView) findViewById(R.id.tv_word_length);
        voiceRecordView = (VoiceRecordView) findViewById(R.id.voice_record_view);
        topicView = (AnsenTextView) findViewById(R.id.tv_topic);
        initRecycler();
    }

    public final void initRecycler() {
        mediaRecycler = (RecyclerView) findViewById(R.id.recyclerview);
        int columnSize = 3;
        // A vertical grid with three columns, so media cells fill rows of three.
        mediaRecycler.setLayoutManager(new GridLayoutManager(getContext(), columnSize, LinearLayoutManager.VERTICAL, false));
        mediaAdapter = new MediaAdapter(presenter);
        mediaRecycler.setAdapter(mediaAdapter);
    }

    public final void initData() {
        if (presenter == null) {
            // getPresenter assigns the field itself, so its return value is not needed here.
            getPresenter();
        }
        presenter.loadConfiguration();
    }

    @Override
    public void addViewAction() {
        contentEdit.addTextChangedListener(textWatcher);
        voiceRecordView.setVoiceListener(voiceListener);
        setViewOnClick(R.id.tv_topic, clickListener);
        setViewOnClick(R.id.tv_delete, clickListener);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Created once; every later call returns the same presenter, which keeps the media list
        // and topic type for the whole screen.
        if (presenter == null) {
            presenter = new CreateDynamicPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onPublishSuccess(Dynamic dynamic) {
        finish();
    }

    @Override
    public void onUploadFailed() {
        // The failure toast appears 200 ms after the callback rather than at once.
        postDelayed(() -> {
            showSendFailed();
        }, 200);
    }

    @Override
    public void onConfigLoaded() {
        if (voiceRecordView != null && presenter.getConfiguration() != null) {
            // Configuration durations are multiplied by 1000 for the voice view, so 60 becomes
            // 60000.
            voiceRecordView.setMaxAudioTime(presenter.getAudioDuration() * 1000);
            voiceRecordView.setMinAudioTime(presenter.getConfiguration().getMin_audio_duration() * 1000);
        }
    }

    @Override
    public void updateEmptyState(boolean empty) {
        // Whatever the flag, the grid is redrawn from the presenter's media list.
        if (mediaAdapter != null) {
            mediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTopicsEmpty(boolean b) {
        // Whatever the flag, the topic dialog is shown with the presenter's current topics. It is
        // built once and reused, and gets the list and listener again on each call.
        if (topicListDialog == null) {
            topicListDialog = new MeiLiaoTopicListDialog(getContext());
        }
        topicListDialog.update(presenter.getTopicList());
        topicListDialog.setTopicListener(topicSelectListener);
        topicListDialog.show();
    }

    @Override
    public void delete(int position) {
        // Shows the recording area again; a result for request code 14 hides it.
        setVisibility(R.id.cl_record_container, View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Code 14 appends all picks, sets the image count to 1 and hides the recording area. Codes
        // 15 and 30 only append. Code 909 appends just the first item. Any RESULT_OK code then
        // refreshes the grid, except an empty 909 result.
        if (requestCode == 14) {
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            for (LocalMedia localMedia : selectList) {
                presenter.getMediaList().add(localMedia);
            }
            presenter.setImageNum(1);
            setVisibility(R.id.cl_record_container, View.GONE);
        } else if (requestCode == 15 || requestCode == 30) {
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            for (LocalMedia localMedia : selectList) {
                presenter.getMediaList().add(localMedia);
            }
        } else if (requestCode == 909) {
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            if (selectList == null || selectList.size() <= 0) {
                return;
            }
            LocalMedia localMedia = selectList.get(0);
            presenter.getMediaList().add(localMedia);
        }
        updateEmptyState(presenter.getMediaList().isEmpty());
    }

    @Override
    public void openPreview(int position) {
        // A position equal to the list size lies past the last media item, so it opens the source
        // chooser instead; with two items, position 2 does this.
        if (position == presenter.getMediaList().size()) {
            SelectCategoryDialog dialog = new SelectCategoryDialog(getContext(), buildCategoryItems());
            dialog.setItemClickListener(categoryListener);
            dialog.show();
        } else {
            // A null item at that position ends the tap without any feedback.
            LocalMedia media = presenter.getMedia(position);
            if (media == null) {
                return;
            }
            // Items whose getMimeType() is "video/mp4" play in PictureVideoPlayActivity using getPath() as
            // the path. Everything else goes to the image previewer.
            if (TextUtils.equals(media.getMimeType(), "video/mp4")) {
                Intent mIntent = new Intent(getActivity(), PictureVideoPlayActivity.class);
                mIntent.putExtra("videoPath", media.getPath());
                mIntent.putExtra("isExternalPreviewVideo", true);
                getActivity().startActivity(mIntent);
            } else {
                PictureSelectUtil.preview(position, presenter.getMediaList());
            }
        }
    }

    public List<CategoryItem> buildCategoryItems() {
        List<CategoryItem> items = new ArrayList<>();
        items.add(new CategoryItem("拍照", getContext().getResources().getColor(R.color.black_color)));
        items.add(new CategoryItem("照片", getContext().getResources().getColor(R.color.black_color)));
        // Video is offered only when there is neither a voice clip nor an image. In that case the
        // list holds four entries, and three otherwise.
        if (!hasMedia() && !presenter.hasImage()) {
            items.add(new CategoryItem("视频", getContext().getResources().getColor(R.color.black_color), "(小于" + presenter.getVideoDuration() + "s)"));
        }
        items.add(new CategoryItem("取消", getContext().getResources().getColor(R.color.black_color)));
        return items;
    }

    public void updateTopicState(boolean topicPressed) {
        // Deselecting also resets the presenter's type to 0, so the post carries no topic.
        topicView.setSelected(topicPressed, true);
        setVisibility(R.id.tv_delete, topicPressed);
        if (!topicPressed) {
            presenter.setType(0);
        }
    }

    /**
     * 获取输入的内容
     */
    private String getInputContext() {
        if (contentEdit != null && contentEdit.getText() != null) {
            return contentEdit.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * 返回时确认是否放弃当前动态
     */
    public void confirmExit() {
        // Asks before leaving when there is a voice clip, any picked media or non-blank text; with
        // none of these the page closes at once.
        if (hasMedia()
                || presenter.getMediaList().size() > 0
                || !TextUtils.isEmpty(getInputContext())
        ) {
            // 点击返回键时，判断是否有文本输入，有则提示是否放弃
            if (discardDialog == null) {
                // Created on the first back press that needs it and reused after that.
                discardDialog = new ConfirmDialog(getActivity(), "确定放弃当前的动态吗？", "action", dialogListener);
                discardDialog.setCancelText("取消");
                discardDialog.setConfirmText("确认");
            }
            discardDialog.show();
        } else {
            this.finish();
        }
    }


    public void pickImages() {
        // Requests only the remaining slots: if getImageNum returns 9 and 3 items are picked, up
        // to 6 more can be chosen.
        PictureSelectUtil.selectImage(presenter.getImageNum() - presenter.getMediaList().size(), false, false);
    }

    public void openCamera() {
        PictureSelectUtil.openCamera();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so leaving goes only through confirmExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (voiceRecordView != null) {
            // Recording is paused, not stopped. The path and length are captured so hasMedia and
            // submitDynamic still see the clip afterwards.
            if (voiceRecordView.isRecording()) {
                voiceRecordView.pauseRecording();
            }

            audioFilePath = voiceRecordView.getRecordingFilePath();
            recordingSeconds = voiceRecordView.getRecordingTime() / 1000;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (voiceRecordView != null) {
            voiceRecordView.release();
        }
    }

    public final boolean hasMedia() {
        // True when a stored clip has both a path and a nonzero length. Otherwise it falls back to
        // the voice view either recording now or holding a recording.
        if (!TextUtils.isEmpty(audioFilePath) && recordingSeconds != 0) {
            return true;
        } else {
            return voiceRecordView != null && (voiceRecordView.isRecording() || voiceRecordView.hasRecord());
        }
    }

    public CreateDynamicCylWidget(Context context) {
        super(context);
    }

    public CreateDynamicCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateDynamicCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
