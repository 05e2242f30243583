/*
 * Pairs a loaded full-screen video ad with the options of its request. Both fields are set once in
 * the constructor and never change.
 */
package ad.video;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import ad.request.AdRequestOptions;

import org.jetbrains.annotations.NotNull;

public final class FullScreenVideoAdHolder {
    
    @NotNull public final KsFullScreenVideoAd ad;
    
    @NotNull public final AdRequestOptions options;


    public FullScreenVideoAdHolder( @NotNull KsFullScreenVideoAd ksVideoAd,@NotNull AdRequestOptions options) {
        this.ad = ksVideoAd;
        this.options = options;
    }
}
