// Stand-in for the MSA device-id SDK's Lenovo provider (device-id SDKs are not rebuilt): it keeps the ids its connection reads and reports them to a listener.
package com.bun.miitmdid.provider.lenovo;

public class LenovoProvider {

    public interface ResultListener {
        void onIdsRead(boolean support, String oaid, String vaid, String aaid);
    }

    private ResultListener listener;
    private boolean support;
    private String oaid = "";
    private String vaid = "";
    private String aaid = "";

    public static boolean access$002(LenovoProvider provider, boolean support) {
        provider.support = support;
        return support;
    }

    public static String access$102(LenovoProvider provider, String oaid) {
        provider.oaid = oaid;
        return oaid;
    }

    public static String access$202(LenovoProvider provider, String vaid) {
        provider.vaid = vaid;
        return vaid;
    }

    public static String access$302(LenovoProvider provider, String aaid) {
        provider.aaid = aaid;
        return aaid;
    }

    public void returnCallResult() {
        if (listener != null) {
            listener.onIdsRead(support, oaid, vaid, aaid);
        }
    }
}
