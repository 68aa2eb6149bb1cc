package app.lantaren.decorate;

import com.app.model.protocol.bean.VoiceRoomModeP;

import app.view.BaseView;

/**
 * FamilyRoomPresenter 控制的 View 接口，负责房间模式信息的展示。
 */
public interface FamilyRoomView extends BaseView {

    /** 房间模式信息加载完毕，UI 层 binding 数据即可 */
    void onRoomModeLoaded(VoiceRoomModeP lantaRenModeP);
}
