/*
 * Inflates layout_flow_view straight into this ConstraintLayout and keeps the Flow helper it
 * contains, looked up by id, in the public flow field for callers to use.
 */
package z.albert.wish_list_f.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import z.albert.wish_list_f.R;

public final class FlowView extends ConstraintLayout {

    public Flow flow;

    public FlowView(Context context) {
        this(context, null, 2, null);
    }

    public FlowView(Context context, AttributeSet attributeSet, int n, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of n marks the attribute set as omitted, so it becomes null; the one-argument
        // constructor passes 2, which leads to the two-argument constructor with a null attribute
        // set.
        this(context, (n & 2) != 0 ? null : attributeSet);
    }

    public FlowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");

        // With attachToRoot true the inflated views become children of this layout, which is why
        // findViewById on this view can find the flow helper right afterwards.
        LayoutInflater.from(context)
                .inflate(R.layout.layout_flow_view,
                        this,
                        true);

        View view = findViewById(R.id.flow);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.flow)");
        Flow flow = (Flow) view;
        this.flow = flow;
        flow.getReferencedIds();

    }


}
