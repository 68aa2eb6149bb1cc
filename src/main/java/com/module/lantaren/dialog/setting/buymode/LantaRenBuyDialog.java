/*
 * Bottom dialog for picking and buying a room mode. The presenter supplies room info through
 * bindRoomInfo, which fills in the name, the background image and the mode grid, and restores any
 * preselected mode. A row click in BuyModeAdapter reaches modeListener, which stores selectedMode,
 * shows its price and redraws the grid. Confirm then passes that mode's id to presenter.buyMode,
 * and close lets the presenter dismiss the dialog.
 */
package com.module.lantaren.dialog.setting.buymode;

import voiceroombuy.BuyModePresenter;
import voiceroombuy.BuyModeView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.RoomMode;
import com.app.model.protocol.bean.VoiceRoomModeP;
import com.app.util.DisplayHelper;
import com.app.util.SpaceItemDecorationK;
import com.app.views.WGridLayoutManager;
import com.module.lantaren.R;

import java.util.List;

import app.listener.NormalClickListener;

import app.base.BasePresenter2;
import base.ImageLoader;

public class LantaRenBuyDialog extends BaseDialog implements BuyModeView {

    public BuyModePresenter presenter;
    public ImageLoader imageLoader;
    public TextView nameView;
    public ImageView bgImage;
    public TextView priceView;
    public RecyclerView recyclerView;
    public BuyModeAdapter adapter;
    public RoomMode selectedMode;

    /**
     * The presenter must already be non-null when the constructor reaches setContextId; getHelper
     * is the only shown place that creates it.
     */
    public LantaRenBuyDialog(Context context, int contextId, int roomId) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_voice_room_buy_bg);

        Window localWindow = getWindow();
        WindowManager.LayoutParams params = localWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        localWindow.setAttributes(params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_confirm).setOnClickListener(clickListener);
        imageLoader = new ImageLoader();
        nameView = (TextView) findViewById(R.id.tv_name);
        priceView = (TextView) findViewById(R.id.tv_price);
        recyclerView = findViewById(R.id.recyclerView);
        bgImage = (ImageView) findViewById(R.id.iv_bg);
        // Items are laid out in three columns, and the decoration is given a spacing of 10dp
        // converted to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecorationK(null, DisplayHelper.dp2px(10),0));
        recyclerView.setLayoutManager(new WGridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter = new BuyModeAdapter());
        adapter.setListener(modeListener);

        presenter.setContextId(contextId);
        presenter.setRoomId(roomId);
    }

    @Override
    public void close() {
        LantaRenBuyDialog.this.dismiss();
    }

    public BuyModeAdapter.OnModeSelectedListener modeListener = new BuyModeAdapter.OnModeSelectedListener() {
        @Override
        public void onModeSelected(RoomMode roomMode) {
            priceView.setText("价格:"+roomMode.getPrice());
            selectedMode = roomMode;
            // This redraw is needed because the adapter's click handler only flips is_selected
            // flags; without it the previously chosen row would stay highlighted.
            adapter.notifyDataSetChanged();
        }
    };

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.iv_close) {
                LantaRenBuyDialog.this.dismiss();
            } else if (v.getId()== R.id.tv_confirm){
                // Confirm does nothing until a mode has been chosen, either by a click or by a
                // preselected item in bindRoomInfo.
                if (selectedMode==null)
                    return;
                presenter.buyMode(selectedMode.getId());

            }
        }
    };

    /**
     * Creates the presenter lazily on the first call and returns the same instance afterwards.
     */
    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            presenter = new BuyModePresenter(this);
        }
        return presenter;
    }

    @Override
    public void bindRoomInfo(VoiceRoomModeP roomInfo) {
        nameView.setText(roomInfo.getName());
        imageLoader.displayImage(roomInfo.getImage_url(), bgImage);
        adapter.update(roomInfo.getProduct_list());

        // Walks every product and keeps the last one flagged is_selected. If none is flagged,
        // selectedMode and the price text keep their earlier values.
        List<RoomMode> list = roomInfo.getProduct_list();
        for (RoomMode mode:list) {
            if (mode.isIs_selected()){
                selectedMode = mode;
                priceView.setText("价格:"+mode.getPrice());
            }
        }
    }
}
