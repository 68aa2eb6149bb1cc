package codec;

import android.util.Base64;

/**
 * Pictures carried as text: base64 to bytes.
 */
public class StringCodec {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
