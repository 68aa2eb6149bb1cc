// Stand-in for the MTA statistics SDK's event types (analytics are not rebuilt).
package fP495;

public enum kM4 {
    NETWORK_DETECTOR
}
