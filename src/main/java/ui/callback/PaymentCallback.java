/*
 * View callback that receives a payments protocol object to display.
 */
package ui.callback;

import app.view.BaseView;

import com.app.model.protocol.PaymentsP;

public interface PaymentCallback extends BaseView {
    void showPayments(PaymentsP payments);
}
