package com.alnolin;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
