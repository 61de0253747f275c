/*
 * Describes the device to the parsers: locale settings, storage path, tablet flag and device type.
 */
package com.alnolin.main.common.api.config;

public interface DeviceConfigProvider {

    String getLocale();
    String[] getSupportedLocales();
    String getExtensionsStoragePath();
    boolean isTablet();
    String getDeviceType();

}
