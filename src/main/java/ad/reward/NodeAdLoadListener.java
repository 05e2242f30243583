/*
 * Adapts RewardVideoLoadCallback results to the caller's RewardAdLoadListener. Failures pass
 * through with the same code and message, and a loaded RewardVideoWrapper is wrapped in a
 * RewardAdWrapper together with the options.
 */
package ad.reward;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ad.gdt.rewardvideo.RewardVideoLoadCallback;
import ad.gdt.rewardvideo.RewardVideoWrapper;
import ad.request.AdRequestOptions;

public final class NodeAdLoadListener implements RewardVideoLoadCallback {
    public final RewardAdLoadListener listener;
    public final AdRequestOptions options;

    @Override
    public void onFail(int code, @NotNull String message) {
        this.listener.onError(code, message);
    }

    @Override
    public void onLoaded(@NotNull RewardVideoWrapper adNode) {
        Objects.requireNonNull(adNode, "adNode");
        // The node ad goes in the second slot with the others null, so RewardAdWrapper.showAd
        // takes the node path only.
        this.listener.onAdLoaded(new RewardAdWrapper(null, adNode, null, this.options));
    }

    public NodeAdLoadListener(RewardAdLoadListener listener, AdRequestOptions options) {
        this.listener = listener;
        this.options = options;
    }
}
