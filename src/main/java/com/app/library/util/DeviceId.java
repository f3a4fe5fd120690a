/*
 * Builds a UUID-formatted identifier from Build fields: the high half from the hash of many
 * concatenated device values, the low half from the fingerprint's hash.
 */
package com.app.library.util;

import android.os.Build;

import java.util.UUID;

/**
 * 由设备的硬件信息生成的设备标识，同一设备上不变
 */
public class DeviceId {

    public static String deviceId() {
        String info = "35" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.DISPLAY + Build.HOST
                + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER;
        // Each half holds only a 32-bit String.hashCode widened to long.
        return new UUID(info.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }
}
