/*
 * Names the two device classes as string keys, phone then tablet.
 */
package com.alnolin.main.common.model.key;

public class ConfigKeys {
    public static final String[] DEVICE_KEYS = { "smartphone", "tablet"};
}
