/*
 * GdtRewardVideoLoader builds the wrapper before loading, so it exists even for a failed load. The
 * ad and options never change. listener is read only when the close arrives, so it can be set at
 * any point before then.
 */
package ad.gdt.rewardvideo;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import ad.request.AdRequestOptions;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs a loaded GDT reward video with its request options. listener is set by whoever shows the
 * ad, before showAD, and is told of the close.
 */
public final class RewardVideoWrapper {
    public final RewardVideoAD rewardVideoAD;
    public final AdRequestOptions options;
    public RewardVideoCloseListener listener;

    public RewardVideoWrapper(@NotNull RewardVideoAD rewardVideoAD, @NotNull AdRequestOptions options) {
        this.rewardVideoAD = rewardVideoAD;
        this.options = options;
    }
}
