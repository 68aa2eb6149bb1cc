/*
 * Builds a lookup from implementation class to its PluginEntry. A null list leaves the map empty;
 * when two entries share an implementation class, the later one replaces the earlier.
 */
package app.registry;

import app.plugin.PluginEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProviderMap {
    public Map<Class<?>, PluginEntry> serviceByType;

    public ProviderMap(List<PluginEntry> list) {
        this.serviceByType = new HashMap<>();
        Map<Class<?>, List<Class<?>>> interfacesByType = new HashMap<>();

        if (list == null) return;

        for (PluginEntry svc : list) {
            // 以实现类为键登记 PluginEntry
            serviceByType.put(svc.getImplClass(), svc);
        }
    }
}
