// Stand-in for part of a device-id SDK (it asks other apps for a shared id), which is not rebuilt.
package app.config.core;

import android.content.Context;

/**
 * Finds the id record another app shares; here only the one this process already knows.
 */
public class ConfigFetcher {
    private final ConfigStore store;

    public ConfigFetcher(Context context, ConfigStore store) {
        this.store = store;
    }

    public ConfigEntry fetch(String entry) {
        return store.entry;
    }
}
