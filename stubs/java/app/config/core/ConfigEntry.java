// Stand-in for part of a device-id SDK (its id record), which is not rebuilt.
package app.config.core;

/**
 * One device id record.
 */
public class ConfigEntry {
    public final String id;

    public ConfigEntry(String id) {
        this.id = id;
    }
}
