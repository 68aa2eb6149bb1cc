/*
 * Chooses one device identifier through a fixed priority chain, which subclasses feed through
 * abstract getters and a bit mask of enabled sources. resolveDeviceId tries the subclass's UDID,
 * then its IMEI, then its serial number. When none of these is available, it falls to
 * resolveWithFallback or resolveByFlags, depending on whether a stored serial exists. The final
 * getCached helpers share the DeviceIdCache held by CacheManager. Each one reads the cache, fills
 * it from DeviceInfoCollector or CryptoKeys when it is empty, and reads it again, so collection
 * repeats only until a non-empty value is cached.
 */
package app.device.id;

import android.content.Context;
import android.text.TextUtils;

import app.device.DeviceIdentity;
import app.device.DeviceIdType;
import app.device.cache.CacheManager;
import app.device.cache.DeviceIdCache;
import app.device.crypto.CryptoKeys;

/**
 * 设备id提供者
 */
public abstract class DeviceIdProvider {

    public abstract String getUdid();

    public abstract String getImei();

    public abstract String getSerialNumber();

    public abstract String deriveFromSerial(String str);

    // bit 1: serial number, bit 2: IMEI, bit 4: UDID derived from the serial number
    public abstract int getSourceFlags();

    /**
     * Returns the value read back from the cache after setting it. An empty result leaves the
     * cache empty, so the next call collects again.
     */
    public final String getCachedGuid() {
        String guid = CacheManager.getInstance().getDeviceIdCache().getGuid();
        if (TextUtils.isEmpty(guid)) {
            CacheManager.getInstance().getDeviceIdCache().setGuid(DeviceInfoCollector.readGuid());
            guid = CacheManager.getInstance().getDeviceIdCache().getGuid();
        }
        return guid;
    }

    public final String getCachedImei(Context context) {
        String imei = CacheManager.getInstance().getDeviceIdCache().getImei();
        if (TextUtils.isEmpty(imei)) {
            CacheManager.getInstance().getDeviceIdCache().setImei(DeviceInfoCollector.readImei(context));
            imei = CacheManager.getInstance().getDeviceIdCache().getImei();
        }
        return imei;
    }

    public final String getSerialFromContext(Context context) {
        String serial = CacheManager.getInstance().getDeviceIdCache().getSerial();
        if (TextUtils.isEmpty(serial)) {
            CacheManager.getInstance().getDeviceIdCache().setSerial(DeviceInfoCollector.readSerial(context));
            serial = CacheManager.getInstance().getDeviceIdCache().getSerial();
        }
        return serial;
    }

    /**
     * As a side effect, loads the stored serial into the cache when it is absent. The result tells
     * whether the cache holds a non-empty stored serial afterwards.
     */
    public final boolean hasStoredSerial() {
        DeviceIdCache cache = CacheManager.getInstance().getDeviceIdCache();
        if (TextUtils.isEmpty(cache.getStoredSerial())) {
            cache.setStoredSerial(CryptoKeys.loadStoredSerial());
        }
        return !TextUtils.isEmpty(cache.getStoredSerial());
    }

    public DeviceIdentity resolveDeviceId(Context context) {
        String udid = getUdid();
        if (!TextUtils.isEmpty(udid)) {
            return new DeviceIdentity(DeviceIdType.UDID, udid);
        }
        String imei = getImei();
        if (!TextUtils.isEmpty(imei)) {
            return new DeviceIdentity(DeviceIdType.IMEI, imei);
        }
        // Evaluated once here, because both the serial branch and the final choice of fallback
        // depend on it.
        boolean hasStoredSerial = hasStoredSerial();
        String serialNumber = getSerialNumber();
        if (!TextUtils.isEmpty(serialNumber)) {
            // With a stored serial, the raw serial is returned as SN. Without one, it goes through
            // deriveFromSerial and is reported as UDID.
            return hasStoredSerial ? new DeviceIdentity(DeviceIdType.SN, serialNumber) : new DeviceIdentity(DeviceIdType.UDID, deriveFromSerial(serialNumber));
        }
        return hasStoredSerial ? resolveWithFallback(getSourceFlags(), context) : resolveByFlags(getSourceFlags(), context);
    }

    /**
     * Any non-zero mask tries the cached GUID first, even with bit 4 clear: a mask of 1 still
     * returns an available GUID as UDID. IMEI follows if bit 2 is set. Bit 1 returns SN even when
     * the serial is empty. EMPTY carries the last value read.
     */
    public final DeviceIdentity resolveWithFallback(int i, Context context) {
        String str = "";
        if (i != 0 && (str = getCachedGuid()) != null && !TextUtils.isEmpty(str)) {
            return new DeviceIdentity(DeviceIdType.UDID, str);
        }
        if ((i & 2) != 0 && (str = getCachedImei(context)) != null && !TextUtils.isEmpty(str)) {
            return new DeviceIdentity(DeviceIdType.IMEI, str);
        }
        if ((i & 1) != 0) {
            return new DeviceIdentity(DeviceIdType.SN, getSerialFromContext(context));
        }
        return new DeviceIdentity(DeviceIdType.EMPTY, str);
    }

    /**
     * Bits 4 and 1 together return a UDID derived from the context serial, without checking it for
     * emptiness. Otherwise, bit 1 returns a non-empty serial as SN, and bit 2 returns the cached
     * IMEI unchecked. For example, a mask of 3 with an empty serial yields IMEI, while a mask of 4
     * alone yields EMPTY with "".
     */
    public final DeviceIdentity resolveByFlags(int i, Context context) {
        String serial = "";
        if ((i & 4) != 0 && (i & 1) != 0) {
            return new DeviceIdentity(DeviceIdType.UDID, deriveFromSerial(getSerialFromContext(context)));
        }
        if ((i & 1) != 0) {
            String serialFromContext = getSerialFromContext(context);
            if (!TextUtils.isEmpty(serialFromContext)) {
                return new DeviceIdentity(DeviceIdType.SN, serialFromContext);
            }
            serial = serialFromContext;
        }
        if ((i & 2) != 0) {
            return new DeviceIdentity(DeviceIdType.IMEI, getCachedImei(context));
        }
        return new DeviceIdentity(DeviceIdType.EMPTY, serial);
    }
}
