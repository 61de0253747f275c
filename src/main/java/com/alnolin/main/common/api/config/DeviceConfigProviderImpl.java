/*
 * Answers device queries from values read once from the application at construction, so an
 * existing instance does not see later changes to locale or tablet status.
 */
package com.alnolin.main.common.api.config;

import com.alnolin.main.common.app.LegoApplication;
import com.alnolin.main.common.model.Locale;
import com.alnolin.main.common.model.key.ConfigKeys;
import com.alnolin.util.LocaleUtil;

public class DeviceConfigProviderImpl implements DeviceConfigProvider {

    private static final String STORAGE_PATH = "";

    private final LegoApplication app = LegoApplication.get();
    private boolean isTablet;
    private String locale;

    public DeviceConfigProviderImpl() {
        isTablet = app.isTablet();
        locale = LocaleUtil.getLocaleLanguage(app);
    }

    @Override
    public String getDeviceType() {
        // Index 1 of the device keys is used for tablets and index 0 otherwise, so that array
        // needs at least two entries.
        return isTablet ? ConfigKeys.DEVICE_KEYS[1] : ConfigKeys.DEVICE_KEYS[0];
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public String[] getSupportedLocales() {
        return Locale.SUPPORTED;
    }

    @Override
    public boolean isTablet() {
        return isTablet;
    }

    @Override
    public String getExtensionsStoragePath() {
        return STORAGE_PATH;
    }
}
