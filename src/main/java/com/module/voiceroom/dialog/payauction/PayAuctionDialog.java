package com.module.voiceroom.dialog.payauction;

import android.view.WindowManager;
import android.view.Gravity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiFactory;
import app.api.LantaRenApi;

import com.app.dialog.BaseDialog;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.AuctionInfo;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.module.voiceroom.R;

/**
 * A bid in the room's running auction. A bid must be above the current amount.
 */
public class PayAuctionDialog extends BaseDialog {
    public FamilyVoiceRoomP room;
    public LantaRenApi roomApi;
    public TextView amountText;
    public EditText bidEdit;

    public PayAuctionDialog(Context context, FamilyVoiceRoomP room) {
        super(context, R.style.bottom_dialog);
        this.room = room;
        roomApi = ApiFactory.lantaRenApi();
        setContentView(R.layout.dialog_pay_auction);
        amountText = findViewById(R.id.tv_amount);
        bidEdit = findViewById(R.id.et_price);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bid();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    public AuctionInfo getAuction() {
        return room == null ? null : room.getAuction_info();
    }

    @Override
    public synchronized void show() {
        super.show();
        AuctionInfo auction = getAuction();
        amountText.setText("当前出价：" + (auction == null ? 0 : auction.getAmount()));
        bidEdit.setText("");
    }

    public void bid() {
        AuctionInfo auction = getAuction();
        String text = bidEdit.getText().toString().trim();
        if (auction == null || TextUtils.isEmpty(text)) {
            return;
        }
        int amount;
        try {
            amount = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return;
        }
        if (amount <= auction.getAmount()) {
            showToast("出价需高于当前出价");
            return;
        }
        roomApi.setRoomShare(String.valueOf(room.getId()), auction.getVoice_room_auction_id(), amount, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (result == null) {
                    return;
                }
                showToast(result.getError_reason());
                if (result.getError() == 0) {
                    dismiss();
                }
            }
        });
    }
}
