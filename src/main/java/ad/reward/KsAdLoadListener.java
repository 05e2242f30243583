/*
 * Adapts RewardVideoCallback results to the caller's RewardAdLoadListener. Errors pass through
 * unchanged, and a loaded holder is wrapped in a RewardAdWrapper that carries this holder and the
 * options.
 */
package ad.reward;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ad.request.AdRequestOptions;
import ad.video.RewardVideoAdHolder;
import ad.video.RewardVideoCallback;

public final class KsAdLoadListener implements RewardVideoCallback {
    public final RewardAdLoadListener listener;
    public final AdRequestOptions options;

    @Override
    public void onLoadError(int code, @NotNull String message) {
        this.listener.onError(code, message);
    }

    @Override
    public void onAdLoaded(@NotNull RewardVideoAdHolder adHolder) {
        Objects.requireNonNull(adHolder, "adHolder");
        // Slot order is TT ad, node ad, then this holder; RewardAdWrapper.showAd plays whichever
        // slots are non-null, so only the holder is shown.
        this.listener.onAdLoaded(new RewardAdWrapper(null, null, adHolder, this.options));
    }

    public KsAdLoadListener(RewardAdLoadListener listener, AdRequestOptions options) {
        this.listener = listener;
        this.options = options;
    }
}
