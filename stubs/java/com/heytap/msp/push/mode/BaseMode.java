// Stand-in for the OPPO push SDK's message base type (push is not rebuilt).
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    public abstract int getType();
}
