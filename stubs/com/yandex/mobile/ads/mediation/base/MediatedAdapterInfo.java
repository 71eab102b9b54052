/*
 * Takes its three strings through a public constructor, whereas the Yandex Mobile Ads SDK builds
 * this class with MediatedAdapterInfo.Builder.
 */
package com.yandex.mobile.ads.mediation.base;

/** Stand-in for the ad SDK's description of a mediation adapter. */
public class MediatedAdapterInfo {
    private final String networkName;
    private final String adapterVersion;
    private final String networkSdkVersion;

    public MediatedAdapterInfo(String networkName, String adapterVersion, String networkSdkVersion) {
        this.networkName = networkName;
        this.adapterVersion = adapterVersion;
        this.networkSdkVersion = networkSdkVersion;
    }

    @Override
    public String toString() {
        return networkName + " adapter " + adapterVersion + ", SDK " + networkSdkVersion;
    }
}
