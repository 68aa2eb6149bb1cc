/*
 * Wraps the SmAntiFraud SDK in a lazily created singleton. init builds the SDK options, excludes
 * several data categories and creates the SDK with the context from RuntimeData. getDeviceId then
 * reads the identifier straight from the SDK.
 */
package app.device2;

import com.app.model.RuntimeData;
import com.ishumei.smantifraud.SmAntiFraud;

import java.util.HashSet;
import java.util.Set;

public class DeviceGuard {

    private DeviceGuard() {
    }

    public static DeviceGuard getInstance() {
        return InstanceHolder.instance;
    }

    public void init(String organization, String appId, String publicKey) {
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(organization);
        option.setAppId(appId);
        option.setPublicKey(publicKey);

        //手动关闭首次收集
        Set<String> notCollect = new HashSet<>();
        // Each string names a data category that the SDK is configured not to gather.
        notCollect.add("imei");
        notCollect.add("apps");
        notCollect.add("riskapp");
        notCollect.add("adid");
        notCollect.add("sensor");

        option.setNotCollect(notCollect);
        // Uses the shared RuntimeData context, so that context must already be set when init runs.
        SmAntiFraud.create(RuntimeData.getInstance().getContext(), option);
    }

    public String getDeviceId(){
        return SmAntiFraud.getDeviceId();
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates exactly one instance even under concurrent first calls.
     */
    private static class InstanceHolder {
        static DeviceGuard instance = new DeviceGuard();
    }
}
