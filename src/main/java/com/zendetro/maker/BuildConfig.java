package com.zendetro.maker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
