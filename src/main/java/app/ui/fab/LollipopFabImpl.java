/*
 * Builds a floating action button's background, elevation behaviour and padding on API 21 and
 * later. initializeBackgroundDrawable stacks a tinted shape drawable, an optional gradient border
 * under it and a ripple over both. onElevationsChanged turns three elevation values into view
 * properties, either by refreshing drawable state or by installing a state-to-animator table, and
 * then recomputes padding. getPadding and shouldAddPadding share one rule for choosing compat
 * shadow padding, touch-target padding or none. shapeAppearance must be set before any drawable is
 * built.
 */
package app.ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;

import com.google.android.material.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;
import java.util.List;

import ripple.RippleColorHelper;
import shadow.ShadowCallback;
import shape.ShadowDrawable;
import shape.ShadowDrawableState;

/**
 * Elevation, shadow and ripple handling for API 21 and up. From API 22 elevation follows a
 * StateListAnimator; on API 21 onDrawableStateChanged sets the values directly.
 */
@RequiresApi(21)
public class LollipopFabImpl extends FloatingActionButtonImpl {

  public LollipopFabImpl(FloatingActionButton fab, ShadowCallback shadowCallback) {
    super(fab, shadowCallback);
  }

  @Override
  public void onDrawableStateChanged(@NonNull int[] state) {
    // Only API 21 sets elevation by hand. Later levels rely on the animator built in
    // onElevationsChanged, so this method does nothing there.
    if (Build.VERSION.SDK_INT == 21) {
      // An enabled button always gets the base elevation. translationZ is chosen in priority
      // order: pressed, then focused or hovered, then 0. For example, a pressed and focused button
      // takes pressedTranslationZ.
      if (view.isEnabled()) {
        view.setElevation(elevation);
        if (view.isPressed()) {
          view.setTranslationZ(pressedTranslationZ);
        } else if (view.isFocused() || view.isHovered()) {
          view.setTranslationZ(hoveredFocusedTranslationZ);
        } else {
          view.setTranslationZ(0);
        }
      } else {
        // A disabled button is drawn flat: elevation and translationZ both drop to 0, whatever the
        // stored values.
        view.setElevation(0);
        view.setTranslationZ(0);
      }
    }
  }

  @Override
  public float getElevation() {
    // Reads the view's live property, so while an animator from onElevationsChanged runs, this
    // returns the value in flight rather than the configured one.
    return view.getElevation();
  }

  @Override
  public void onElevationsChanged(
      float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    final int sdkVersion = Build.VERSION.SDK_INT;
    if (sdkVersion == 21) {
      // On API 21 the values are applied in onDrawableStateChanged when the drawable state
      // refreshes.
      view.refreshDrawableState();
    } else {
      // The animator uses the first added state set that the view's state matches, so order
      // matters: pressed, hover plus focus, focus, hover, plain enabled, and the empty set last as
      // a catch-all for any state none of the others match.
      StateListAnimator stateListAnimator = new StateListAnimator();

      stateListAnimator.addState(
          FloatingActionButtonImpl.PRESSED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, pressedTranslationZ));
      stateListAnimator.addState(
          FloatingActionButtonImpl.HOVERED_FOCUSED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          FloatingActionButtonImpl.FOCUSED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          FloatingActionButtonImpl.HOVERED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));

      // Plain enabled state: elevation snaps to its value at once, then translationZ eases to 0,
      // one step after another.
      List<Animator> animators = new ArrayList<>();

