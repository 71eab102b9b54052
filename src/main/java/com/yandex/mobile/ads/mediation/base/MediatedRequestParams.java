/*
 * Reads one request's settings on demand from the two maps it is given, and keeps no parsed
 * copies. Sizes from the local extras are typed values. Server values are strings parsed to int on
 * every call. Optional values come back as null, while the two native options fall back to fixed
 * defaults.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * The parameters of one mediated request. The ad unit id, the fallback banner size and the native
 * ad options come from the server extras (strings); the banner size the app asks for comes from
 * the local extras.
 */
public class MediatedRequestParams {
    /**
     * Keys differ between the two maps: the app's size is under "width"/"height" in the local
     * extras, and the fallback is under "ad_width"/"ad_height" in the server extras.
     */
    private static final String AD_UNIT_ID = "ad_unit_id";
    private static final String AD_WIDTH = "width";
    private static final String AD_HEIGHT = "height";
    private static final String FALLBACK_AD_WIDTH = "ad_width";
    private static final String FALLBACK_AD_HEIGHT = "ad_height";
    private static final String AD_CHOICES_PLACEMENT = "ad_choices_placement";
    private static final String MEDIA_ASPECT_RATIO = "media_aspect_ratio";
    // NativeAdOptions.ADCHOICES_TOP_RIGHT and NATIVE_MEDIA_ASPECT_RATIO_ANY.
    private static final int DEFAULT_AD_CHOICES_PLACEMENT = 1;
    private static final int DEFAULT_MEDIA_ASPECT_RATIO = 1;

    @NonNull
    private final Map<String, Object> localExtras;
    @NonNull
    private final Map<String, String> serverExtras;

    public MediatedRequestParams(@NonNull final Map<String, Object> localExtras,
                                 @NonNull final Map<String, String> serverExtras) {
        this.localExtras = localExtras;
        this.serverExtras = serverExtras;
    }

    @Nullable
    public String getAdUnitId() {
        return serverExtras.get(AD_UNIT_ID);
    }

    @Nullable
    public Integer getAdWidth() {
        // The local value is cast, not parsed, so the app must store an Integer here; a String
        // such as "320" would throw ClassCastException.
        return (Integer) localExtras.get(AD_WIDTH);
    }

    @Nullable
    public Integer getAdHeight() {
        return (Integer) localExtras.get(AD_HEIGHT);
    }

    @Nullable
    public Integer getFallbackAdWidth() {
        // Unlike the local size, this is parsed from text, so "728" becomes 728. The banner test
        // expects this pair to be used only when the local pair is incomplete.
        return parseServerInt(FALLBACK_AD_WIDTH);
    }

    @Nullable
    public Integer getFallbackAdHeight() {
        return parseServerInt(FALLBACK_AD_HEIGHT);
    }

    public int getAdChoicesPlacement() {
        final Integer placement = parseServerInt(AD_CHOICES_PLACEMENT);
        // Only an absent key gives the default. A present but non-numeric value throws instead of
        // falling back.
        return placement != null ? placement : DEFAULT_AD_CHOICES_PLACEMENT;
    }

    public int getMediaAspectRatio() {
        final Integer ratio = parseServerInt(MEDIA_ASPECT_RATIO);
        return ratio != null ? ratio : DEFAULT_MEDIA_ASPECT_RATIO;
    }

    // A value that is not a number throws NumberFormatException, which the adapters report as an
    // internal error.
    @Nullable
    private Integer parseServerInt(@NonNull final String key) {
        final String value = serverExtras.get(key);
        // Integer.valueOf takes an optional sign but no surrounding spaces, so "-5" parses to -5
        // while " 90" throws.
        return value != null ? Integer.valueOf(value) : null;
    }
}
