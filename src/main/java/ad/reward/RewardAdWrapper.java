/*
 * Holds a loaded rewarded video from one of three sources plus the request options, and plays it.
 * showAd checks the TT ad, the ksAd holder and the node ad in turn; for each non-null one it
 * attaches a close path ending at the given RewardCloseListener and starts playback on the
 * activity. Each constructor call in this package fills a single slot, so one ad plays.
 */
package ad.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ad.gdt.rewardvideo.RewardVideoWrapper;
import ad.request.AdRequestOptions;
import ad.video.RewardVideoAdHolder;

public final class RewardAdWrapper {
    public final TTRewardVideoAd ttAd;
    public final RewardVideoWrapper nodeAd;
    public final RewardVideoAdHolder ksAd;
    @NotNull
    public final AdRequestOptions options;

    public final void showAd(@NotNull Activity activity, @NotNull RewardCloseListener listener) {
        Objects.requireNonNull(activity, "activity");
        if (ttAd != null) {
            // Attached before showing, so show and close events from this playback reach the
            // interaction listener and then the caller.
            ttAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this, listener, activity));
            ttAd.showRewardVideoAd(activity);

        }
        if (ksAd != null) {
            // Fully qualified because ad.reward has its own RewardVideoInteractionListener; this
            // is the ad.video one, with close routed through KsCloseAdapter.
            ad.video.RewardVideoInteractionListener interactionListener=new ad.video.RewardVideoInteractionListener(ksAd,new KsCloseAdapter(listener));
            ksAd.ad.setRewardAdInteractionListener(interactionListener);
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
            ksAd.ad.showRewardVideoAd(activity, videoPlayConfig);
        }
        if (nodeAd != null) {
            // The node ad's listener field is replaced before showAD, so the adapter is in place
            // when playback starts.
            nodeAd.listener = new NodeCloseAdapter(listener);
            nodeAd.rewardVideoAD.showAD(activity);
        }
    }

    public RewardAdWrapper(@Nullable TTRewardVideoAd ttAd, @Nullable RewardVideoWrapper nodeAd, @Nullable RewardVideoAdHolder ksAd, @NotNull AdRequestOptions options) {
        Objects.requireNonNull(options, "options");
        this.ttAd = ttAd;
        this.nodeAd = nodeAd;
        this.ksAd = ksAd;
        this.options = options;
    }
}
