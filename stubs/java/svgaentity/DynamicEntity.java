// Stand-in for the SVGA player's replacement images and tappable layers (SVGA animations are not rendered here).
package svgaentity;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicEntity {
    public final Map<String, Bitmap> images = new HashMap<>();
    public final Map<String, String> imageUrls = new HashMap<>();
    public final List<String> clickKeys = new ArrayList<>();

    public void setImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public void setImage(String url, String forKey) {
        imageUrls.put(forKey, url);
    }

    public void setClickArea(String clickKey) {
        clickKeys.add(clickKey);
    }
}
