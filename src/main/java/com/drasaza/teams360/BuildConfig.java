package com.drasaza.teams360;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
