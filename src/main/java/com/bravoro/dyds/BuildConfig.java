package com.bravoro.dyds;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
