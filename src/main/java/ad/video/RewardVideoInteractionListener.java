/*
 * Handles display events of one rewarded video ad. Video start is treated as the ad being shown
 * and produces a logged and reported "ad_show" event with the request's report key. Clicks are
 * logged, and page dismissal is logged and forwarded to the close callback. Reward verification,
 * skips, play end and play errors are accepted but do nothing.
 */
package ad.video;

import android.util.Pair;

import ad.log.AdLogger;

import app.ad.sdk.AdCallbackHolder;
import app.ad.sdk.EventReporter;

import com.kwad.sdk.api.KsRewardVideoAd;

public final class RewardVideoInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    
    public final RewardVideoAdHolder holder;
    
    public final RewardVideoCloseCallback closeCallback;

    @Override public void onAdClicked() {
        AdLogger.INSTANCE.logDebug("快手激励视频------------> 被点击  " + holder.options.codeId);

    }

    @Override public void onPageDismiss() {
        AdLogger.INSTANCE.logDebug("快手激励视频------------> 页面关闭  " + holder.options.codeId);
      // The dismissal is logged first and then handed to the caller.
      closeCallback.onDismiss();
    }

    @Override public void onVideoPlayError(int code, int extra) {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayStart() {
        AdLogger.INSTANCE.logDebug("快手激励视频------------> 展示成功  " + holder.options.codeId);
        // A one-pair payload of the report key and a fixed label; the same array feeds both the
        // debug log and the report.
        Pair<String, Object>[] reportExtra = new Pair[]{new Pair(holder.options.reportKey, "激励视频")};
        String showMsg = "first = " + reportExtra[0].first + ",second = " + reportExtra[0].second;
        if (AdLogger.debugEnabled) {
            AdLogger.INSTANCE.logLong("ad_show", "[AdSdk]" + AdLogger.INSTANCE.buildLogPrefix(showMsg));
        }
        // The provider is used without a null check, so it must be installed before playback
        // starts.
        EventReporter reportProvider = AdCallbackHolder.sReportProvider;
        reportProvider.report("ad_show", reportExtra);
    }

    @Override public void onVideoSkipToEnd(long playDuration) { }

    /**
     * Reward verification is received but not passed on, so callers get no reward signal from this
     * listener.
     */
    @Override public void onRewardVerify() { }

    @Override public void onRewardStepVerify(int taskType, int currentTaskStatus) { }
    
    public RewardVideoInteractionListener(RewardVideoAdHolder holder,
            RewardVideoCloseCallback closeCallback) {
        this.holder = holder;
        this.closeCallback = closeCallback;
    }
}