      animators.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));

      // On API 22 to 24 an extra 100 ms step first moves translationZ to the value it held when
      // this table was built, so the drop to 0 starts only after that step.
      if (sdkVersion >= 22 && sdkVersion <= 24) {
        animators.add(
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(100));
      }

      animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0f).setDuration(100));

      AnimatorSet set = new AnimatorSet();
      set.playSequentially(animators.toArray(new Animator[] {}));
      set.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);
      stateListAnimator.addState(FloatingActionButtonImpl.ENABLED_STATE_SET, set);

      // Animate everything to 0
      stateListAnimator.addState(
          FloatingActionButtonImpl.EMPTY_STATE_SET, createElevationAnimator(0f, 0f));

      // Replaces any earlier table, so each call rebuilds every state from the new values.
      view.setStateListAnimator(stateListAnimator);
    }

    // updatePadding runs only when shouldAddPadding holds, meaning compat padding is on or
    // shouldExpandBoundsForA11y is false.
    if (shouldAddPadding()) {
      updatePadding();
    }
  }

  @Override
  public void getPadding(@NonNull Rect rect) {
    // Compat padding takes the base class's shadow padding. Otherwise, when bounds are not
    // expanded for accessibility, the button is padded out to minTouchTargetSize.
    if (shadowViewDelegate.isCompatPaddingEnabled()) {
      super.getPadding(rect);
    } else if (!shouldExpandBoundsForA11y()) {
      // Each side gets half the gap between minTouchTargetSize and the size dimension, rounded
      // down. For example, 48 and 39 give 4 on every side.
      int round = (minTouchTargetSize - view.getSizeDimension()) / 2;
      rect.set(round, round, round, round);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }

  @Override
  public void setRippleColor(@Nullable ColorStateList rippleColor) {
    // instanceof is false while rippleDrawable is null, so before initializeBackgroundDrawable the
    // base class handles the colour. After it, the existing ripple is recoloured in place without
    // rebuilding the background.
    if (rippleDrawable instanceof RippleDrawable) {
      ((RippleDrawable) rippleDrawable).setColor(RippleColorHelper.toRippleColor(rippleColor));
    } else {
      super.setRippleColor(rippleColor);
    }
  }

  @Override
  public boolean shouldAddPadding() {
    // True exactly when getPadding takes its first or second branch, so onElevationsChanged skips
    // updatePadding only when getPadding would give all zeros.
    return shadowViewDelegate.isCompatPaddingEnabled() || !shouldExpandBoundsForA11y();
  }

  @NonNull
  @Override
  public ShadowDrawable createShapeDrawable() {
      // shapeAppearance must be set. checkNotNull throws otherwise.
      ShadowDrawableState state = Preconditions.checkNotNull(shapeAppearance);
      // The returned drawable always reports itself stateful, so state changes reach it and its
      // tint list can follow them.
      return new LollipopFabImpl.StatefulShadowDrawable(state);
  }

  @Override
  public boolean requirePreDrawListener() {
    return false;
  }

  /**
   * Builds one state's transition. Elevation jumps to its target with zero duration while
   * translationZ moves to its target over 100 ms; both start together under the shared
   * interpolator. The empty state uses (0, 0) to lay the button flat.
   */
  @NonNull
  public final Animator createElevationAnimator(float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();

    ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(
        view, "elevation", elevation).setDuration(0);
    ObjectAnimator translationZAnimator = ObjectAnimator.ofFloat(
        view, View.TRANSLATION_Z, translationZ).setDuration(100);

    set.play(elevationAnimator).with(translationZAnimator);
    set.setInterpolator(FloatingActionButtonImpl.ELEVATION_ANIM_INTERPOLATOR);

    return set;
  }

  @Override
  public void updateFromViewRotation() {
    // No-op
  }

  @Override
  public void jumpDrawableToCurrentState() {
    // No-op
  }

  @Override
  public void initializeBackgroundDrawable(ColorStateList backgroundColor,
      @Nullable PorterDuff.Mode backgroundTintMode, ColorStateList rippleColor, int borderWidth) {
    // Throws through createShapeDrawable if shapeAppearance is still null, before any field below
    // changes.
    shapeDrawable = createShapeDrawable();
    shapeDrawable.setTintList(backgroundColor);
    // A null mode leaves the shape drawable's default tint mode in place.
    if (backgroundTintMode != null) {
      shapeDrawable.setTintMode(backgroundTintMode);
    }
    shapeDrawable.initializeWithContext(view.getContext());

    Drawable rippleContent;
    // With a border, borderDrawable is the bottom layer and shapeDrawable draws over it. With a
    // width of 0 or less, borderDrawable is cleared so no earlier border remains.
    if (borderWidth > 0) {
      borderDrawable = createBorderDrawable(borderWidth, backgroundColor);
      Drawable[] layers = {
          Preconditions.checkNotNull(borderDrawable), Preconditions.checkNotNull(shapeDrawable)
      };
      rippleContent = new LayerDrawable(layers);
    } else {
      borderDrawable = null;
      rippleContent = shapeDrawable;
    }

    // With no mask layer, the ripple is clipped to rippleContent. contentBackground and
    // rippleDrawable refer to the same ripple.
    contentBackground = rippleDrawable = new RippleDrawable(
        RippleColorHelper.toRippleColor(rippleColor), rippleContent, null);
  }

  @Override
  public void onCompatShadowChanged() {
    // Unlike onElevationsChanged, this recomputes padding without checking shouldAddPadding.
    updatePadding();
  }

  @NonNull
  public BorderDrawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
    Context context = view.getContext();
    // shapeAppearance must be set before a border is built.
    BorderDrawable borderDrawable = new BorderDrawable(Preconditions.checkNotNull(shapeAppearance));

    // The four stroke colours are read from the view's context and passed to setGradientColors in
    // this order: outer top, inner top, inner end, outer end.
    int outerStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_outer_color);
    int innerStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_inner_color);
    int innerStrokeColorEnd =
        ContextCompat.getColor(context,  R.color.design_fab_stroke_end_inner_color);
    int outerStrokeColorEnd =
        ContextCompat.getColor(context, R.color.design_fab_stroke_end_outer_color);
    borderDrawable.setGradientColors(
        outerStrokeColor, innerStrokeColor, innerStrokeColorEnd, outerStrokeColorEnd);
    borderDrawable.setBorderWidth(borderWidth);
    // The border uses the same tint list as the background shape.
    borderDrawable.setBorderTint(backgroundTint);

    return borderDrawable;
  }

  /**
   * Differs from ShadowDrawable only in always being stateful, which makes the enclosing ripple
   * and layer drawables forward state changes to it.
   */
  public static class StatefulShadowDrawable extends ShadowDrawable {

    public StatefulShadowDrawable(ShadowDrawableState p) {
      super(p);
    }

    @Override
    public boolean isStateful() {
      return true;
    }
  }
}
