/*
 * Holds fixed ad ids and one mutable setting, threshold, which starts at the default and is
 * reloaded from Prefs by refresh.
 */
package app.config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.Prefs;

/**
 * Ad ids of the app and the share of TT banners in the support dialog. Kuaishou ids are position
 * ids, so they are numbers.
 */
public final class AdConfig {
    public static final String ttSplashId = "YOUR_TT_SPLASH_ID";
    public static final String gdtSplashId = "YOUR_GDT_SPLASH_ID";
    public static final String ksSplashId = "5000000001";

    /**
     * The list is wrapped unmodifiable, so every caller of getFallbackIds gets the same list and
     * none can change it.
     */
    private static final List<String> fallbackIds =
            Collections.unmodifiableList(Arrays.asList("5000000002", "5000000003"));

    private static final int DEFAULT_THRESHOLD = 50;

    /**
     * A roll of 0..99 at or below this value takes the TT banner, any other roll the normal one.
     */
    public static int threshold = DEFAULT_THRESHOLD;

    /**
     * Reads the threshold again from the stored settings; without one it is the default.
     */
    public static void refresh() {
        // Prefs returns an Integer here because the default is an Int; a value stored under this
        // key with another type throws.
        threshold = (Integer) Prefs.get("key_banner_threshold", DEFAULT_THRESHOLD);
    }

    /**
     * Kuaishou reward ids the caches fall back to.
     */
    public static List<String> getFallbackIds() {
        return fallbackIds;
    }
}
