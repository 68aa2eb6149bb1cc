/*
 * Static counterparts of the SeatView callbacks, each taking the seat view first. Every method
 * body is empty, so each call leaves the seat view untouched.
 */
package app.auction;

import com.app.model.protocol.bean.SeatUserStatus;

/**
 * SeatView 相关方法的默认空实现
 */
public final class SeatViewUtils {

    public static void applySeatStatus(SeatView seatView, SeatUserStatus seatUserStatus) {
    }

    public static void setSeatIndex(SeatView seatView, int index) {
    }

    public static void setMicState(SeatView seatView, boolean isActive) {
    }

    public static void setMicEnabled(SeatView seatView, boolean enabled) {
    }

    public static void onSeatCountChanged(SeatView seatView, int count) {
    }

    public static void onSeatUserStatus(SeatView seatView, SeatUserStatus status) {
    }
}
