/*
 * Declares one action, setDeviceInformation, which takes no arguments and returns nothing.
 */
package com.gallara.mobileapp.util;

public interface DeviceRegistration {
    void setDeviceInformation();
}
