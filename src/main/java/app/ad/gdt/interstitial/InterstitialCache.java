/*
 * Process-wide static slots for the GDT interstitial ad and its current holder.
 */
package app.ad.gdt.interstitial;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialCache {
    public static UnifiedInterstitialAD ad;
    public static InterstitialHolder current;
}
