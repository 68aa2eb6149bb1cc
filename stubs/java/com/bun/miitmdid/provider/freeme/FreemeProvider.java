// Stand-in for the MSA device-id SDK's Freeme provider (device-id SDKs are not rebuilt): it keeps the ids its connection reads and reports them to a listener.
package com.bun.miitmdid.provider.freeme;

public class FreemeProvider {

    public interface ResultListener {
        void onIdsRead(boolean support, String oaid, String vaid, String aaid);
    }

    private final String packageName;
    private ResultListener listener;
    private boolean support;
    private String oaid = "";
    private String vaid = "";
    private String aaid = "";

    public FreemeProvider(String packageName) {
        this.packageName = packageName;
    }

    public static boolean access$002(FreemeProvider provider, boolean support) {
        provider.support = support;
        return support;
    }

    public static String access$100(FreemeProvider provider) {
        return provider.packageName;
    }

    public static String access$202(FreemeProvider provider, String oaid) {
        provider.oaid = oaid;
        return oaid;
    }

    public static String access$302(FreemeProvider provider, String vaid) {
        provider.vaid = vaid;
        return vaid;
    }

    public static String access$402(FreemeProvider provider, String aaid) {
        provider.aaid = aaid;
        return aaid;
    }

    public void returnCallResult() {
        if (listener != null) {
            listener.onIdsRead(support, oaid, vaid, aaid);
        }
    }
}
