/*
 * Picks and caches one pusher subclass from ROM checks, which are tried in a fixed order so the
 * first match wins.
 */
package app.push2;

import huawei.HuaweiPusher;
import meizu.MeizuPusher;
import oppo.OppoPusher;
import util.rom.RomUtil;
import vivo.VivoPusher;
import xiaomi.XiaomiPusher;

/**
 * 根据是否华为、mi等厂商生产的手机初始化
 *
 */
public class PusherFactory {


    public static BasePusher instance;

    public static BasePusher getInstance() {
        if (instance != null) {
            return instance;
        }
        if (RomUtil.isOppo()) {
            instance = new OppoPusher();
        } else if (RomUtil.isEmui()) {
            instance = new HuaweiPusher();
        } else if (RomUtil.isVivo()) {
            instance = new VivoPusher();
        } else if (RomUtil.isMiui()) {
            instance = new XiaomiPusher();
        } else if (RomUtil.isFlyme()) {
            instance = new MeizuPusher();
        }


        // Stays null when no check matches, so later calls repeat the checks.
        return instance;
    }

}
