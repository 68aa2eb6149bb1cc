package app.plugin;

import android.content.Context;

import java.util.List;

/**
 *
 * 插件加载
 */

public interface PluginLoader {

    //加载
    List<PluginEntry> loadPlugins(Context context);

    //初始化
    void initPlugins(Context context);
}
