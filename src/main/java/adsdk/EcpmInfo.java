package adsdk;

/**
 * The price and ad slot of the ad that was shown, reported with the ad event.
 */
public class EcpmInfo {
    public String ecpm;
    public String codeSlotId;

    public EcpmInfo() {
    }

    public EcpmInfo(String ecpm, String codeSlotId) {
        this.ecpm = ecpm;
        this.codeSlotId = codeSlotId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getCodeSlotId() {
        return codeSlotId;
    }
}
