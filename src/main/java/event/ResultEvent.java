package event;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * One slide of a banner: its picture, where a tap leads (the redirect url) and its place in the
 * banner. A tap is handed to the slide's listeners through {@link #notifyClick()}.
 */
public abstract class ResultEvent {

    public interface Listener {
        void onResult(ResultEvent event);
    }

    public interface ResultListener {
        void onSliderClick(ResultEvent slider);
    }

    public interface OnSliderClickListener extends ResultListener {
    }

    public interface Callback {
        void onBannerClick(ResultEvent slider);
    }

    public Context context;
    public String imageUrl;
    public String redirectUrl;
    public String description;
    public int position;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    public ResultListener resultListener;
    public Listener listener;
    public Callback callback;

    public ResultEvent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ResultEvent setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ResultEvent setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getUrl() {
        return redirectUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The slide's text; a slide without one gives its redirect url.
     */
    public String getDescription() {
        return description != null ? description : redirectUrl;
    }

    public void setOnSliderClickListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * The slide was tapped.
     */
    public void notifyClick() {
        if (resultListener != null) {
            resultListener.onSliderClick(this);
        }
        if (listener != null) {
            listener.onResult(this);
        }
        if (callback != null) {
            callback.onBannerClick(this);
        }
    }

    /**
     * The view that shows the slide in the banner.
     */
    public abstract View getView();
}
