/*
 * Handles display events of one full-screen video ad. Video start counts as the ad being shown, so
 * it logs and reports an "ad_show" event tagged with the report key. Clicks are logged, and page
 * dismissal is logged and then passed to the close callback. Play errors, play end and skips are
 * ignored.
 */
package ad.video;

import android.util.Pair;

import ad.log.AdLogger;

import app.ad.sdk.AdCallbackHolder;
import app.ad.sdk.EventReporter;

import com.kwad.sdk.api.KsFullScreenVideoAd;

public final class FullScreenVideoInteractionListener
        implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    
    public final FullScreenVideoAdHolder holder;
    
    /**
     * The close callback type is the one rewarded video also uses, so one close handler can serve
     * both ad kinds.
     */
    public final RewardVideoCloseCallback closeCallback;

    @Override public void onPageDismiss() {
        AdLogger.INSTANCE.logDebug("快手全屏视频------------> 页面关闭  " + holder.options.codeId);
        closeCallback.onDismiss();
    }

    @Override public void onVideoPlayError(int code, int extra) {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayStart() {
        AdLogger.INSTANCE.logDebug("快手全屏视频------------> 展示成功  " + holder.options.codeId);

        // The report payload pairs the request's report key with a fixed label. It is logged under
        // the "ad_show" tag when debugging is on, and it is always reported.
        Pair<String, Object>[] reportExtra = new Pair[]{new Pair(holder.options.reportKey, "全屏视频")};
        String showMsg = "first = " + reportExtra[0].first + ",second = " + reportExtra[0].second;
        if (AdLogger.debugEnabled) {
            AdLogger.INSTANCE.logLong("ad_show", "[AdSdk]" + AdLogger.INSTANCE.buildLogPrefix(showMsg));
        }
        // The provider is used without a check, so it has to be installed before playback starts.
        EventReporter reportProvider = AdCallbackHolder.sReportProvider;
        reportProvider.report("ad_show", reportExtra);
    }
    
    @Override public void onSkippedVideo() {

    }

    @Override public void onAdClicked() {
        AdLogger.INSTANCE.logDebug("快手全屏视频------------> 被点击  " + holder.options.codeId);
    }
    public FullScreenVideoInteractionListener(

            FullScreenVideoAdHolder holder,
        RewardVideoCloseCallback closeCallback) {
        this.holder = holder;
        this.closeCallback = closeCallback;
    }
}
