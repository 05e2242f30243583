/*
 * Loads a GDT reward video and routes its SDK events back to the caller. loadAd sends the request
 * report, builds a RewardListener around the caller's callback, wraps the SDK ad together with the
 * options, and then starts the load. From then on, every RewardListener event reads that wrapper
 * for the code id and report key. On load it hands the wrapper to the callback, on show it reports
 * the exposure, and on close it calls whichever close listener the wrapper holds at that moment.
 */
package ad.gdt.rewardvideo;

import android.content.Context;
import android.util.Pair;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import app.ad.sdk.AdCallbackHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 广点通激励视频加载器
 */
public final class GdtRewardVideoLoader {

    /**
     * Reports "ad_request", then requests a GDT reward video for options.codeId. The result
     * reaches callback as a RewardVideoWrapper or as an error.
     */
    public final void loadAd(@NotNull AdRequestOptions options, @NotNull Context ctx, @NotNull RewardVideoLoadCallback callback) {
        AdLogger.INSTANCE.logDebug("广点通激励视频------------> 发起请求 " + options.codeId);
        Pair[] pairs = {new Pair<>(options.reportKey, "激励视频")};
        AdCallbackHolder.sReportProvider.report("ad_request", pairs);

        RewardListener listener = new RewardListener(callback);
        // The wrapper is stored on the listener before loadAD starts, because every listener
        // method reads wrapper.options and would find null otherwise.
        listener.wrapper = new RewardVideoWrapper(new RewardVideoAD(ctx, options.codeId, listener), options);
        listener.wrapper.rewardVideoAD.loadAD();
    }

    /**
     * Passes the load result to callback, reports the show and hands the close to the wrapper's
     * listener.
     */
    public static final class RewardListener implements RewardVideoADListener {
        public final RewardVideoLoadCallback callback;
        public RewardVideoWrapper wrapper;

        public RewardListener(RewardVideoLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onADLoad() {
            AdLogger.INSTANCE.logDebug("广点通激励视频------------> 请求成功 " + wrapper.options.codeId);
            callback.onLoaded(wrapper);
        }

        @Override
        public void onADShow() {
            // The show report uses the same report key and label as the request report in loadAd,
            // so the two events pair up under one key.
            Pair[] pairs = {new Pair<>(wrapper.options.reportKey, "激励视频")};
            AdCallbackHolder.sReportProvider.report("ad_show", pairs);
            AdLogger.INSTANCE.logDebug("广点通激励视频------------> 曝光成功 " + wrapper.options.codeId);
        }

        @Override
        public void onADClose() {
            AdLogger.INSTANCE.logDebug("广点通激励视频------------> 关闭广告 " + wrapper.options.codeId);
            // Only an ad shown through a wrapper with a listener has someone to tell.
            if (wrapper.listener != null) {
                wrapper.listener.onClose();
            }
        }

        @Override
        public void onError(AdError error) {
            AdLogger.INSTANCE.logDebug("广点通激励视频------------> 请求失败 code = " + error.getErrorCode() + ",msg = " + error.getErrorMsg());
            // A failed load never reaches onLoaded, so the wrapper built for this request is
            // handed to no one.
            callback.onFail(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
