package k.i.w.i.m.user_tag_m;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A user's nameplate badges in a row, one image each.
 */
public class UserNameplateTagsView extends LinearLayout {

    public UserNameplateTagsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public UserNameplateTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void update(List<String> urls) {
        removeAllViews();
        if (urls == null || urls.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        float density = getResources().getDisplayMetrics().density;
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (18 * density));
            params.rightMargin = (int) (4 * density);
            addView(image, params);
            Glide.with(image).load(url).into(image);
        }
    }
}
