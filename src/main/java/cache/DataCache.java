package cache;

import app.api.ChatApi;

/**
 * Keeps answers for the pages that show them again, in the navigator's cache, where
 * AppNavigator.getCache reads them.
 */
public class DataCache {
    private static DataCache instance;

    public static synchronized DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    public void put(String key, Object value) {
        ChatApi.getAppNavigator().saveValue(key, value);
    }

    public <T> T get(String key) {
        return ChatApi.getAppNavigator().getOption(key, false);
    }
}
