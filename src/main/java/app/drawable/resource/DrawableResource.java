/*
 * Adapts a drawable to Glide's Resource and Initializable contracts, handing out copies where the
 * drawable supports them and preparing bitmap data for drawing.
 */
package app.drawable.resource;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import taghandler.SayVoicePresenter;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {

    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = (T) SayVoicePresenter.ensureNotNull(drawable);
    }

    @Override
    @NonNull
    public final T get() {
        // A drawable without a ConstantState can't be cloned, so the stored instance itself is
        // returned; otherwise each call yields a new drawable built from the shared state.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return (T) constantState.newDrawable();
        }
    }

    @Override
    public void initialize() {
        // Only a BitmapDrawable's bitmap or a GifDrawable's first frame is prepared; any other
        // drawable type is left untouched.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
