// Stand-in for part of a device-id SDK (it keeps the device id), which is not rebuilt.
package app.config.core;

import android.content.Context;

import com.baidu.b.e.a;

import java.util.UUID;

/**
 * Reads the device id kept in local storage, or makes and keeps a new one.
 */
public class ConfigLoader {
    private static final String KEY = "device_id";

    private final a storage;
    private final ConfigStore store;

    public ConfigLoader(Context context, a storage, ConfigStore store) {
        this.storage = storage;
        this.store = store;
    }

    public LoadedConfig load() {
        String id = storage.read(KEY);
        return id == null ? null : fromEntry(new ConfigEntry(id));
    }

    public LoadedConfig fromEntry(ConfigEntry entry) {
        store.entry = entry;
        return new LoadedConfig(entry.id);
    }

    public LoadedConfig create(String entry) {
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        storage.write(KEY, id);
        return fromEntry(new ConfigEntry(id));
    }

    public static class LoadedConfig {
        private final String id;

        public LoadedConfig(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
