package com.vk.id.common;

/**
 * Automatically generated class that contains the build information of the library.
 */
public final class BuildConfig {
    /**
     * The build type.
     */
    public static final String BUILD_TYPE = "release";
    /**
     * The build number of the build system.
     */
    public static final Integer CI_BUILD_NUMBER = 35;
    /**
     * The build type of the build system.
     */
    public static final String CI_BUILD_TYPE = "";
    /**
     * Whether this is a debug build.
     */
    public static final boolean DEBUG = false;
    /**
     * The package name of the library.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.vk.id.common";
    /**
     * The version name of the library.
     */
    public static final String VKID_VERSION_NAME = "2.2.0";
    /**
     * The time the library was built, in epoch milliseconds.
     */
    public static final Long VKID_BUILD_TIME = 1724751898913L;
}
