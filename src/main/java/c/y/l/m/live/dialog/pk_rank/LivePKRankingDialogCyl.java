/*
 * Centred dialog showing PK rankings on two tabs, the own side and the other side. A
 * LivePkRankPresenter holds the tab choice, state, fight and list. Callers pass the state, fight
 * and invite flag through loadRanking, then show reloads the current tab. setEmptyVisible, a view
 * callback, refreshes the empty text, the tab selection and the gift prompt. showUserDetail opens
 * a LiveUserDetailsDialogCyl set up from the fight, and the gift button closes this dialog and
 * hands off to the GiftListener.
 */
package c.y.l.m.live.dialog.pk_rank;

import pkrank.LivePkRankAdapter;
import pkrank.LivePkRankPresenter;
import pkrank.LivePkRankView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;

import c.y.l.m.live.R;
import c.y.l.m.live.userdetail.LiveUserDetailsDialogCyl;

import com.ansen.shape.AnsenTextView;
import com.app.dialog.BaseDialog;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.User;
import com.app.util.Util;
import com.app.views.WLinearLayoutManager;

public class LivePKRankingDialogCyl extends BaseDialog implements LivePkRankView {

    public AnsenTextView myRankView;

    public AnsenTextView otherRankView;

    public RecyclerView rankList;

    public LivePkRankAdapter rankAdapter;

    public TextView emptyView;

    public LivePkRankPresenter presenter;

    public AnsenTextView sendGiftView;

    public AnsenTextView tipView;

    public ImageView closeButton;

    public GiftListener giftListener;

    /**
     * Mirrors the invite flag from the last loadRanking call. It hides the gift prompt and is
     * passed on to the user details dialog.
     */
    public boolean inviteSent = false;

    public LiveUserDetailsDialogCyl userDetailsDialog;

    public LivePKRankingDialogCyl(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_live_pk_ranking);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        myRankView = findViewById(R.id.tv_my_rank);
        otherRankView = findViewById(R.id.tv_other_rank);
        rankList = findViewById(R.id.rv_rank);
        rankList.setLayoutManager(new WLinearLayoutManager(context));
        rankAdapter = new LivePkRankAdapter(presenter);
        rankList.setAdapter(rankAdapter);
        rankList.setItemAnimator(null);
        rankList.setHasFixedSize(true);
        emptyView = findViewById(R.id.tv_empty);
        tipView = findViewById(R.id.tv_tip);
        sendGiftView = findViewById(R.id.tv_send_gift);
        closeButton = findViewById(R.id.iv_close);
        bindClicks();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Each tab switches the presenter's mode and reloads; the tab highlight is applied
            // later in updateTabs.
            if (id == R.id.tv_my_rank) {
                presenter.setMyRank(true);
                presenter.reload();
            } else if (id == R.id.tv_other_rank) {
                presenter.setMyRank(false);
                presenter.reload();
            } else if (id == R.id.tv_send_gift) {
                // Closes first, then hands off to the gift listener if one is set.
                dismiss();
                if (giftListener != null) {
                    giftListener.onSendGift();
                }
            } else if (id == R.id.iv_close) {
                dismiss();
            }
        }

    };

    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            presenter = new LivePkRankPresenter(this);
        }
        return presenter;
    }

    public void setGiftListener(GiftListener giftListener) {
        this.giftListener = giftListener;
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateTabs();
        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The tab selection always mirrors presenter.isMyRank, so exactly one tab is selected.
     */
    public final void updateTabs() {
        myRankView.setSelected(presenter.isMyRank());
        otherRankView.setSelected(!presenter.isMyRank());
        // The gift prompt needs all four conditions: an empty list, the own-side tab, no invite
        // sent and hasMore true. Example: own tab with count 0, inviteSent false and hasMore true
        // shows it; switching to the other tab, or a count of 3, hides it.
        if (presenter.getCount() <= 0 && presenter.isMyRank() && !inviteSent && presenter.hasMore()) {
            sendGiftView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
        } else {
            sendGiftView.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserDetail(User user) {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        // Without a usable current activity no details dialog is built.
        if (!Util.isActivityUseable(activity)) {
            return;
        }
        // 显示详情界面
        userDetailsDialog = new LiveUserDetailsDialogCyl(activity, user);
        LiveFight fight = presenter.getFight();
        // Hides the details dialog's bottom when the tapped user is the current opponent in an
        // active fight. The id above 0 check keeps a user id of 0 from matching an opponent id of
        // 0.
        if (fight != null && presenter.isFighting() && user.getId() > 0 && user.getId() == fight.getOther_user_id()) {
            userDetailsDialog.setBottomHidden(true);
        }
        // Runs on every call after the opponent check, with the own-side tab deciding the value.
        userDetailsDialog.setBottomShown(presenter.isMyRank());
        userDetailsDialog.applyUserState(user.getId(), presenter.getStateText(), inviteSent, false);
        userDetailsDialog.show();
    }

    /**
     * Hides the prompt directly, but the next updateTabs recomputes it, so the prompt returns if
     * its conditions still hold.
     */
    public void hideGiftButton() {
        sendGiftView.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }
    }

    public interface GiftListener {
        void onSendGift();
    }


    /**
     * Must run before show, because show reloads through the presenter using the state and fight
     * set here. inited is forwarded to the presenter unchanged.
     */
    public void loadRanking(app.presenter.LiveState state, LiveFight fight, boolean inited, boolean isInviteSent) {
        this.inviteSent = isInviteSent;
        presenter.setState(state);
        presenter.loadFight(fight, inited);
    }

    @Override
    public synchronized void show() {
        super.show();
        // The tabs are updated right away from the current mode, and again whenever
        // setEmptyVisible runs.
        presenter.reload();
        updateTabs();
    }

    public final void bindClicks() {
        myRankView.setOnClickListener(clickListener);
        otherRankView.setOnClickListener(clickListener);
        sendGiftView.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        findViewById(R.id.rl_root).setOnClickListener(clickListener);
    }

}
