package app.plugin.manager;

import com.app.model.CustomerCallback;
import com.app.model.net.RequestDataCallback;
import com.app.plugin.PluginB;
import com.app.util.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理器
 */
public abstract class PluginManager implements CustomerCallback {

    public List<PluginB> plugins;

    /**
     * Callers waiting for the plugins (checkPlugin/isPluginReady/getPlugin while loading); each is
     * answered once, when the last plugin has finished.
     */
    public final List<RequestDataCallback<PluginB>> waiting = new ArrayList<>();

    public static PluginManager instance;

    /**
     * The app's manager. The client configures no plugin of its own: the ones the server names
     * (ClientConfigP.loadPlugins) are loaded as they come.
     */
    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager() {
                @Override
                public List<PluginB> getConfiguredPlugins() {
                    return plugins;
                }
            };
        }
        return instance;
    }

    public List<PluginB> getPlugins() {
        return plugins;
    }

    /**
     * True when there is no plugin to wait for, or every plugin has finished loading.
     */
    public boolean isReady() {
        if (plugins == null) {
            return true;
        }
        for (PluginB p : plugins) {
            if (!p.isFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the plugins are ready. Otherwise false, and callback gets the first plugin once
     * they are (the live and voice rooms then run their start again).
     */
    public boolean checkPlugin(RequestDataCallback<PluginB> callback) {
        if (callback == null) {
            return isReady();
        }
        synchronized (waiting) {
            if (isReady()) {
                return true;
            }
            waiting.add(callback);
        }
        return false;
    }

    public boolean isPluginReady(RequestDataCallback<PluginB> callback) {
        return checkPlugin(callback);
    }

    /**
     * Hands callback the first plugin (null when the server named none), waiting for the loading
     * to finish if needed.
     */
    public void getPlugin(RequestDataCallback<PluginB> callback) {
        if (callback == null) {
            return;
        }
        if (checkPlugin(callback)) {
            callback.dataCallback(plugins == null || plugins.isEmpty() ? null : plugins.get(0));
        }
    }

    public void notifyWaiting() {
        List<RequestDataCallback<PluginB>> callbacks;
        synchronized (waiting) {
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        PluginB first = plugins == null || plugins.isEmpty() ? null : plugins.get(0);
        for (RequestDataCallback<PluginB> callback : callbacks) {
            callback.dataCallback(first);
        }
    }

    @Override
    public void customerCallback(int state) {
        // State 0 continues the loading chain; any other state stops it.
        if (state == 0) {
            if (isReady()) {
                notifyWaiting();
            } else {
                loadNextPlugin();
            }
        }
    }

    /**
     * 已配置的插件列表
     */
    public abstract List<PluginB> getConfiguredPlugins();


    /**
     * The list is stored even when this returns early. Nothing loads if either list is null or
     * empty or the sizes differ. Plugins whose key is not configured keep their own settings. For
     * duplicate keys, the last match wins.
     */
    public void setPlugins(List<PluginB> pluginS) {
        plugins = pluginS;
        final List<PluginB> tempPlugin = getConfiguredPlugins();
        if (plugins == null || tempPlugin == null || tempPlugin.size() == 0 || plugins.size() == 0) {
            return;
        }
        if (plugins.size() != tempPlugin.size()) {
            MLog.e("================插件没有配置");
            return;
        }
        for (PluginB p : plugins) {
            for (PluginB tmp : tempPlugin) {
                if (p.key.equals(tmp.key)) {
                    p.setPriority(tmp.getPriority());
                    p.setPluginManagerCallback(this);
                    p.setAfterLoadCallback(tmp.getAfterSoLoadCallback());
                    p.setSoName(tmp.getSoName());
                }
            }
        }

        // Sorting must come before loading so the highest priority loads first.
        sortPluginsByPriority();

        loadNextPlugin();
    }

    public PluginB findPlugin(String key) {
        if (plugins == null) {
            return null;
        }
        for (PluginB p : plugins) {
            if (p.key.equals(key)) {
                return p;
            }
        }
        return null;
    }

    /**
     * 加载插件
     */
    public final void loadNextPlugin() {
        // Starts at most one plugin, the first unfinished one; the next follows via
        // customerCallback. plugins must be non-null.
        for (PluginB p : plugins) {
            MLog.i("PluginManager", p.key);
            if (!p.isFinished()) {
                p.load(null);
                break;
            }
        }
    }

    /**
     * 按优先级从大到小排序插件
     */
    public final void sortPluginsByPriority() {
        // 冒泡排序
        for (int i = 0; i < plugins.size() - 1; i++) {
            // Equal priorities keep their input order because only strictly smaller ones are
            // swapped. Sorts in place, so the list must be mutable.
            for (int j = 0; j < plugins.size() - 1 - i; j++) {
                if (plugins.get(j).getPriority() < plugins.get(j + 1).getPriority()) {
                    PluginB temp = plugins.get(j + 1);
                    plugins.set(j + 1, plugins.get(j));
                    plugins.set(j, temp);
                }
            }
        }
    }
}
