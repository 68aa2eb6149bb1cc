package app.user.profile;

import app.view.BaseView;

/**
 * UserProfilePresenter 控制的 View 接口，负责头像上传 / 昵称刷新结果展示。
 */
public interface UserProfileView extends BaseView {

    /** 头像上传完成并服务端已持久化 */
    void onAvatarUpdated();

    /** 服务端真实昵称已刷新，UI 层更新展示文本 */
    void onNicknameUpdated(String nickname);
}
