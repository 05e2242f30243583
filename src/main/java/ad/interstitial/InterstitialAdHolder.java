/*
 * Pairs a loaded interstitial ad with the request options it came from. The ad field can be null
 * and can be reassigned, while the options stay fixed.
 */
package ad.interstitial;

import com.kwad.sdk.api.KsInterstitialAd;

import ad.request.AdRequestOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialAdHolder {
    
    public KsInterstitialAd ad;
    
    @NotNull public final AdRequestOptions options;


    public InterstitialAdHolder(@Nullable KsInterstitialAd ad, @NotNull AdRequestOptions options) {
        this.ad = ad;
        this.options = options;
    }
}
