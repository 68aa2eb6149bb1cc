/*
 * Sets the given view group GONE when an animation ends; hideNumPanel attaches it to the fade-out
 * so the hidden panel stops taking space and touches.
 */
package com.bravatro.kiwi.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class HideViewOnAnimationEnd extends AnimatorListenerAdapter {
    public final ViewGroup group;

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.group.setVisibility(8);
    }


    public HideViewOnAnimationEnd(ViewGroup group) {
        this.group = group;
    }
}
