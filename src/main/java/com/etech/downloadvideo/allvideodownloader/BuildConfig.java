package com.etech.downloadvideo.allvideodownloader;

/** What the Android build would generate for this package. */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
