package giftdata;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Which SVGA a gift plays, and the frame size its URL asks for.
 */
public class ChatApi {

    /**
     * The banner animation when the gift has one, else its own SVGA.
     */
    public static String getSvgaUrl(GiftMessage gift) {
        if (gift == null) {
            return null;
        }
        if (!TextUtils.isEmpty(gift.getBannerSvgaUrl())) {
            return gift.getBannerSvgaUrl();
        }
        return gift.getSvgaUrl();
    }

    /**
     * The "frame_size" query value of the URL, or 0 when it has none.
     */
    public static int getFrameSize(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        try {
            String value = Uri.parse(url).getQueryParameter("frame_size");
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
