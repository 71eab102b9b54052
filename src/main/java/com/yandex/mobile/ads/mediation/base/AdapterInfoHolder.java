/*
 * Supplies the fixed network name and versions that every adapter reports as its info.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

/**
 * The network's name and the versions of the adapters and of the AdMob SDK they are built on.
 */
public class AdapterInfoHolder {
    private static final String NETWORK_NAME = "AdMob";
    private static final String NETWORK_SDK_VERSION = "17.2.1";
    private static final String ADAPTER_VERSION = NETWORK_SDK_VERSION + ".0";

    @NonNull
    public static MediatedAdapterInfo createAdapterInfo() {
        return new MediatedAdapterInfo(NETWORK_NAME, ADAPTER_VERSION, NETWORK_SDK_VERSION);
    }
}
