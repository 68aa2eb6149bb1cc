package audiotag;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.data.ResponseData;
import app.upload.WeexCallback;
import app.view.BaseView;

/**
 * The voice tag on the profile: a text to read out (the next one on each "change"), the allowed
 * recording length, and saving the recording as the user's voice.
 */
public class AudioTagPresenter extends BasePresenter {
    public AudioTagView view;
    public UserOptionP audioConfig;
    public List<String> tagTexts = new ArrayList<>();
    public int tagIndex = -1;

    public AudioTagPresenter(AudioTagView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public UserOptionP getAudioConfig() {
        return audioConfig;
    }

    /**
     * The next text to read out, going round the list.
     */
    public String getTagText() {
        if (tagTexts.isEmpty()) {
            return "";
        }
        tagIndex = (tagIndex + 1) % tagTexts.size();
        return tagTexts.get(tagIndex);
    }

    public void init() {
        ApiFactory.dynamicUserApi().loadUserOption("audio_tag", new RequestDataCallback<UserOptionP>() {
            @Override
            public void dataCallback(UserOptionP result) {
                if (!handleResult(result, true)) {
                    return;
                }
                if (!result.isErrorNone()) {
                    view.onError(result.getError_reason());
                    return;
                }
                audioConfig = result;
                tagTexts.clear();
                if (result.getSelect_options() != null && result.getSelect_options().get("audio_tag") != null) {
                    tagTexts.addAll(result.getSelect_options().get("audio_tag"));
                }
                view.getOptionSuccess();
            }
        });
    }

    public void submitAudio(String audioPath, final long duration) {
        view.showProgress();
        ApiFactory.appConfigApi().uploadFile(audioPath, "audio", new WeexCallback() {
            @Override
            public void weexCallback(String url, ResponseData responseData) {
                if (TextUtils.isEmpty(url)) {
                    view.requestDataFinish();
                    view.showToast("上传失败");
                    return;
                }
                final User user = getUser2();
                user.setAudio_url(url);
                user.setAudio_duration((int) (duration / 1000));
                ApiFactory.dynamicUserApi().updateUser(user, "", new RequestDataCallback<User>() {
                    @Override
                    public void dataCallback(User result) {
                        view.requestDataFinish();
                        if (!handleResult(result, true)) {
                            return;
                        }
                        if (result.isErrorNone()) {
                            view.onError("语音签名已保存");
                        } else {
                            view.showToast(result.getError_reason());
                        }
                    }
                });
            }
        }, null);
    }
}
