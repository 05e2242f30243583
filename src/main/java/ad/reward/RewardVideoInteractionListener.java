/*
 * Reacts to playback events of a TT rewarded video shown by RewardAdWrapper. On show it logs and
 * reports an "ad_show" event keyed by the wrapper's report key; on close it logs and calls the
 * close listener. Skips are only logged, and clicks, completion, video errors and reward
 * verification are ignored. The activity passed in is not kept.
 */
package ad.reward;

import android.app.Activity;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import ad.log.AdLogger;
import app.ad.sdk.AdCallbackHolder;
import app.ad.sdk.EventReporter;

public final class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardAdWrapper adWrapper;
    public final RewardCloseListener closeListener;

    @Override
    public void onAdShow() {
        Pair[] pairs = {new Pair<>(adWrapper.options.reportKey, "激励视频")};
        // Example: reportKey "k" gives the message "first = k,second = 激励视频".
        String msg = "first = " + pairs[0].first + ",second = " + pairs[0].second;
        // The long log line is written only with debug logging on; the report below runs either
        // way.
        if (AdLogger.debugEnabled) {
            AdLogger.INSTANCE.logLong("ad_show", "[AdSdk]" + AdLogger.INSTANCE.buildLogPrefix(msg));
        }
        EventReporter reporter = AdCallbackHolder.sReportProvider;
        // An unset provider throws here, so the show event is not reported and the debug line
        // after it is not written.
        if (reporter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sReportProvider");
            throw null;
        }
        reporter.report("ad_show", pairs);
        AdLogger.INSTANCE.logDebug("激励视频------------> 曝光成功 " + adWrapper.options.codeId);

    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {

        AdLogger.INSTANCE.logDebug("激励视频------------> 关闭广告 " + adWrapper.options.codeId);
        // This is the only call in this class that reaches the caller's RewardCloseListener.
        closeListener.onClose();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    /**
     * The reward result is discarded, so callers learn of the close but not whether the reward was
     * verified.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, @Nullable String rewardName, int errorCode, @Nullable String errorMsg) {
    }

    @Override
    public void onSkippedVideo() {

        AdLogger.INSTANCE.logDebug("激励视频------------> 点击跳过 " + adWrapper.options.codeId);
    }

    public RewardVideoInteractionListener(RewardAdWrapper adWrapper, RewardCloseListener closeListener, Activity activity) {
        this.adWrapper = adWrapper;
        this.closeListener = closeListener;
    }
}
