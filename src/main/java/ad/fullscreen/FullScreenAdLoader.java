/*
 * Starts a full-screen video ad request through the TTAdSdk ad manager. It logs the request,
 * reports an "ad_request" event tagged with the options' report key, then builds a vertical ad
 * slot for the options' codeId. The SDK result goes to an InterstitialVideoLoader built from the
 * options and the caller's listener. AdCallbackHolder.sReportProvider must be set before the first
 * call, or the call throws before any request is sent.
 */
package ad.fullscreen;

import android.content.Context;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ad.request.AdRequestOptions;
import app.ad.sdk.AdCallbackHolder;
import app.ad.sdk.EventReporter;
import ad.log.AdLogger;

public final class FullScreenAdLoader {

    public static void loadFullScreenAd(@NotNull AdRequestOptions options, @NotNull Context ctx, @NotNull InterstitialLoadCallback listener) {
        Objects.requireNonNull(options, "options");
        Objects.requireNonNull(ctx, "ctx");


        AdLogger.INSTANCE.logDebug("新插屏------------> 发起请求 "+options.codeId);
        Pair[] pairs = {new Pair<>(options.reportKey, "插屏")};
        EventReporter reporter = AdCallbackHolder.sReportProvider;
        if (reporter == null) {
            // An unset report provider aborts here with Kotlin's
            // UninitializedPropertyAccessException; the throw null below is never reached because
            // this call always throws.
            Intrinsics.throwUninitializedPropertyAccessException("sReportProvider");
            throw null;
        }
        reporter.report("ad_request", pairs);

        // The slot asks for a 500 by 500 express view in vertical orientation with deep links
        // allowed; results arrive through the InterstitialVideoLoader, not as a return value.
        TTAdSdk.getAdManager().createAdNative(ctx).loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(options.codeId)
                .setExpressViewAcceptedSize(500f,500f)
                .setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL).build(),
                new InterstitialVideoLoader(options,listener));
    }
}
