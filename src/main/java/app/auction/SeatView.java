/*
 * Callbacks a single seat widget receives: status updates, mic mute and enable state, its seat
 * index and the room's seat count.
 */
package app.auction;

import com.app.model.protocol.bean.SeatUserStatus;

import app.view.BaseView;

public interface SeatView extends BaseView {

    void updateSeatStatus(SeatUserStatus seatUserStatus);
    void setMicMuted(boolean isMute);
    void onSeatIndexChanged(int seatIndex);

    void setMicEnabled(boolean enabled);

    void onSeatCountChanged(int count);

    void onSeatUserStatus(SeatUserStatus status);
}
