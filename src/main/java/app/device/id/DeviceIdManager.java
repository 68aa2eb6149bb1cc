/*
 * Hands out device identifiers and passes encrypt, decrypt and stored-value lookups to helper
 * classes, all through one shared application context. getUuid looks for a UUID in the in-memory
 * UuidStore, then in shared preferences, and otherwise creates and saves a new one.
 * getDeviceIdPair serves a primary/secondary pair from the CacheManager cache and reads a fresh
 * pair through DeviceInfoCollector when either half is empty. resolveDeviceIdentity builds a
 * StaticDeviceIdProvider from two keys and lets the provider's fallback chain choose the
 * identifier. appContext stays null until initContext runs, and it is passed on to the helpers
 * unchecked.
 */
package app.device.id;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.device.DeviceIdentity;
import app.device.cache.CacheManager;
import app.device.crypto.CryptoStore;
import app.device.hash.SerialDeriver;
import app.device.info.DeviceInfoReader;
import app.device.info.UuidStore;
import app.device.prefs.PrefsHelper;

import java.util.UUID;

/**
 * 设备id管理者
 */
public class DeviceIdManager {
    public static DeviceIdManager instance;
    public Context appContext;

    /**
     * The first non-null context is kept, and later calls do nothing once one is stored.
     */
    public void initContext(Context context) {
        if (this.appContext == null) {
            this.appContext = context;
        }
    }

    /**
     * With fallback false this returns an empty string and never touches a store. Otherwise the
     * lookup order is memory, then the "global_v2" prefs entry "uuid", then a random UUID with its
     * dashes removed (32 hex characters), which is written to prefs.
     */
    public String getUuid(boolean fallback) {
        if (!fallback) {
            return "";
        }

        String v = UuidStore.getUuid();
        if (TextUtils.isEmpty(v)) {
            v = PrefsHelper.getString(appContext, "global_v2", "uuid", "");
            if (TextUtils.isEmpty(v)) {
                v = UUID.randomUUID().toString().replace("-", "");
                PrefsHelper.putString(appContext, "global_v2", "uuid", v);
            }
            // The value is cached in memory whether it came from prefs or was just generated, so
            // later calls skip prefs.
            UuidStore.setUuid(v);
        }

        return v;
    }

    public String decryptValue(String primaryKey, String secondaryKey) {
        return CryptoStore.decrypt(appContext, primaryKey, secondaryKey);
    }

    public String encryptValue(String key1, String key2) {
        return CryptoStore.encrypt(appContext, key1, key2);
    }

    public String decryptStaticValue(String key1, String key2) {
        return DeviceInfoUtil.loadFallbackValue(key1, key2);
    }

    public String encryptStaticValue(String key1, String key2) {
        return DeviceInfoUtil.loadStoredValue(key1, key2);
    }

    public DeviceIdentity resolveDeviceIdentity(String key1, String key2) {
        return new StaticDeviceIdProvider(key1, key2).resolveDeviceId(appContext);
    }

    /**
     * Returns ("", "") when DeviceInfoReader.useIdPair refuses. The cached halves are reused only
     * if both are non-empty; if either is empty, a new pair is read and both cache fields are
     * overwritten.
     */
    public Pair<String, String> getDeviceIdPair(String key1, String key2) {
        if (DeviceInfoReader.useIdPair(key1, key2)) {
            String primaryId = CacheManager.getInstance().getDeviceIdCache().getPrimaryId();
            String secondaryId = CacheManager.getInstance().getDeviceIdCache().getSecondaryId();
            if (TextUtils.isEmpty(primaryId) || TextUtils.isEmpty(secondaryId)) {
                Pair<String, String> idPair = DeviceInfoCollector.readIdPair(appContext);
                CacheManager.getInstance().getDeviceIdCache().setPrimaryId((String) idPair.first);
                CacheManager.getInstance().getDeviceIdCache().setSecondaryId((String) idPair.second);
                return idPair;
            }
            return new Pair<>(primaryId, secondaryId);
        }
        return new Pair<>("", "");
    }

    /**
     * The null check and the creation share one class lock, so concurrent first calls build a
     * single instance.
     */
    public static DeviceIdManager getInstance() {
        synchronized (DeviceIdManager.class) {
            if (instance == null) {
                instance = new DeviceIdManager();
            }
        }

        return instance;
    }

    /**
     * Provider whose getters and flags all go to DeviceInfoReader with the two keys given at
     * construction.
     */
    public static class StaticDeviceIdProvider extends DeviceIdProvider {
        public String primaryKey;
        public String secondaryKey;

        public StaticDeviceIdProvider(String key1, String key2) {
            this.primaryKey = key1;
            this.secondaryKey = key2;
        }

        @Override
        public String getUdid() {
            return DeviceInfoReader.getUdid(primaryKey, secondaryKey);
        }

        @Override
        public String getImei() {
            return DeviceInfoReader.getImei(primaryKey, secondaryKey);
        }

        @Override
        public String getSerialNumber() {
            return DeviceInfoReader.getSerialNumber(primaryKey, secondaryKey);
        }

        @Override
        public int getSourceFlags() {
            // Flag bits are derived UDID 4, IMEI 2 and serial 1. For example, with IMEI and serial
            // enabled the result is 2 | 1 = 3. The "| 0" adds nothing.
            return (DeviceInfoReader.useDerivedUdid(primaryKey, secondaryKey) ? 4 : 0) | 0 | (DeviceInfoReader.useImei(primaryKey, secondaryKey) ? 2 : 0) | (DeviceInfoReader.useSerial(primaryKey, secondaryKey) ? 1 : 0);
        }

        @Override
        public String deriveFromSerial(String serialNumber) {
            return SerialDeriver.getInstance().derive(serialNumber);
        }
    }
}
