package k.i.w.i.lantaren.giftview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.SeatUser;
import com.app.model.protocol.bean.User;
import com.bravatro.giftview.GiftView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The gift panel of a voice room. Gifts go to one seat user, to a chosen seat or to everyone on
 * the seats.
 */
public class LantarenGiftView extends GiftView {
    public GiftListener listener;
    public String optionId = "";
    public List<SeatUser> seatUsers = new ArrayList<>();
    public int targetPosition = -1;
    public SeatUser target;

    public interface GiftListener {
        void onValnoToClick();

        void onGiftSent(Gift gift, String optionId);

        void onGiftApply();
    }

    public LantarenGiftView(Context context) {
        super(context);
    }

    public LantarenGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(GiftListener listener) {
        this.listener = listener;
        setCallback(new GiftCallback() {
            @Override
            public void onValnoTo() {
                if (LantarenGiftView.this.listener != null) {
                    LantarenGiftView.this.listener.onValnoToClick();
                }
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onGiftSent(Gift gift) {
                if (LantarenGiftView.this.listener != null) {
                    LantarenGiftView.this.listener.onGiftSent(gift, optionId);
                }
            }

            @Override
            public void onSendSuccess(Gift gift, String userIds) {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void setOptionId(String optionId) {
        this.optionId = optionId;
        super.setOptionId(optionId);
    }

    public void setSeatUsers(Map<Integer, SeatUser> seats) {
        seatUsers.clear();
        if (seats != null) {
            seatUsers.addAll(seats.values());
        }
        StringBuilder ids = new StringBuilder();
        for (SeatUser seatUser : seatUsers) {
            if (seatUser == null || seatUser.getUser_id() <= 0) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(seatUser.getUser_id());
        }
        setSelectIds(ids.toString());
        setAll(true);
    }

    /**
     * Preselects the user on seat pos as the receiver of the next gift.
     */
    public void setTarget(int pos, SeatUser user) {
        targetPosition = pos;
        target = user;
        if (user == null) {
            return;
        }
        User receiver = new User();
        receiver.setId(user.getUser_id());
        receiver.setNickname(user.getNickname());
        receiver.setAvatar_url(user.getAvatar_url());
        setAll(false);
        setSingleUser(receiver);
    }

    public void refresh() {
        setupTargetLayout();
        refreshBagGifts();
    }

    public void show() {
        setVisibility(View.VISIBLE);
        show2();
    }

    public void dismiss() {
        dismiss2();
    }
}
