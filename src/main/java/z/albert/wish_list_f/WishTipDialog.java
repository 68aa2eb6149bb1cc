/*
 * Shows a bottom-anchored tip dialog with two ways out: the close icon dismisses it, and the
 * go-to-wish button opens the wish list through WishRouter and then dismisses it.
 */
package z.albert.wish_list_f;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import router.WishRouter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.app.dialog.BaseDialogK;

import kotlin.jvm.internal.Intrinsics;

public final class WishTipDialog extends BaseDialogK {

	public WishTipDialog(Context context) {
		super(context, R.style.bottom_dialog, Gravity.BOTTOM, -1, -2);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public int contentLayoutId() {
		return R.layout.dialog_wish_tip;
	}

	@Override
	public void initViewAction() {
		super.initViewAction();

		setSafeClickListenerById(
				R.id.iv_close,
				new Function1<View, Unit>() {
					@Override
					public Unit invoke(View it) {
						Intrinsics.checkNotNullParameter(it, "it");
						// Closing here is a plain dismiss, with no navigation.
						dismiss();

						return Unit.INSTANCE;
					}
				}
		);
		setSafeClickListenerById(
				R.id.tv_goto_wish,
				new Function1<View, Unit>() {
					@Override
					public Unit invoke(View it) {
						Intrinsics.checkNotNullParameter(it, "it");

						// The wish list is requested before dismiss, so the navigation starts
						// while the dialog is still attached.
						WishRouter.getInstance().openWishList();
						dismiss();


						return Unit.INSTANCE;
					}
				}
		);
	}

	@Override
	public WindowManager.LayoutParams initAttributes2() {
		WindowManager.LayoutParams params = super.initAttributes2();
		return params == null ? null : params;
	}

	@Override
	public void initContentView() {
		super.initContentView();
		// With both cancel flags off, back presses and outside touches do nothing, so the two
		// buttons are the only exits.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
}
