/*
 * Supplies the application singleton set in LegoApplication.onCreate through the Provider
 * interface.
 */
package com.alnolin.main.common.app;

import com.alnolin.main.common.api.internal.Provider;

public class AppProvider implements Provider<LegoApplication> {
    @Override
    public LegoApplication get() {
        return LegoApplication.get();
    }
}
