/*
 * Collects one wish from the user and writes each choice into the presenter's Wish. The choices
 * are a gift picked through GiftListDialog, a gift number from a three-column grid and a return
 * way from a four-column grid. Every change recolors the confirm button through isValid, and
 * confirming a valid wish asks the presenter to submit. As an AddWishView, the dialog receives the
 * result in onWishSubmitted, which hands the wishes to the caller's callback and closes. Views are
 * looked up in initContentView, which has to run before initViewAction and show touch them.
 */
package z.albert.wish_list_f.add;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

import utils.PresenterUtils;
import utils.StringUtils;

import app.adapter.BaseViewHolder;
import app.base.BasePresenter2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.SimpleBaseDialogK;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.Wish;
import com.app.model.protocol.bean.WishChild;
import com.app.util.DisplayHelper;
import com.app.util.SpaceItemDecorationK;

import addwish.AddWishPresenter;
import addwish.AddWishView;
import addwish.WishChildAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import z.albert.wish_list_f.R;
import z.albert.wish_list_f.gift.list.GiftListDialog;

public final class AddWishDialog extends SimpleBaseDialogK implements AddWishView {

	public TextView tvConfirm;
	public TextView tvWay;
	public TextView tvGift;
	public TextView tvNumber;
	public RecyclerView rvNumber;
	public RecyclerView rvWay;
	public WishChildAdapter numberAdapter;
	public WishChildAdapter wayAdapter;

	/**
	 * Receives the submitted wishes, once per onWishSubmitted call, before the dialog closes.
	 */
	public Function1<? super List<Wish>, Unit> callback;

	public AddWishPresenter presenter;

