// Stand-in for the MTA statistics SDK's event types (analytics are not rebuilt).
package com.tencent.wxop.stat.event;

public enum EventType {
    NETWORK_DETECTOR
}
