/*
 * Keeps one process-wide manager that resolves a configuration object and caches it for later
 * lookups. A lookup first asks the loader, then the fetcher, and finally asks the loader to create
 * one from a null entry. The loader and fetcher share one ConfigStore built in the constructor.
 * The result stays in cachedConfig, so getId and other callers reuse it without loading again.
 */
package app.config;

import app.config.core.ConfigEntry;
import app.config.core.ConfigFetcher;
import app.config.core.ConfigLoader;
import app.config.core.ConfigStore;

import android.content.Context;

import com.baidu.b.e.a;

public final class AppConfigManager {
    /**
     * The single instance, created lazily by getInstance; volatile so other threads see it once it
     * is assigned.
     */
    public static volatile AppConfigManager instance = null;
    public final Context appContext;
    public ConfigFetcher configFetcher;
    public ConfigLoader configLoader;
    public ConfigLoader.LoadedConfig cachedConfig;
    public ConfigLoader.LoadedConfig fallbackConfig;
    public long lastUpdateTime;
    public ConfigStore store;

    /**
     * Keeps the application context rather than the caller's, so the long-lived instance holds no
     * shorter-lived context; the loader and fetcher receive the same ConfigStore.
     */
    public AppConfigManager(Context paramContext) {
        this.appContext = paramContext.getApplicationContext();
        this.store = new ConfigStore();
        a storage = new a(appContext);
        this.configLoader = new ConfigLoader(this.appContext, storage, this.store);
        this.configFetcher = new ConfigFetcher(this.appContext, this.store);
    }

    /**
     * Goes through the singleton's getCachedConfig, so the first call may trigger the whole load,
     * fetch or create chain.
     */
    public static String getId(Context paramContext) {
        synchronized (AppConfigManager.class) {
            AppConfigManager manager = getInstance(paramContext);
            ConfigLoader.LoadedConfig config = manager.getCachedConfig();
            return config.getId();
        }
    }

    /**
     * Creates the instance on the first call while holding the ConfigEntry.class lock; later calls
     * return it and ignore their context argument.
     */
    public static AppConfigManager getInstance(Context paramContext) {
        synchronized (ConfigEntry.class) {
            if (instance == null) {
                instance = new AppConfigManager(paramContext);
            }
            AppConfigManager manager = instance;
            return manager;
        }
    }

    public final ConfigLoader.LoadedConfig resolveConfig(String entry) {
        ConfigLoader.LoadedConfig config = this.configLoader.load();
        // The loader takes priority; the fetcher is asked only when the loader returns null.
        return config == null ? fetchConfig(entry) : config;
    }

    public final ConfigLoader.LoadedConfig getCachedConfig() {
        if (this.cachedConfig != null) {
            return this.cachedConfig;
        }

        // Once cachedConfig is set it is returned at every later call, so the time check only
        // limits retries while nothing has resolved. On the first call lastUpdateTime is 0, so
        // delta is the whole epoch time and loading runs. Math.abs also counts a clock set back by
        // more than an hour as time elapsed.
        long currentTime = System.currentTimeMillis();
        long delta = Math.abs(currentTime - this.lastUpdateTime);

        // reload at most once an hour
        if (delta > 3600000L) {
            this.cachedConfig = loadConfig();
            this.lastUpdateTime = currentTime;
        }

        if (this.cachedConfig != null) {
            return this.cachedConfig;
        }

        // Last step: the loader creates a config from a null entry, but only while fallbackConfig
        // is unset; otherwise null is returned.
        if (this.fallbackConfig == null) {
            this.cachedConfig = requestConfig(null);
        }
        return this.cachedConfig;
    }

    public final ConfigLoader.LoadedConfig fetchConfig(String entry) {
        ConfigEntry config = this.configFetcher.fetch(entry);
        if (config != null) {
            // A fetched entry is turned into a LoadedConfig by the loader; a null fetch result
            // gives null.
            return this.configLoader.fromEntry(config);
        }
        return null;
    }

    public final ConfigLoader.LoadedConfig loadConfig() {
        try {
            ConfigLoader.LoadedConfig config = resolveConfig(null);
            return config;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final ConfigLoader.LoadedConfig requestConfig(String entry) {
        return this.configLoader.create(entry);
    }

}
