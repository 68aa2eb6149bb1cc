/*
 * Declares the server calls behind the app's dialogs: call dialogs, speed dating, throw-ball
 * popups, topics and call records. Every method returns void and reports its outcome through a
 * RequestDataCallback typed to the expected bean, so callers must take results from the callback
 * rather than a return value.
 */
package app.api;

import app.profile.ProfileInfo;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.CallRecordListP;
import com.app.model.protocol.CommentOptionListP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.Close;
import com.app.model.protocol.bean.ReportHeart;
import com.app.model.protocol.bean.SpeedDating;
import com.app.model.protocol.bean.ThrowBallDialogInfo;
import com.app.model.protocol.bean.Topic;

/**
 * Dialog数据访问接口，定义所有与Dialog相关的API方法
 */
public interface DialogApi {

    /**
     * 获取聊天对话信息
     */
    void getAgoraDialog(String id, RequestDataCallback<AgoraDialog> callback);

    /**
     * 提交Dialog表单
     */
    void submitDialogForm(String uid, String x, String y, String j, String k, String title, RequestDataCallback<GeneralResultP> callback);

    /**
     * 获取评论选项列表
     */
    void getCommentOptions(String id, RequestDataCallback<CommentOptionListP> callback);

    /**
     * 关闭Dialog
     */
    void closeDialog(String id, String title, RequestDataCallback<Close> callback);

    /**
     * 拨打电话
     */
    void call(AgoraDialog originalDialog, RequestDataCallback<AgoraDialog> callback);

    /**
     * 发送Dialog操作
     */
    void sendDialogAction(ProfileInfo profileInfo, RequestDataCallback<BaseProtocol> callback);

    /**
     * 获取速配聊天
     */
    void getSpeedDating(String count, RequestDataCallback<SpeedDating> callback);

    /**
     * 获取速配聊天状态
     */
    void getSpeedDatingStatus(String count, RequestDataCallback<SpeedDating> callback);

    /**
     * 提交Dialog选择
     */
    void submitDialogChoice(String id, String dialogId, String title, int type, RequestDataCallback<BaseProtocol> callback);

    /**
     * 获取ThrowBall弹窗信息
     */
    void getThrowBallDialog(String id, RequestDataCallback<ThrowBallDialogInfo> callback);

    /**
     * 获取ReportHeart
     */
    void getReportHeart(String count, RequestDataCallback<ReportHeart> callback);

    /**
     * 上传通话记录
     */
    void uploadCallRecords(CallRecordListP p, RequestDataCallback<CallRecordListP> callback);

    /**
     * 获取话题的数据
     */
    void getTopics(RequestDataCallback<Topic> callback);

    /**
     * getSpeedDatingByPair and getSpeedDatingMatch share one signature, a uid and a count string,
     * and both deliver SpeedDating.
     */
    void getSpeedDatingByPair(String uid, String count, RequestDataCallback<SpeedDating> callback);

    void getSpeedDatingMatch(String uid, String count, RequestDataCallback<SpeedDating> callback);

    /**
     * 通过语音房获取AgoraDialog
     */
    void getAgoraDialogByRoom(String uid, String count, RequestDataCallback<AgoraDialog> callback);

    /**
     * 取消Dialog
     */
    void cancelDialog(String uid, RequestDataCallback<BaseProtocol> callback);

    /**
     * respond and respondCallInvite share a shape: an id plus one more string, answered with an
     * AgoraDialog.
     */
    void respond(String id, String status, RequestDataCallback<AgoraDialog> callback);

    void respondCallInvite(String id, String action, RequestDataCallback<AgoraDialog> callback);

    /**
     * submitClose and updateThrowBall take only an action string and deliver a bare BaseProtocol,
     * so no dialog data comes back through them.
     */
    void submitClose(String action, RequestDataCallback<BaseProtocol> callback);

    void updateThrowBall(String action, RequestDataCallback<BaseProtocol> callback);
}
