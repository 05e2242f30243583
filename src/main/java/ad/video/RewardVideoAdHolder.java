/*
 * Pairs a loaded rewarded video ad with the options of its request; both fields are fixed at
 * construction.
 */
package ad.video;

import com.kwad.sdk.api.KsRewardVideoAd;

import ad.request.AdRequestOptions;

import org.jetbrains.annotations.NotNull;

public final class RewardVideoAdHolder {

    @NotNull public final KsRewardVideoAd ad;

    @NotNull public final AdRequestOptions options;

    public RewardVideoAdHolder(@NotNull KsRewardVideoAd ksVideoAd, @NotNull AdRequestOptions options) {
        this.ad = ksVideoAd;
        this.options = options;
    }
}
