package apiimpl;

import app.api.DialogApi;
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
 * Sends each call of DialogApi to the server under /api/dialogs/, its arguments as the request fields.
 */
public class ProfileApiImpl extends BaseApiImpl implements DialogApi {
    private static ProfileApiImpl instance;

    public static synchronized ProfileApiImpl getInstance() {
        if (instance == null) {
            instance = new ProfileApiImpl();
        }
        return instance;
    }

    @Override
    public void getAgoraDialog(String id, RequestDataCallback<AgoraDialog> callback) {
        get(AgoraDialog.class, "/api/dialogs/get_agora_dialog", callback, "id", id);
    }

    @Override
    public void submitDialogForm(String uid, String x, String y, String j, String k, String title, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/dialogs/submit_dialog_form", callback, "uid", uid, "x", x, "y", y, "j", j, "k", k, "title", title);
    }

    @Override
    public void getCommentOptions(String id, RequestDataCallback<CommentOptionListP> callback) {
        get(CommentOptionListP.class, "/api/dialogs/get_comment_options", callback, "id", id);
    }

    @Override
    public void closeDialog(String id, String title, RequestDataCallback<Close> callback) {
        post(Close.class, "/api/dialogs/close_dialog", callback, "id", id, "title", title);
    }

    @Override
    public void call(AgoraDialog originalDialog, RequestDataCallback<AgoraDialog> callback) {
        post(AgoraDialog.class, "/api/dialogs/call", callback, "originalDialog", originalDialog);
    }

    @Override
    public void sendDialogAction(ProfileInfo profileInfo, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/dialogs/send_dialog_action", callback, "profileInfo", profileInfo);
    }

    @Override
    public void getSpeedDating(String count, RequestDataCallback<SpeedDating> callback) {
        get(SpeedDating.class, "/api/dialogs/get_speed_dating", callback, "count", count);
    }

    @Override
    public void getSpeedDatingStatus(String count, RequestDataCallback<SpeedDating> callback) {
        get(SpeedDating.class, "/api/dialogs/get_speed_dating_status", callback, "count", count);
    }

    @Override
    public void submitDialogChoice(String id, String dialogId, String title, int type, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/dialogs/submit_dialog_choice", callback, "id", id, "dialogId", dialogId, "title", title, "type", type);
    }

    @Override
    public void getThrowBallDialog(String id, RequestDataCallback<ThrowBallDialogInfo> callback) {
        get(ThrowBallDialogInfo.class, "/api/dialogs/get_throw_ball_dialog", callback, "id", id);
    }

    @Override
    public void getReportHeart(String count, RequestDataCallback<ReportHeart> callback) {
        get(ReportHeart.class, "/api/dialogs/get_report_heart", callback, "count", count);
    }

    @Override
    public void uploadCallRecords(CallRecordListP p, RequestDataCallback<CallRecordListP> callback) {
        post(CallRecordListP.class, "/api/dialogs/upload_call_records", callback, "p", p);
    }

    @Override
    public void getTopics(RequestDataCallback<Topic> callback) {
        get(Topic.class, "/api/dialogs/get_topics", callback);
    }

    @Override
    public void getSpeedDatingByPair(String uid, String count, RequestDataCallback<SpeedDating> callback) {
        get(SpeedDating.class, "/api/dialogs/get_speed_dating_by_pair", callback, "uid", uid, "count", count);
    }

    @Override
    public void getSpeedDatingMatch(String uid, String count, RequestDataCallback<SpeedDating> callback) {
        get(SpeedDating.class, "/api/dialogs/get_speed_dating_match", callback, "uid", uid, "count", count);
    }

    @Override
    public void getAgoraDialogByRoom(String uid, String count, RequestDataCallback<AgoraDialog> callback) {
        get(AgoraDialog.class, "/api/dialogs/get_agora_dialog_by_room", callback, "id", uid, "action", count);
    }

    @Override
    public void cancelDialog(String uid, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/dialogs/cancel_dialog", callback, "uid", uid);
    }

    @Override
    public void respond(String id, String status, RequestDataCallback<AgoraDialog> callback) {
        post(AgoraDialog.class, "/api/dialogs/respond", callback, "id", id, "status", status);
    }

    @Override
    public void respondCallInvite(String id, String action, RequestDataCallback<AgoraDialog> callback) {
        post(AgoraDialog.class, "/api/dialogs/respond_call_invite", callback, "id", id, "action", action);
    }

    @Override
    public void submitClose(String action, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/dialogs/submit_close", callback, "action", action);
    }

    @Override
    public void updateThrowBall(String action, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/dialogs/update_throw_ball", callback, "action", action);
    }
}
