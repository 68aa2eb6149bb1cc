/*
 * Glide request manager whose builders are PresenterRequestBuilder instances. Overriding as() is
 * what makes the narrowing casts below hold: the inherited load and as* helpers build their
 * requests through as(), so they hand back the subclass builder. The extra loadFile, loadResource
 * and loadUri methods expose typed versions of the base load overloads under their own names.
 */
package app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.app.presenter.PresenterRequestBuilder;
import com.app.presenter.PresenterTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.Lifecycle;

public class PresenterRequestManager extends RequestManager {

    public PresenterRequestManager(
            @NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions target) {
        // Targets that are not already a PresenterTarget are passed on as new
        // PresenterTarget().applyOptions(target), so the superclass only receives PresenterTarget
        // instances.
        if (target instanceof PresenterTarget) {
            super.setRequestOptions(target);
        } else {
            super.setRequestOptions(new PresenterTarget().applyOptions(target));
        }
    }


    @CheckResult
    @NonNull
    @Override
    public <ResourceType> PresenterRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builders made by the inherited load and as* helpers also come from here.
        return new PresenterRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public PresenterRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        // The cast holds only because the base load builds its request through the overridden
        // as().
        return (PresenterRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public PresenterRequestBuilder<Drawable> asDrawable() {
        return (PresenterRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    public PresenterRequestBuilder<GifDrawable> asGif() {
        // Narrows the base GIF builder, relying on as() in the same way as the other casts.
        return (PresenterRequestBuilder<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public PresenterRequestBuilder<Bitmap> asBitmap() {
        return (PresenterRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public PresenterRequestBuilder<Drawable> load(@Nullable String string) {
        return (PresenterRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    public PresenterRequestBuilder<Drawable> loadFile(@Nullable File file) {
        // Named apart from the overridden load methods and delegates to the base File overload.
        return (PresenterRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    public PresenterRequestBuilder<Drawable> loadResource(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        // Delegates to the base Integer overload; a null id is passed on unchanged.
        return (PresenterRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public PresenterRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (PresenterRequestBuilder<Drawable>) super.load(uri);
    }
}
