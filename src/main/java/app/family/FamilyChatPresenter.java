/*
 * Backs a family group chat screen. bindFamily stores the family and finds or creates a local
 * conversation record, which the mute and pin methods then read and change. The network actions
 * (dismiss, rename, save details) send the family id through FamilyApi and report to
 * FamilyChatView with toasts or with onFamilyDismissed and onFamilyUpdated. uploadFamilyImage
 * uploads on a new thread and then hands the URL to saveFamily. Any method that reads the family
 * id needs bindFamily to have stored a non-null family first.
 */
package app.family;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.FamilyApi;
import app.base.BasePresenter;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.dao.bean.ExtInfo;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.Family;
import com.app.util.MLog;

import app.view.BaseView;

public class FamilyChatPresenter extends BasePresenter {

    public FamilyChatView view;
    public FamilyApi service;
    public Family family;
    /**
     * Local conversation record for this family. It stays null for non-members, so the mute and
     * pin methods do nothing for them.
     */
    public ChatListDM chat;

    public FamilyChatPresenter(FamilyChatView view) {
        this.view = view;
        service = ApiFactory.familyApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Throws NullPointerException unless bindFamily stored a non-null family. dismissFamily,
     * updateFamilyName and saveFamily read family the same way.
     */
    public String getFamilyId() {
        return String.valueOf(this.family.getId());
    }

    public Family getFamily() {
        return this.family;
    }

    public void bindFamily(Family family) {
        this.family = family;
        // A null family is still stored, but the method returns before chat is touched, so chat
        // keeps any earlier record.
        if (family == null) {
            return;
        }

        // The conversation is looked up by the fixed user id 3. A newly created record gets the
        // same id below, so later binds find that record instead of creating another.
        chat = ChatListDM.findByUserId(3);
        if (chat == null) {
            // Patriarch, elder or member status decides whether a record is created at all.
            boolean isMember = family.isPatriarch() ||
                    family.isElder() ||
                    family.isInFamily();

            if (isMember){
                chat = new ChatListDM();
                chat.setNickName(family.getName());
                chat.setUpdatedAt(System.currentTimeMillis());//群会话更新时间
                chat.setAvatar_url(family.getAvatar_url());
                chat.setUserId(3);
                chat.setGroupId(-3);
                ExtInfo ext = new ExtInfo();
                // For members, getLevel_info() must not be null here.
                ext.setLevel(family.getLevel_info().getLevel());
                ext.setLevelUrl(family.getLevel_info().getLevel_icon_url());
                ext.setFamily_id(family.getId());//家族ID

                chat.setExt(ext.toJsonString());
                chat.create();
            }
        }
    }

    public void setNotificationMuted(boolean checked) {
        if (chat == null) {
            return;
        }
        // The flag goes into the parsed ext info, which is turned back into its string form before
        // update, so the saved record carries the flag.
        chat.getExtInfo().setDontDisturb(checked);
        chat.extInfoToJsonString();
        chat.update();
    }

    public boolean isNotificationMuted() {
        if (chat == null) {
            return false;
        }
        return chat.getExtInfo().isDontDisturb();
    }

    public boolean isChatTop() {
        if (chat == null) {
            return false;
        }
        return chat.isTop();
    }

    public void pinToTop() {
        if (chat == null) {
            return;
        }
        chat.setToTop(true);
        // The toast is shown right after setToTop, without checking any result.
        view.showToast("置顶成功");
    }

    public void unpinFromTop() {
        if (chat == null) {
            return;
        }
        chat.setToTop(false);
        view.showToast("取消置顶成功");
    }

    //解散家族
    public void dismissFamily() {
        // Sends the family id. A successful result calls onFamilyDismissed, and a failure shows
        // the server's error reason.
        service.requestFamilyStatus(String.valueOf(family.getId()), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (handleResult(result, true)) {
                    if (result.isSuccess()) {
                        view.onFamilyDismissed();
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }

    //修改家族名称
    public void updateFamilyName(String family_name) {
        service.searchFamily(String.valueOf(family.getId()), family_name, new RequestDataCallback<Family>() {
            @Override
            public void dataCallback(Family result) {
                if (handleResult(result, false)) {
                    result.isSuccess();
                    // The error reason is shown as a toast whatever the outcome.
                    view.showToast(result.getError_reason());
                }
            }
        });
    }

    //修改家族头像
    public void uploadFamilyImage(String imagePath) {
        // The progress shown here is ended by requestDataFinish in saveFamily's callback.
        view.showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String imageUrl = ApiFactory.appConfigApi().uploadFile(imagePath, "family");
                // An empty URL is only logged, and it is still passed on to saveFamily.
                if (TextUtils.isEmpty(imageUrl)) {
                    MLog.i("ansen", "阿里云上传失败");
                }
                // Calls saveFamily from the worker thread, with null for name and notice.
                saveFamily(imageUrl,null,null);
            }
        }).start();
    }

    //保存家族信息 {头像url,名称,家族公告}
    public void saveFamily(String avatar,String nickname,String notice) {
        service.submitFamilyForm(String.valueOf(family.getId()), avatar, nickname,notice,"",new RequestDataCallback<Family>(false, true, this) {
            @Override
            public void dataCallback(Family result) {
                // Runs before handleResult, so progress ends on every response.
                view.requestDataFinish();
                if (handleResult(result, false)) {
                    if (result.isSuccess()) {
                        view.onFamilyUpdated();
                    }
                    // The server's message is shown on success as well as on failure.
                    view.showToast(result.getError_reason());
                }
            }
        });
    }
}
