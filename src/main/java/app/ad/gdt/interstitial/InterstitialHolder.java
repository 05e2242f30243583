/*
 * Pairs a GDT interstitial ad, which may be null, with the options that requested it and a close
 * target that starts null and is assigned after construction.
 */
package app.ad.gdt.interstitial;

import ad.request.AdRequestOptions;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialHolder {
    public UnifiedInterstitialAD ad;
    public InterstitialCloseTarget closeTarget;
    public final AdRequestOptions options;

    public InterstitialHolder(@Nullable UnifiedInterstitialAD ad, @NotNull AdRequestOptions options) {
        this.ad = ad;
        this.options = options;
    }
}
