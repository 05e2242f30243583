/*
 * Requests a rewarded video from TTAdSdk and falls back to other sources on failure. loadRewardAd
 * reports an "ad_request" event, then asks for a vertical slot with the options' codeId. The
 * RewardVideoLoadListener it passes either wraps the loaded ad for the caller or, on error, loads
 * once through GdtRewardVideoLoader if nodeCodeId is set, otherwise through RewardVideoLoader if
 * ksCodeId is set. Only when neither is set is the TT error forwarded; a failed fallback reaches
 * the caller through its own adapter. The options object is shared and changed along this chain.
 */
package ad.reward;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ad.gdt.rewardvideo.GdtRewardVideoLoader;
import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import ad.video.RewardVideoLoader;
import app.ad.sdk.AdCallbackHolder;
import app.ad.sdk.EventReporter;

public final class RewardAdEntry {
    /**
     * Single shared instance; the private constructor leaves this field as the way in.
     */
    public static final RewardAdRequester requester =new RewardAdRequester();



    public static final class RewardAdRequester {
        private RewardAdRequester() {
        }

        public final void loadRewardAd(@NotNull AdRequestOptions options, @NotNull Context ctx, @NotNull RewardAdLoadListener listener) {
            Objects.requireNonNull(ctx, "ctx");
            AdLogger.INSTANCE.logDebug("激励视频------------> 发起请求 "+options.codeId);
            Pair[] pairs = {new Pair<>(options.reportKey, "激励视频")};
            EventReporter reporter = AdCallbackHolder.sReportProvider;
            // Without a report provider this throws before any SDK request is made.
            if (reporter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sReportProvider");
                throw null;
            }
            reporter.report("ad_request", pairs);

            TTAdSdk.getAdManager().createAdNative(ctx).loadRewardVideoAd(new AdSlot.Builder()
                    .setCodeId(options.codeId).
                            setOrientation(TTAdConstant.VERTICAL).build(),
                    new RewardVideoLoadListener(options, ctx, listener));
        }

        /**
         * Keeps the context and caller listener so a failed TT request can be re-issued on another
         * source for the same caller.
         */
        public static final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
            public final AdRequestOptions options;
            public final Context context;
            public final RewardAdLoadListener listener;

            @Override
            public void onError(int code, @NotNull String message) {
                Objects.requireNonNull(message, "message");

                StringBuilder builder=new StringBuilder();
                AdLogger.INSTANCE.logDebug(builder.append("激励视频------------> error code = ").append(code).append(",msg = ").append(message).append(",key = ").toString()+options.codeId);
                // TextUtils.isEmpty treats null and empty alike; when both fallback ids are set,
                // only the node path runs and ksCodeId is never tried.
                if(!TextUtils.isEmpty(options.nodeCodeId)){
                    // codeId is replaced before the fallback load, so the options handed on carry
                    // the fallback id, and the caller's options object stays changed afterwards.
                    options.setCodeId(options.nodeCodeId);
                    new GdtRewardVideoLoader().loadAd(options,context,new NodeAdLoadListener(listener,options));
                }else if(!TextUtils.isEmpty(options.ksCodeId)){
                    options.setCodeId(options.ksCodeId);
                    new RewardVideoLoader().loadRewardAd(options,context,new KsAdLoadListener(listener,options));
                }else {
                    this.listener.onError(code, message);
                }

            }

            /**
             * This variant does nothing; only the no-argument variant below logs the cache event.
             */
            @Override
            public void onRewardVideoCached(@Nullable TTRewardVideoAd ttRewardVideoAd) {
            }

            @Override
            public void onRewardVideoCached() {
                AdLogger.INSTANCE.logError("激励视频------------> 缓存成功 "+options.codeId);
            }

            @Override
            public void onRewardVideoAdLoad(@NotNull TTRewardVideoAd ad) {
                Objects.requireNonNull(ad, "ad");

                AdLogger.INSTANCE.logDebug("激励视频------------> 加载成功 "+options.codeId);
                // The wrapper holds only the TT ad in its first slot; playback starts later
                // through RewardAdWrapper.showAd.
                this.listener.onAdLoaded(new RewardAdWrapper(ad, null, null, this.options));
            }

            public RewardVideoLoadListener(AdRequestOptions options, Context context, RewardAdLoadListener listener) {
                super();
                this.options = options;
                this.context = context;
                this.listener = listener;
            }
        }
    }
}
