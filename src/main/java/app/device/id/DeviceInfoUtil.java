/*
 * Static pass-throughs that read a stored value or a fallback value from StaticValueStore for a
 * pair of keys.
 */
package app.device.id;

import app.device.crypto.CryptoStore;
import app.device.info.StaticValueStore;

public abstract class DeviceInfoUtil extends CryptoStore {
    public static String loadStoredValue(String key1, String key2) {
        return StaticValueStore.readStored(key1, key2);
    }

    public static String loadFallbackValue(String key1, String key2) {
        return StaticValueStore.readFallback(key1, key2);
    }
}
