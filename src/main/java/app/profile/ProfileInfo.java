/*
 * Holds a user's note, nickname and signature next to a User object. setUserId and setUser keep
 * userId and the User's id equal. The string fields start empty rather than null, and user starts
 * as a new User. getType, getCallFrom and getReceiver reuse the note, signature and user rather
 * than separate fields.
 */
package app.profile;

import androidx.annotation.NonNull;

import com.app.model.protocol.bean.User;

public class ProfileInfo {
    public int userId = 0;// 用户id
    @NonNull
    public String note = "";// 备注名
    @NonNull
    public String nickname = "";// 昵称
    @NonNull
    public String signature = "";// 签名
    @NonNull
    public User user = new User();// 用户信息

    /**
     * Leaves every field at its default: userId 0, empty strings and a fresh User.
     */
    public ProfileInfo(){}

    /**
     * Copies the user's id straight into userId. Nickname and signature stay empty.
     */
    public ProfileInfo(@NonNull User user, @NonNull String note) {
        this.user = user;
        this.userId = user.getId();
        this.note = note;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Also writes the id into the held User. setUser goes through here, so both ids end up the
     * same.
     */
    public void setUserId(int userId) {
        this.userId = userId;
        this.user.setId(userId);
    }

    @NonNull
    public String getNote() {
        return note;
    }

    public void setNote(@NonNull String note) {
        this.note = note;
    }

    @NonNull
    public String getNickname() {
        return nickname;
    }

    public void setNickname(@NonNull String nickname) {
        this.nickname = nickname;
    }

    @NonNull
    public String getSignature() {
        return signature;
    }

    public void setSignature(@NonNull String signature) {
        this.signature = signature;
    }

    @NonNull
    public User getUser() {
        return user;
    }

    public void setUser(@NonNull User user) {
        this.user = user;
        this.setUserId(user.getId());
    }

    /**
     * Where the call was started from; call(user, type, from) keeps it as the signature.
     */
    public String getCallFrom() {
        return signature;
    }

    /**
     * "video" or "audio"; call(user, type) keeps it as the note.
     */
    public String getType() {
        return note;
    }

    public String getChildType() {
        return "";
    }

    public User getReceiver() {
        return user;
    }
}
