package mention;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Marks an "@nickname" in the group chat input and keeps the id of the user it names.
 */
public class MentionSpan extends ForegroundColorSpan {
    public final String userId;
    public final String nickname;

    public MentionSpan(String userId, String nickname, String color) {
        super(parseColor(color));
        this.userId = userId;
        this.nickname = nickname;
    }

    public static int parseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return Color.parseColor("#FF5D8A");
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getText() {
        return "@" + nickname;
    }
}
