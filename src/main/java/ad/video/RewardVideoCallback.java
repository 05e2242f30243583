/*
 * Receives the outcome of a rewarded video load started by RewardVideoLoader.
 */
package ad.video;

import org.jetbrains.annotations.NotNull;

public interface RewardVideoCallback {
    void onLoadError(int code, @NotNull String msg);
    void onAdLoaded(@NotNull RewardVideoAdHolder adHolder);
}
