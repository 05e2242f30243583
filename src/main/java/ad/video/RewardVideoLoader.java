/*
 * Requests one rewarded video ad. It reports an "ad_request" event, builds a scene from the
 * numeric code id, and asks the SDK's load manager to load. An anonymous listener passes results
 * to the caller's RewardVideoCallback. It keeps the first ad returned in the holder field, which
 * stays set until a later successful load replaces it.
 */
package ad.video;

import android.content.Context;
import android.util.Pair;

import ad.log.AdLogger;

import app.ad.sdk.AdCallbackHolder;
import app.ad.sdk.EventReporter;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import ad.request.AdRequestOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardVideoLoader {

    /**
     * Null until a load succeeds; a failed load leaves any previous holder in place.
     */
    @Nullable public RewardVideoAdHolder holder;

    public final void loadRewardAd(
                                   @NotNull final AdRequestOptions options,
                                   @NotNull  Context ctx,
                                   @NotNull final RewardVideoCallback callback) {

        AdLogger.INSTANCE.logDebug("快手激励视频------------> 发起请求 " + options.codeId);
        Pair<String, Object>[] reportExtra = new Pair[]{new Pair(options.reportKey, "激励视频")};
        EventReporter reportProvider = AdCallbackHolder.sReportProvider;
        // The request event is reported before the code id is parsed, so it is sent even if
        // parsing then fails.
        reportProvider.report("ad_request", reportExtra);
        // The code id must be a decimal long; otherwise NumberFormatException is thrown and no
        // load starts.
        long codeIdNum = Long.parseLong(options.codeId);

        KsScene scene = new KsScene.Builder(codeIdNum).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, @Nullable String msg) {
                // A null message becomes an empty string, because onLoadError takes a non-null
                // message.
                callback.onLoadError(code, msg != null ? msg : "");
                AdLogger.INSTANCE.logDebug("快手激励视频------------> 请求失败 code = " + code + ",msg = " + msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                if (list != null && list.size() > 0) {
                    AdLogger.INSTANCE.logDebug("快手激励视频------------> 请求成功 " + options.codeId);
                    KsRewardVideoAd adInner = list.get(0);
                    // The field is set before the callback runs, so the callback can already read
                    // it.
                    holder = new RewardVideoAdHolder(adInner, options);
                    callback.onAdLoaded(holder);
                    return;
                }
                // Reached for a null or empty list, which is reported as code 404.
                callback.onLoadError(404, "请求成功,但是未分配广告");
                AdLogger.INSTANCE.logDebug("快手激励视频------------> 请求成功,但是未分配广告");
            }

            @Override
            public void onRequestResult(int adNumber) {
                AdLogger.INSTANCE.logDebug("快手激励视频------------> 请求完毕 adNumber = " + adNumber);
            }
        });
    }
}
