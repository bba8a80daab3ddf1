package com.quaderex.jiveskins;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
