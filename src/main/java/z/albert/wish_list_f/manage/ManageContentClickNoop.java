package z.albert.wish_list_f.manage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

// Consumes clicks on the content so they do not reach the dismissing root container
public final class ManageContentClickNoop extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * One shared instance; the listener holds no state.
     */
    public static final ManageContentClickNoop INSTANCE = new ManageContentClickNoop();

    public ManageContentClickNoop() {
        super(1);
    }

    @Override
    public Unit invoke(View view) {
        onClick(view);
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        // Fails on a null view; otherwise it deliberately does nothing.
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
