/*
 * Holds a pair of classes, a type and its implementation class, with getters.
 */
package app.plugin;

/**
 *接口实体
 */

public class PluginEntry {
    public Class<?> type;//元素的类，比如接口类
    public Class<?> implClass;//对应的实现类

    public Class<?> getType() {
        return type;
    }

    public Class<?> getImplClass() {
        return implClass;
    }
}
