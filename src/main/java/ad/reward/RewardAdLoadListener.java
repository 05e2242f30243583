/*
 * Receives the outcome of a rewarded-video load: a wrapped ad, or an error code and message.
 */
package ad.reward;

import org.jetbrains.annotations.NotNull;

public interface RewardAdLoadListener {
    void onAdLoaded(@NotNull RewardAdWrapper adWrapper);
    void onError(int code, @NotNull String message);
}
