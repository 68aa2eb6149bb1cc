package app.plugin.manager;

import com.app.model.CustomerCallback;
import com.app.plugin.PluginB;
import com.app.util.MLog;

import java.util.List;

/**
 * 插件管理器
 */
public abstract class PluginManager implements CustomerCallback {

    public List<PluginB> plugins;

    @Override
    public void customerCallback(int state) {
        // State 0 continues the loading chain; any other state stops it.
        if (state == 0) {
            loadNextPlugin();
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
