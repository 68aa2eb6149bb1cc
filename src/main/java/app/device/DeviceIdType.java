/*
 * Lists four kinds of device identifier, EMPTY among them.
 */
package app.device;

public enum DeviceIdType {
    IMEI,
    UDID,
    SN,
    EMPTY
}
