/*
 * Concrete Glide resource for any Drawable, with a null-tolerant factory and a size estimate at
 * four bytes per pixel.
 */
package app.drawable.resource;

import com.bumptech.glide.load.engine.Resource;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GenericDrawableResource extends DrawableResource<Drawable> {

    public GenericDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    public static Resource<Drawable> wrap(@Nullable Drawable drawable) {
        return drawable != null ? new GenericDrawableResource(drawable) : null;
    }

    @Override
    @NonNull
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Example: 100 by 50 gives 20000; a drawable reporting -1 for one dimension gives a
        // negative product, which Math.max raises to 1.
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
