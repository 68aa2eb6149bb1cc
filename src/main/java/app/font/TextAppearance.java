package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R;

/**
 * Represents a specific text appearance.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TextAppearance {

  public final int textStyle;
  /**
   * Read with default 1. ensureTypeface maps 0 to DEFAULT, 1 to SANS_SERIF, 2 to SERIF and 3 to
   * MONOSPACE; any other value falls back to DEFAULT.
   */
  public final int typefaceIndex;

  public float textSize;

  @Nullable public final String fontFamily;
  @Nullable public final ColorStateList textColor;
  @Nullable public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  @FontRes public final int fontId;
  public final boolean hasLetterSpacing;
  public final float letterSpacing;
  /**
   * Once true, loadFont returns the stored typeface without reloading. It is also set after
   * failures, so a failed font is never retried.
   */
  public boolean fontLoaded = false;
  public Typeface typeface;

  public TextAppearance(@NonNull Context context, @StyleRes int id) {
    TypedArray a = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
    textSize = a.getDimension(R.styleable.TextAppearance_android_textSize, 0);
    textColor =
        TypedArrayUtil.getColorStateList(context, a, R.styleable.TextAppearance_android_textColor);
    TypedArrayUtil.getColorStateList(
        context, a, R.styleable.TextAppearance_android_textColorHint);
    TypedArrayUtil.getColorStateList(
        context, a, R.styleable.TextAppearance_android_textColorLink);
    textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
    typefaceIndex = a.getInt(R.styleable.TextAppearance_android_typeface, 1);
    // The picked index is used for both fontId and fontFamily, so both describe the same
    // attribute.
    int fontFamilyResourceId =
        TypedArrayUtil.getFontFamilyIndex(
            a,
            R.styleable.TextAppearance_fontFamily,
            R.styleable.TextAppearance_android_fontFamily);
    // 0 means no font resource. fetchFont treats that as already loaded and never starts an async
    // fetch.
    fontId = a.getResourceId(fontFamilyResourceId, 0);
    fontFamily = a.getString(fontFamilyResourceId);
    a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
    shadowColor =
        TypedArrayUtil.getColorStateList(context, a, R.styleable.TextAppearance_android_shadowColor);
    shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
    shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
    shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
    // All reads from this array must happen before recycle.
    a.recycle();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      TypedArray platformLetterSpacing =
          context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
      // hasValue separates an unset value from an explicit 0, so an unset value leaves the paint's
      // existing spacing alone.
      hasLetterSpacing =
          platformLetterSpacing.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
      letterSpacing =
          platformLetterSpacing.getFloat(
              R.styleable.MaterialTextAppearance_android_letterSpacing, 0);
      platformLetterSpacing.recycle();
    } else {
      hasLetterSpacing = false;
      letterSpacing = 0;
    }
  }

  /**
   * Loads text appearance so that it is usable synchronously. Font loading prioritizes cache and
   * loads asynchronously if it is not cached.
   *
   * @param context Context for obtaining Typeface.
   * @param textPaint Paint object that will be updated with this text appearance.
   * @param fontCallback Callback that will be used for updating the text paint once async task is
   * done.
   */
  public void applyToPaint(
      @NonNull Context context,
      @NonNull TextPaint textPaint,
      @NonNull FontLoadListener fontCallback) {
    applyFontOrFallback(context, textPaint, fontCallback);

    ColorStateList textColor = this.textColor;
    // The color is chosen for the paint's drawableState, using the list's default when no state
    // matches. Black is used when no textColor is set.
    textPaint.setColor(
        textColor != null ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()) : Color.BLACK);

    // With no shadowColor the layer is transparent, so nothing visible is drawn even with a
    // nonzero radius.
    textPaint.setShadowLayer(
        shadowRadius,
        shadowDx,
        shadowDy,
        shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : Color.TRANSPARENT);
  }

  /**
   * If the font can be used synchronously then it loads it and applies it to the paint. Otherwise,
   * it applies the fallback typeface via {@link #applyTypeface(TextPaint, Typeface)} and starts
   * loading the {@link Typeface} asynchronously.
   */
  public void applyFontOrFallback(
      @NonNull Context context,
      @NonNull TextPaint textPaint,
      @NonNull FontLoadListener fontCallback) {
    // The sync path applies the final font now. The async path applies a fallback first and the
    // real font later.
    if (canUseCachedFont(context)) {
      applyTypeface(textPaint, loadFont(context));
    } else {
      applyToPaintAsync(context, textPaint, fontCallback);
    }
  }

  /**
   * Checks whether the {@link Typeface} can be loaded synchronously, either because font loading
   * is supported directly or because a cached copy of {@link #fontId} exists.
   *
   * @param context {@link Context} for retrieving the {@link Typeface}.
   * @return {@code true} if the {@link Typeface} is ready to be used and {@code false} if it
   *     requires async loading.
   */
  public final boolean canUseCachedFont(@NonNull Context context) {
    // This returns true whenever FontSupport reports support, even when fontId is 0.
    if (FontSupport.isSupported()) {
      return true;
    }
    // Without that support, sync use needs a nonzero fontId that ResourcesCompat already holds in
    // its cache.
    return (fontId != 0 ? FontSupport.getCachedFont(context, fontId) : null) != null;
  }

  /** Updates {@link #typeface} if a specific font hasn't been set. */
  public final void ensureTypeface() {
    if (typeface == null) {
      if (fontFamily != null) {
        typeface = Typeface.create(fontFamily, textStyle);
      }
    }
    // This runs when there is no family name, or when creating from the name left typeface null.
    if (typeface == null) {
      switch (typefaceIndex) {
        case 1:
          typeface = Typeface.SANS_SERIF;
          break;
        case 2:
          typeface = Typeface.SERIF;
          break;
        case 3:
          typeface = Typeface.MONOSPACE;
          break;
        case 0:
        default:
          typeface = Typeface.DEFAULT;
          break;
      }
      // textStyle is applied on top of the base family. For example, BOLD with index 3 gives bold
      // monospace.
      typeface = Typeface.create(typeface, textStyle);
    }
  }

  /**
   * Synchronously loads a {@link Typeface}, either from the cache or from disk.
   *
   * @param context Context used for getting Typeface.
   */
  @NonNull
  @VisibleForTesting
  public Typeface loadFont(@NonNull Context context) {
    // This may return a fallback typeface if an earlier load failed.
    if (fontLoaded) {
      return typeface;
    }
    // Try and load as a ResourcesCompat.Font
    if (!context.isRestricted()) {
      try {
        typeface = ResourcesCompat.getFont(context, fontId);
        if (typeface != null) {
          // textStyle is reapplied so the loaded font carries the requested style.
          typeface = Typeface.create(typeface, textStyle);
        }
      } catch (Resources.NotFoundException | UnsupportedOperationException e) {
        // Expected if it is not a font resource.
      } catch (Exception e) {
        Log.d("TextAppearance", "Error loading font " + fontFamily, e);
      }
    }
    ensureTypeface();
    // This is set even when only a fallback was produced, so later calls reuse it.
    fontLoaded = true;
    return typeface;
  }

  /**
   * Applies {@code this} {@link TextAppearance} to a text paint.
   *
   * @param textPaint The text paint object to apply the settings to.
   */
  public void applyTypeface(@NonNull TextPaint textPaint, @NonNull Typeface font) {
    textPaint.setTypeface(font);
    // The bits hold the styles requested but not provided by the font. For example, textStyle 3
    // (BOLD|ITALIC) with a font of style 1 (BOLD) gives 3 & ~1 = 2, so only italic is simulated.
    int fake = textStyle & ~font.getStyle();
    textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
    // A negative skew slants glyphs to simulate italic.
    textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
    textPaint.setTextSize(textSize);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && hasLetterSpacing) {
      textPaint.setLetterSpacing(letterSpacing);
    }
  }

  /**
   * Returns the current {@link Typeface}, falling back to one built from the font family or
   * typeface attributes if none has been set yet.
   *
   * @return Either the already loaded {@link Typeface} or the typeface based on the {@link
   *     #textStyle} and {@link #fontFamily}.
   */
  public Typeface getFont() {
    ensureTypeface();
    return typeface;
  }

  /**
   * Applies the fallback typeface to the paint and updates it once the font has been fetched.
   *
   * @param context Context for creating the typeface.
   * @param textPaint Paint object that will be updated once the font is ready.
   * @param callback Callback that will be notified once the font is ready.
   */
  public void applyToPaintAsync(
      @NonNull Context context,
      @NonNull final TextPaint textPaint,
      @NonNull final FontLoadListener callback) {
    // The fallback is applied first so the paint is usable before the fetch completes. The
    // listener below overwrites it with the fetched font.
    applyTypeface(textPaint, getFont());
    fetchFont(
        context,
        new FontLoadListener() {
          @Override
          public void onFontLoaded(@NonNull Typeface typeface, boolean fromMemory) {
            applyTypeface(textPaint, typeface);
            // The paint is updated before the caller is notified, so the caller sees the final
            // typeface on it.
            callback.onFontLoaded(typeface, fromMemory);
          }

          @Override
          public void onFontFailed(int reason) {
            callback.onFontFailed(reason);
          }
        });
  }

  /**
   * Loads the {@link Typeface}, from cache if possible, and notifies the callback once it is ready
   * or calls {@link FontLoadListener#onFontFailed(int)} if it was unable to retrieve a font.
   *
   * @param context {@link Context} for reading resources
   * @param callback listener that is notified with the result.
   */
  public void fetchFont(@NonNull Context context, @NonNull final FontLoadListener callback) {
    if (canUseCachedFont(context)) {
      loadFont(context);
    } else {
      ensureTypeface();
    }
    // With no font resource there is nothing to fetch. The caller gets the fallback, reported as
    // from memory.
    if (fontId == 0) {
      this.fontLoaded = true;
    }
    if (fontLoaded) {
      callback.onFontLoaded(typeface, true);
      return;
    }
    try {
      ResourcesCompat.getFont(
          context,
          fontId,
          new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(@NonNull Typeface typeface) {
              // The fetched font replaces the stored typeface, with textStyle applied.
              TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
              TextAppearance.this.fontLoaded = true;
              callback.onFontLoaded(TextAppearance.this.typeface, false);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
              // Failure still marks the font as loaded, so later loadFont calls return the
              // fallback without retrying.
              TextAppearance.this.fontLoaded = true;
              callback.onFontFailed(reason);
            }
          },
          null);
    } catch (Resources.NotFoundException e) {
      // Failures thrown here are reported through the same onFontFailed path as async failures,
      // and they also stop future retries.
      this.fontLoaded = true;
      callback.onFontFailed(1);
    } catch (Exception e) {
      Log.d("TextAppearance", "Error loading font " + fontFamily, e);
      this.fontLoaded = true;
      callback.onFontFailed(-3);
    }
  }
}
