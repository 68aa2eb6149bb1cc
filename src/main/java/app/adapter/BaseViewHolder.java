/*
 * Row holder for BaseRecyclerAdapter with chained setters that act on child views looked up by id.
 * findView is the common path: it checks a per-holder SparseArray and falls back to findViewById.
 * It stores only hits, so a missing id is searched again on every call. Most setters skip silently
 * when the view is absent, but setTextColorOrDefault and setBackgroundRes require it to exist.
 * Images go through the holder's own ImageLoader, and the click setters can also store tags and
 * turn off accessibility through BeeProbe.
 */
package app.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.R;
import com.app.views.LevelView;
import com.bee.beeprobe.BeeProbe;

import java.util.LinkedHashSet;

import base.ImageLoader;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from view id to child view, filled lazily by findView; entries are never removed.
     */
    public final SparseArray<View> views;
    public int itemType;

    /**
     * The adapter position of the item bound last.
     */
    public int itemPosition;

    /**
     * Each holder creates its own ImageLoader, which all the image helpers and getImageLoader
     * share.
     */
    public ImageLoader imageLoader;

    /**
     * Returns itself without keeping the adapter. onCreateViewHolder calls it for every new
     * holder, so a subclass can override it to store the adapter.
     */
    public BaseViewHolder attachAdapter(BaseRecyclerAdapter adapter) {
        return this;
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray();
        // Allocated and discarded; the sets are never kept.
        new LinkedHashSet<>();
        new LinkedHashSet<>();
        imageLoader = new ImageLoader(-1);
    }

    /**
     * A null text leaves the view's previous text in place rather than clearing it, which matters
     * for recycled rows.
     */
    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView textView = this.findView(viewId);
        if (textView != null && text != null) {
            textView.setText(text);
        }

        return this;
    }

    /**
     * Null text changes nothing at all. An empty string is still set and selection applied, but
     * the view is hidden with GONE.
     */
    public BaseViewHolder setTextSelected(@IdRes int viewId, String text, boolean isSelected) {
        TextView textView = this.findView(viewId);
        if (textView != null && text != null) {
            textView.setText(text);
            textView.setSelected(isSelected);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        return this;
    }

    /**
     * Shows newContent only when it is non-empty and differs from currentContent. Both "abc"
     * against "abc" and an empty newContent hide the view instead.
     */
    public BaseViewHolder setTextIfDifferent(@IdRes int viewId, CharSequence newContent, CharSequence currentContent) {
        TextView textView = this.findView(viewId);
        if (textView != null) {
            if (!TextUtils.isEmpty(newContent) && !TextUtils.equals(newContent, currentContent)) {
                textView.setText(newContent);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        return this;
    }

    /**
     * Empty or null text hides the view and keeps its old text; any other text is set and shown.
     */
    public BaseViewHolder setTextOrGone(@IdRes int viewId, CharSequence text) {
        TextView textView = this.findView(viewId);
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
                textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            }
        }

        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = this.findView(viewId);
        if (view != null) {
            view.setImageResource(imageResId);
        }

        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = this.findView(viewId);
        if (view != null) {
            view.setTextColor(textColor);
        }
        return this;
    }

    /**
     * A colour string such as "#ff0000". An empty or malformed one puts back the colours the view
     * had at its first bind, so a recycled row does not keep the previous item's colour.
     */
    public BaseViewHolder setTextColorOrDefault(@IdRes int viewId, String color) {
        TextView view = this.findView(viewId);
        // The original colour list is stored as a tag keyed by viewId on the first call, before
        // any colour is applied, and every later call reuses it. The view is used without a null
        // check.
        if (view.getTag(viewId) == null) {
            view.setTag(viewId, view.getTextColors());
        }
        if (!TextUtils.isEmpty(color)) {
            try {
                view.setTextColor(Color.parseColor(color));
                return this;
            } catch (IllegalArgumentException e) {
                // falls through to the view's own colours
            }
        }
        // Reached for null, empty or unparseable colour strings.
        view.setTextColor((ColorStateList) view.getTag(viewId));
        return this;
    }

    /**
     * The view is used without a null check, so the id must exist in the row.
     */
    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = this.findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public TextView getTextView(@IdRes int viewId) {
        TextView view = this.findView(viewId);
        return view;
    }

    public BaseViewHolder setSelected(@IdRes int viewId, boolean selected) {
        View view = this.findView(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
        return this;
    }

    public BaseViewHolder setVisibility(@IdRes int viewId, int visibility) {
        View view = this.findView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    /**
     * GONE gives up the layout space, whereas setVisibleOrInvisible keeps it by using INVISIBLE.
     */
    public BaseViewHolder setVisibleOrGone(@IdRes int viewId, boolean visible) {
        View view = this.findView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public BaseViewHolder setVisibleOrInvisible(@IdRes int viewId, boolean visible) {
        View view = this.findView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }

    @Deprecated
    public BaseViewHolder setLongClickListener(@IdRes int viewId, View.OnLongClickListener longClickListener) {
        View view = this.findView(viewId);
        if (view != null) {
            view.setOnLongClickListener(longClickListener);
        }
        return this;
    }

    /**
     * Passes -1 as the placeholder; setImageUrl is the same call under another name.
     */
    public void loadImage(int viewId, String imageUrl) {
        this.loadImageOptions(viewId, imageUrl, -1);
    }

    public void setImageUrl(int viewId, String imageUrl) {
        loadImage(viewId, imageUrl);
    }

    public void loadImageSimple(int viewId, String imageUrl) {
        ImageView imageView = (ImageView) this.findView(viewId);
        if (imageView != null) {
            this.imageLoader.display(imageUrl, imageView);
        }
    }

    public LevelView getLevelView(@IdRes int viewId) {
        LevelView imageView = (LevelView) this.findView(viewId);
        return imageView;
    }

    /**
     * Uses displayWithPlaceholder, as loadImageInto does, whereas loadImageWithPlaceholder calls
     * the loader's displayWithFallback.
     */
    public void loadImageOptions(int viewId, String imageUrl, int placeHolder) {
        ImageView imageView = this.findView(viewId);
        if (imageView != null) {
            this.imageLoader.displayWithPlaceholder(imageUrl, imageView, placeHolder);
        }
    }

    public ImageView getImageView(@IdRes int viewId) {
        return this.findView(viewId);
    }

    /**
     * When isDisableOldSchool is true, accessibility is also disabled on the view, which
     * setClickListenerNoAccess does unconditionally.
     */
    public BaseViewHolder setClickListener(@IdRes int viewId, View.OnClickListener listener, boolean isDisableOldSchool) {
        View view = this.findView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
            if (isDisableOldSchool) {
                BeeProbe.instance().disableAccessibility(view);
            }
        }
        return this;
    }

    public BaseViewHolder setClickListenerNoAccess(@IdRes int viewId, View.OnClickListener listener) {
        View view = this.findView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
            BeeProbe.instance().disableAccessibility(view);
        }
        return this;
    }

    public void loadImageResource(int viewId, int resource) {
        ImageView imageView = this.findView(viewId);
        if (imageView != null) {
            this.imageLoader.displayDrawable(resource, imageView);
        }
    }

    public void loadImageWithPlaceholder(@IdRes int viewId, String imageUrl, int placeholder) {
        ImageView imageView = this.findView(viewId);
        if (imageView != null) {
            this.imageLoader.displayWithFallback(imageUrl, imageView, placeholder);
        }
    }

    public void loadImageInto(ImageView imageView, String imageUrl, int placeholder) {
        if (imageView != null) {
            this.imageLoader.displayWithPlaceholder(imageUrl, imageView, placeholder);
        }
    }

    public void loadLocalImage(int viewId, int resId) {
        ImageView imageView = this.findView(viewId);
        if (imageView != null) {
            this.imageLoader.displayResource(resId, imageView);
        }
    }

    /**
     * Gives the item view a fixed id and stores tag under that same id, so a shared listener can
     * read it back with getTag of that id on the clicked view.
     */
    public BaseViewHolder setItemClickListener(View.OnClickListener listener, Object tag) {
        this.itemView.setId(R.id.view_holder_item_view_id);
        this.itemView.setTag(R.id.view_holder_item_view_id, tag);
        this.itemView.setOnClickListener(listener);
        BeeProbe.instance().disableAccessibility(this.itemView);
        return this;
    }

    /**
     * The tag is keyed by viewId itself, so the listener reads it with view.getTag(viewId).
     */
    public BaseViewHolder setTagClickListener(@IdRes int viewId, View.OnClickListener listener, Object tag) {
        View view = this.findView(viewId);
        if (view != null) {
            view.setTag(viewId, tag);
            view.setOnClickListener(listener);
            BeeProbe.instance().disableAccessibility(view);
        }

        return this;
    }

    public BaseViewHolder setTagLongClickListener(@IdRes int viewId, View.OnLongClickListener longClickListener, Object tag) {
        View view = this.findView(viewId);
        if (view != null) {
            view.setTag(viewId, tag);
            view.setOnLongClickListener(longClickListener);
        }
        return this;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * The cast to the caller's type is unchecked, so asking for the wrong view type throws
     * ClassCastException at the call site.
     */
    public <T extends View> T findView(@IdRes int viewId) {
        View view = (View) this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            if (view != null) {
                this.views.put(viewId, view);
            }
        }
        return (T) view;
    }
}
