package slider;

import android.content.Context;

import event.ResultEvent;

/**
 * One banner slide, for the screens that take a tap on a slide as a BaseSlider.
 */
public abstract class BaseSlider extends ResultEvent {

    public BaseSlider(Context context) {
        super(context);
    }

    public BaseSlider image(String imageUrl) {
        setImageUrl(imageUrl);
        return this;
    }

    public interface OnSliderClickListener extends ResultEvent.ResultListener {

        void onSliderClick(BaseSlider slider);

        @Override
        default void onSliderClick(ResultEvent slider) {
            if (slider instanceof BaseSlider) {
                onSliderClick((BaseSlider) slider);
            }
        }
    }
}
