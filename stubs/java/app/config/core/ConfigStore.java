// Stand-in for part of a device-id SDK (its in-memory record), which is not rebuilt.
package app.config.core;

/**
 * The id record of this process, once one is known.
 */
public class ConfigStore {
    public ConfigEntry entry;
}
