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
 * StateListAnimator; on API 21 Gd30 sets the values directly.
 */
@RequiresApi(21)
public class LollipopFabImpl extends FloatingActionButtonImpl {

  public LollipopFabImpl(FloatingActionButton fab, ShadowCallback shadowCallback) {
    super(fab, shadowCallback);
  }

  @Override
  public void Gd30(@NonNull int[] state) {
    // Only API 21 sets elevation by hand. Later levels rely on the animator built in jA31, so this
    // method does nothing there.
    if (Build.VERSION.SDK_INT == 21) {
      if (YI24.isEnabled()) {
        YI24.setElevation(IX7);
        // Pressed takes priority over focused or hovered, which takes priority over the resting
        // translation of 0.
        if (YI24.isPressed()) {
          YI24.setTranslationZ(JB9);
        } else if (YI24.isFocused() || YI24.isHovered()) {
          YI24.setTranslationZ(ee8);
        } else {
          YI24.setTranslationZ(0);
        }
      } else {
        // A disabled view gets zero elevation and no translation, whatever its pressed state.
        YI24.setElevation(0);
        YI24.setTranslationZ(0);
      }
    }
  }

  @Override
  public float ef13() {
    return YI24.getElevation();
  }

  @Override
  public void jA31(
      float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
    final int sdkVersion = Build.VERSION.SDK_INT;
    if (sdkVersion == 21) {
      // On API 21 the values are applied in Gd30 when the drawable state refreshes.
      YI24.refreshDrawableState();
    } else {
      // The first state set that matches is used, so the specific entries must stay ahead of the
      // broader ones added last.
      StateListAnimator stateListAnimator = new StateListAnimator();

      stateListAnimator.addState(
          FloatingActionButtonImpl.mv32,
          createElevationAnimator(elevation, pressedTranslationZ));
      stateListAnimator.addState(
          FloatingActionButtonImpl.AL33,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          FloatingActionButtonImpl.xZ34,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));
      stateListAnimator.addState(
          FloatingActionButtonImpl.PM35,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));

      List<Animator> animators = new ArrayList<>();

      // Elevation jumps at once with a duration of 0. Only translationZ is animated.
      animators.add(ObjectAnimator.ofFloat(YI24, "elevation", elevation).setDuration(0));

      // On API 22 to 24 an extra 100 ms step holds translationZ at its current value before the
      // drop to 0, so this set runs 200 ms instead of 100.
      if (sdkVersion >= 22 && sdkVersion <= 24) {
        animators.add(
            ObjectAnimator.ofFloat(YI24, View.TRANSLATION_Z, YI24.getTranslationZ()).setDuration(100));
      }

      animators.add(ObjectAnimator.ofFloat(YI24, View.TRANSLATION_Z, 0f).setDuration(100));

      AnimatorSet set = new AnimatorSet();
      set.playSequentially(animators.toArray(new Animator[] {}));
      set.setInterpolator(FloatingActionButtonImpl.jA31);
      stateListAnimator.addState(FloatingActionButtonImpl.Oc36, set);

      // Animate everything to 0
      stateListAnimator.addState(
          FloatingActionButtonImpl.SU37, createElevationAnimator(0f, 0f));

      YI24.setStateListAnimator(stateListAnimator);
    }

    // XG57 runs only when tT51 holds, meaning compat padding is on or zu53 is false.
    if (tT51()) {
      XG57();
    }
  }

  @Override
  public void We18(@NonNull Rect rect) {
    if (VJ25.isCompatPaddingEnabled()) {
      super.We18(rect);
    } else if (!zu53()) {
      // Each side gets half the gap between XL10 and the size dimension, rounded down. For
      // example, 48 and 39 give 4 on every side.
      int round = (XL10 - YI24.getSizeDimension()) / 2;
      rect.set(round, round, round, round);
    } else {
      rect.set(0, 0, 0, 0);
    }
  }

  @Override
  public void la47(@Nullable ColorStateList rippleColor) {
    if (eb2 instanceof RippleDrawable) {
      ((RippleDrawable) eb2).setColor(RippleColorHelper.toRippleColor(rippleColor));
    } else {
      super.la47(rippleColor);
    }
  }

  @Override
  public boolean tT51() {
    return VJ25.isCompatPaddingEnabled() || !zu53();
  }

  @NonNull
  @Override
  public ShadowDrawable JB9() {
      // iM0 must be set. checkNotNull throws otherwise.
      ShadowDrawableState state = Preconditions.checkNotNull(iM0);
      return new LollipopFabImpl.StatefulShadowDrawable(state);
  }

  @Override
  public boolean Oc36() {
    return false;
  }

  @NonNull
  public final Animator createElevationAnimator(float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();

    ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(
        YI24, "elevation", elevation).setDuration(0);
    ObjectAnimator translationZAnimator = ObjectAnimator.ofFloat(
        YI24, View.TRANSLATION_Z, translationZ).setDuration(100);

    set.play(elevationAnimator).with(translationZAnimator);
    set.setInterpolator(FloatingActionButtonImpl.jA31);

    return set;
  }

  @Override
  public void xi55() {
    // No-op
  }

  @Override
  public void yG26() {
    // No-op
  }

  @Override
  public void Vk23(ColorStateList backgroundColor, @Nullable PorterDuff.Mode backgroundTintMode,
      ColorStateList rippleColor, int borderWidth) {
    // The shadow drawable is rebuilt on every call. The tint mode is applied only when non-null,
    // so a null mode keeps the drawable's default.
    YR1 = JB9();
    YR1.setTintList(backgroundColor);
    if (backgroundTintMode != null) {
      YR1.setTintMode(backgroundTintMode);
    }
    YR1.initializeWithContext(YI24.getContext());

    Drawable contentBackground;
    // With a border, zQ3 is the bottom layer and YR1 draws over it. With a width of 0 or less, zQ3
    // is cleared so no earlier border remains.
    if (borderWidth > 0) {
      zQ3 = createBorderDrawable(borderWidth, backgroundColor);
      Drawable[] layers = {
          Preconditions.checkNotNull(zQ3), Preconditions.checkNotNull(YR1)
      };
      contentBackground = new LayerDrawable(layers);
    } else {
      zQ3 = null;
      contentBackground = YR1;
    }

    // With no mask layer, the ripple is clipped to contentBackground. kM4 and eb2 refer to the
    // same ripple.
    kM4 = eb2 = new RippleDrawable(RippleColorHelper.toRippleColor(rippleColor),
        contentBackground, null);
  }

  @Override
  public void pP28() {
    XG57();
  }

  @NonNull
  public BorderDrawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
    Context context = YI24.getContext();
    // iM0 must be set before a border is built.
    BorderDrawable borderDrawable = new BorderDrawable(Preconditions.checkNotNull(iM0));

    int outerStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_outer_color);
    int innerStrokeColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_inner_color);
    int innerStrokeColorEnd =
        ContextCompat.getColor(context,  R.color.design_fab_stroke_end_inner_color);
    int outerStrokeColorEnd =
        ContextCompat.getColor(context, R.color.design_fab_stroke_end_outer_color);
    borderDrawable.setGradientColors(
        outerStrokeColor, innerStrokeColor, innerStrokeColorEnd, outerStrokeColorEnd);
    borderDrawable.setBorderWidth(borderWidth);
    borderDrawable.setBorderTint(backgroundTint);

    return borderDrawable;
  }

  /**
   * Always reports itself stateful, so drawable state changes are passed on to it.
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
