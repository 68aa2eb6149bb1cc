/*
 * Identifies the device's Android ROM by probing system properties in a fixed order, then falling
 * back to Build.DISPLAY and then Build.MANUFACTURER. isRom caches the result in romType, and the
 * is* helpers compare against it. getRomName repeats the probes on every call and returns a
 * display name. Both record the matching property value in lastProp.
 */
package util.rom;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtil {

    // Cached ROM type, detected on first use
    public static String romType = null;
    // Value of the system property that identified the ROM
    public static String lastProp;

    /**
     * Both labels are accepted because the fallback sets romType to the upper-cased manufacturer,
     * e.g. "XIAOMI" on a device without the MIUI property.
     */
    public static boolean isMiui() {
        return isRom("MIUI") || isRom("XIAOMI");
    }

    public static boolean isFlyme() {
        return isRom("FLYME") || isRom("MEIZU");
    }

    public static boolean isEmui() {
        return isRom("EMUI") || isRom("HUAWEI");
    }

    public static boolean isOppo() {
        return isRom("OPPO") || isRom("OPPO");
    }

    public static boolean isVivo() {
        return isRom("VIVO") || isRom("VIVO");
    }

    /**
     * Probes run in the same order as in isRom, and the first non-empty property wins, so a device
     * reporting two of them is named by the earlier one.
     */
    public static String getRomName() {

        String value = null;

        if (!TextUtils.isEmpty(value = getSystemProperty("ro.miui.ui.version.name"))) {
            lastProp = value;
            return "小米";
        } else if (!TextUtils.isEmpty(value = getSystemProperty("ro.build.version.emui"))) {
            lastProp = value;
            return "华为";
        } else if (!TextUtils.isEmpty(value = getSystemProperty("ro.build.version.opporom"))) {
            lastProp = value;
            return "OPPO";
        } else if (!TextUtils.isEmpty(value = getSystemProperty("ro.vivo.os.version"))) {
            lastProp = value;
            return "VIVO";
        } else if (!TextUtils.isEmpty(value = getSystemProperty("ro.smartisan.version"))) {
            lastProp = value;
            return "锤子";
        } else {
            // Reached only when no probed property is set. The display string is then searched
            // case-insensitively for FLYME.
            value = Build.DISPLAY;

            lastProp = value;
            if (value.toUpperCase().contains("FLYME")) {
                return "魅族";
            } else {
                lastProp = "unknown";
                // For a manufacturer that is not recognised, the upper-cased name itself is
                // returned, so "acme" yields "ACME".
                value = Build.MANUFACTURER.toUpperCase();
                if (TextUtils.equals(value, "SAMSUNG")) {
                    return "三星";
                }
            }
        }

        return value;
    }


    public static boolean isRom(String rom) {
        // The first call fixes romType for the life of the process, and later calls only compare
        // against it.
        if (romType != null) return romType.equals(rom);
        String value;

        if (!TextUtils.isEmpty(value = getSystemProperty("ro.miui.ui.version.name"))) {
            romType = "MIUI";
            lastProp = value;
        } else if (!TextUtils.isEmpty(value = getSystemProperty("ro.build.version.emui"))) {
            romType = "EMUI";
            lastProp = value;
        } else if (!TextUtils.isEmpty(value = getSystemProperty("ro.build.version.opporom"))) {
            romType = "OPPO";
            lastProp = value;
        } else if (!TextUtils.isEmpty(value = getSystemProperty("ro.vivo.os.version"))) {
            romType = "VIVO";
            lastProp = value;
        } else if (!TextUtils.isEmpty(value = getSystemProperty("ro.smartisan.version"))) {
            romType = "SMARTISAN";
            lastProp = value;
        } else {
            value = Build.DISPLAY;
            lastProp = value;


            if (value.toUpperCase().contains("FLYME")) {
                romType = "FLYME";
            } else {
                lastProp = "unknown";
                value = Build.MANUFACTURER.toUpperCase();
                // Here romType becomes the upper-cased manufacturer, so isRom("SAMSUNG") is true
                // on such a device.
                romType = value;
            }
        }

        return romType.equals(rom);
    }


    /**
     * Runs the getprop shell command and returns the first line of its output. An empty line is
     * treated as absent by the callers. It returns null when the output ends without a line, or
     * after logging an IOException.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("RomUtil", "Unable to read prop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }
}
