// Stand-in for AndroidAutoSize's marker that an activity keeps the system density (no scaling is done here).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
