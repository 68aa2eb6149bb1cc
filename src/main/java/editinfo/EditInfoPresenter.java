package editinfo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.EditInfoB;
import com.app.model.protocol.bean.TagData;
import com.app.model.protocol.bean.User;
import com.app.util.SPManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Edit-profile rows built from the user. Edits collect in changedParams under each row's key and
 * are sent together by saveInfo; a newly picked avatar is uploaded first.
 */
public class EditInfoPresenter extends BasePresenter {
    public EditInfoView view;
    public DynamicUserApi userApi;
    public User user;
    public User otherUser;
    public UserOptionP userOption;
    public List<EditInfoB> items = new ArrayList<>();
    public HashMap<String, String> changedParams = new HashMap<>();
    public EditInfoB currentItem;
    public int currentPosition = -1;

    public EditInfoPresenter(EditInfoView view) {
        this.view = view;
        this.userApi = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * A user other than the signed-in one is shown read-only; the signed-in user edits their own.
     */
    public void setUser(User otherUser) {
        this.otherUser = otherUser != null && isSelfUser(otherUser.getId()) ? null : otherUser;
    }

    public boolean isSelfUser(int id) {
        User current = BaseRuntimeData.getInstance().getUser();
        return current != null && current.getId() == id;
    }

    public User getOtherUser() {
        return otherUser;
    }

    public User getUser() {
        return user;
    }

    public UserOptionP getUserOption() {
        return userOption;
    }

    public HashMap<String, String> getChangedValues() {
        return changedParams;
    }

    public EditInfoB getCurrentItem() {
        return currentItem;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<EditInfoB> getItems() {
        return items;
    }

    /**
     * The row at position, which also becomes the current row that results are written into.
     */
    public EditInfoB getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        currentPosition = position;
        currentItem = items.get(position);
        return currentItem;
    }

    public EditInfoB peekItem(int position) {
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    public void loadData() {
        user = otherUser != null ? otherUser : BaseRuntimeData.getInstance().getUser();
        if (user == null) {
            user = new User();
        }
        buildItems();
        userApi.loadUserOption("", new RequestDataCallback<UserOptionP>() {
            @Override
            public void dataCallback(UserOptionP obj) {
                if (obj != null && obj.isSuccess()) {
                    userOption = obj;
                }
            }
        });
    }

    public final void buildItems() {
        items.clear();
        items.add(newItem(5, "头像", "avatar_url", user.getAvatar_url()));
        EditInfoB nickname = newItem(3, "昵称", "nickname", user.getNickname());
        nickname.setNickName(true);
        items.add(nickname);
        EditInfoB monologue = newItem(3, "交友宣言", "monologue", user.getMonologue());
        monologue.setMonologue(true);
        items.add(monologue);
        items.add(newItem(2, "语音签名", "audio_url", user.getAudio_url()));
        items.add(newItem(7, "封面视频", "cover_url", user.getCover_url()));
        items.add(newItem(3, "身高", "height", user.getHeight_text()));
        items.add(newItem(3, "体重", "weight", user.getWeight_text()));
        EditInfoB occupation = newItem(3, "职业", "occupation", user.getOccupation());
        occupation.setOccupation(true);
        items.add(occupation);
        items.add(newItem(3, "收入", "income", user.getIncome()));
        items.add(newItem(3, "学历", "education", user.getEducation()));
        items.add(newItem(3, "婚姻状况", "marriage", user.getMarriage()));
        String hometown = (nullToEmpty(user.getHome_province_name()) + " " + nullToEmpty(user.getHome_city_name())).trim();
        EditInfoB home = newItem(3, "家乡", "hometown", hometown);
        home.setHomeTown(true);
        items.add(home);
        EditInfoB tags = newItem(6, "个人标签", "personal_tags", "");
        TagData tagData = new TagData();
        tagData.setTag_title("个人标签");
        tagData.setList(user.getPersonal_tags() == null || user.getPersonal_tags().getList() == null ? new ArrayList<String>() : new ArrayList<String>(user.getPersonal_tags().getList()));
        tags.setTagData(tagData);
        items.add(tags);
    }

    public final EditInfoB newItem(int type, String title, String key, String content) {
        EditInfoB item = new EditInfoB();
        item.setType(type);
        item.setTitle(title);
        item.setKey(key);
        item.setContent(content);
        return item;
    }

    public final String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Choices for a dropdown row, from the server's user options.
     */
    public List<String> getOptions(String key) {
        if (userOption == null || userOption.getSelect_options() == null) {
            return null;
        }
        return userOption.getSelect_options().get(key);
    }

    /**
     * Row of the tag list, for scrolling there when the page is opened from the tags.
     */
    public int getScrollPosition() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == 6) {
                return i;
            }
        }
        return 0;
    }

    public void markAvatarTipShown() {
        SPManager.getInstance().putUserIdBoolean("edit_avatar_tip_shown", true);
    }

    public boolean canSave() {
        for (EditInfoB item : items) {
            if (item.getKey() != null && changedParams.containsKey(item.getKey())) {
                return true;
            }
        }
        return !changedParams.isEmpty();
    }

    /**
     * True when the picked avatar is still a local file.
     */
    public boolean isFirstSave() {
        String avatar = changedParams.get("avatar_url");
        return !TextUtils.isEmpty(avatar) && !avatar.startsWith("http");
    }

    public void saveFirst() {
        final String path = changedParams.get("avatar_url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = ApiFactory.appConfigApi().uploadFile(path, "avatar");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(url)) {
                            view.hideProgress();
                            view.showToast("头像上传失败");
                            return;
                        }
                        changedParams.put("avatar_url", url);
                        changedParams.remove("avatar_original_oss_url");
                        saveUpdate();
                    }
                });
            }
        }).start();
    }

    public void saveUpdate() {
        userApi.loadUserByParams(changedParams, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                view.requestDataFinish();
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    changedParams.clear();
                    if (obj.getId() > 0 && otherUser == null) {
                        BaseRuntimeData.getInstance().setUser(obj);
                    }
                    view.setResultOk();
                }
                view.showToast(obj.getError_reason());
            }
        });
    }
}
