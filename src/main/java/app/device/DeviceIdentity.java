/*
 * Pairs an identifier string with its DeviceIdType. Both fields are public, so callers can change
 * them without the getters.
 */
package app.device;

public class DeviceIdentity {

    public String value;
    public DeviceIdType type;

    public DeviceIdentity(DeviceIdType type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public DeviceIdType getType() {
        return type;
    }

}
