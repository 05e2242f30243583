/*
 * RewardListener calls onLoaded from onADLoad and onFail from onError, passing the SDK error's
 * code and message unchanged.
 */
package ad.gdt.rewardvideo;

import org.jetbrains.annotations.NotNull;

/**
 * Receives a GDT reward video load result: the wrapper, or an error code with its message.
 */
public interface RewardVideoLoadCallback {
    void onFail(int code, @NotNull String message);

    void onLoaded(@NotNull RewardVideoWrapper wrapper);
}