	public AddWishDialog(Context context, Function1<? super List<Wish>, Unit> callback) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(callback, "callback");
		this.callback = callback;
	}

	@Override
	public int contentLayoutId() {
		return (R.layout.dialog_add_wish);
	}

	@Override
	public BasePresenter2 getHelper() {
		// A new presenter is built when none exists or when PresenterUtils.isAlive returns true
		// for the current one; otherwise the held one is returned.
		if (presenter == null || PresenterUtils.isAlive(presenter)) {
			presenter = new AddWishPresenter(this);
		}
		return presenter;
	}

	@Override
	public void showDialog() {
		// Routes the view's request to the overridden show, so labels and selections are reset on
		// each display.
		show();
	}

	@Override
	public void onWishSubmitted(List<Wish> wishes) {
		// The caller gets the wishes before dismiss runs.
		callback.invoke(wishes);
		this.dismiss();
	}


	public final boolean isValid() {
		Wish wish = presenter.getWish();
		// A wish is complete only with a non-empty gift number and a non-empty gift id; the return
		// way is not checked. For example, a picked gift with no number yet gives false, so
		// confirm keeps the muted color and taps on it do nothing.
		if (StringUtils.isEmpty(wish.getGift_num())) {
			return false;
		}
		if (wish.getGift_id() == null || wish.getGift_id().length() == 0) {
			return false;
		}
		return true;
	}

	@Override
	public void initContentView() {
		super.initContentView();

		//数量recyclerview
		rvNumber = findViewById(R.id.rv_number);
		rvWay = findViewById(R.id.rv_way);

		//返还方式 赠品 数量 标题文案
		tvWay = findViewById(R.id.tv_way_name);
		tvGift = findViewById(R.id.tv_gift_name);
		tvNumber = findViewById(R.id.tv_number_name);

		tvConfirm = findViewById(R.id.tv_confirm);

		// Both adapters get the presenter held at this point, and only the way adapter is put in
		// selectable mode.
		numberAdapter = new WishChildAdapter(presenter);
		wayAdapter = new WishChildAdapter(presenter);
		wayAdapter.setSelectable(true);
		rvNumber.setAdapter(numberAdapter);
		// The number grid has three columns and the way grid four; both pass dp2px(10) for each
		// spacing value of SpaceItemDecorationK.
		rvNumber.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
		rvNumber.addItemDecoration(new SpaceItemDecorationK(null, DisplayHelper.dp2px(10), DisplayHelper.dp2px(10)));
		rvWay.setAdapter(wayAdapter);
		rvWay.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
		rvWay.addItemDecoration(new SpaceItemDecorationK(null, DisplayHelper.dp2px(10), DisplayHelper.dp2px(10)));

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void initViewAction() {
		super.initViewAction();
		tvGift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Function1<Gift, Unit> giftCallback = new Function1<Gift, Unit>() {
					@Override
					public Unit invoke(Gift gift) {
						// A null gift leaves the label, the wish and the button color unchanged.
						if (gift != null) {
							tvGift.setText(gift.getName());
							presenter.getWish().setGift_id(gift.getId());
							updateConfirmColor();
						}

						return Unit.INSTANCE;
					}
				};
				Context context = getContext();
				Intrinsics.checkNotNullExpressionValue(context, "context");
				// The picker is created anew on each tap and given the callback above;
				// refreshGifts is the only call made on it here.
				GiftListDialog dialog = new GiftListDialog(context, giftCallback);

				dialog.refreshGifts();


			}
		});
		setSafeClickListenerById(
				R.id.iv_back,
				new Function1<View, Unit>() {
					@Override
					public Unit invoke(View it) {
						Intrinsics.checkNotNullParameter(it, "it");
						dismiss();

						return Unit.INSTANCE;
					}
				}
		);
		setSafeClickListener(
				tvConfirm,
				new Function1<View, Unit>() {
					@Override
					public Unit invoke(View it) {
						Intrinsics.checkNotNullParameter(it, "it");
						// An incomplete wish is ignored without a message; the muted confirm color
						// is the only sign.
						if (isValid()) {
							presenter.submit();
						}

						return Unit.INSTANCE;
					}
				}
		);
		if (numberAdapter != null) {
			numberAdapter.setOnItemClickListener(
					new Function4<BaseViewHolder, WishChild, Integer, View, Unit>() {
						@Override
						public Unit invoke(
								BaseViewHolder holder,
								WishChild item,
								Integer position,
								View view
						) {
							Intrinsics.checkNotNullParameter(holder, "holder");
							Intrinsics.checkNotNullParameter(item, "item");
							Intrinsics.checkNotNullParameter(view, "view");
							// Each tap overwrites the wish's gift number with the tapped item's
							// num, then recolors confirm.
							presenter.getWish().setGift_num(item.getNum());
							updateConfirmColor();

							return Unit.INSTANCE;
						}
					}
			);
		}
		if (wayAdapter != null) {
			wayAdapter.setOnItemClickListener(
					new Function4<BaseViewHolder, WishChild, Integer, View, Unit>() {
						@Override
						public Unit invoke(
								BaseViewHolder holder,
								WishChild item,
								Integer position,
								View view
						) {
							Intrinsics.checkNotNullParameter(holder, "holder");
							Intrinsics.checkNotNullParameter(item, "item");
							Intrinsics.checkNotNullParameter(view, "view");

							// If the adapter holds no selected item after the tap, the way is
							// treated as cleared: the label is blanked and the way id set to 0.
							// Otherwise the tapped item's id and title are stored.
							if (wayAdapter == null || wayAdapter.getSelectedItem() == null) {
								tvWay.setText("");
								presenter.getWish().setReturn_way_id(0);
							} else {
								presenter.getWish().setReturn_way_id(item.getId());
								presenter.getWish().setSelect_way_text(item.getTitle());
							}

							updateConfirmColor();

							return Unit.INSTANCE;
						}
					}
			);
		}


	}

	@Override
	public void show() {
		super.show();
		// Labels are blanked on every show, while the grids are re-seeded from getCurrentWish's
		// gift number and return way and then redrawn.
		tvWay.setText("");
		tvGift.setText("");
		tvNumber.setText("");
		if (numberAdapter != null) {
			numberAdapter.setSelectedValue(presenter.getCurrentWish().getGift_num());
		}
		if (wayAdapter != null) {
			wayAdapter.setSelectedValue(presenter.getCurrentWish().getReturn_way());
		}
		if (numberAdapter != null) {
			numberAdapter.notifyDataSetChanged();
		}
		if (wayAdapter != null) {
			wayAdapter.notifyDataSetChanged();
		}
		// Recoloring comes last, so the button matches the wish as it stands when the dialog
		// opens.
		updateConfirmColor();
	}

	public final void updateConfirmColor() {
		if (isValid()) {
			// The first color marks a submittable wish and the second an incomplete one.
			tvConfirm.setTextColor(Color.parseColor("#ffff9058"));
		} else {
			tvConfirm.setTextColor(Color.parseColor("#ff999999"));
		}
	}

	public final void resetWish() {
		// Replaces the wish with a fresh Wish and asks the presenter to refresh.
		presenter.setWish(new Wish());
		presenter.refresh();
	}

}
