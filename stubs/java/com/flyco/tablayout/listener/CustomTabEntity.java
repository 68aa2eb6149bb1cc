// Stand-in for FlycoTabLayout's tab description.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();
}
