/*
 * Turns the SDK's express ad load results into calls on the listener of an AdLoaderBridge. The
 * callback passed in must be an AdLoaderBridge, or each result throws a ClassCastException at the
 * cast. A successful load is wrapped in a NativeExpressAdHolder and handed over inside an
 * InterstitialAdPresenter.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import app.ads.AdLoaderBridge;
import app.ad.listener.InterstitialAdPresenter;
import app.util.AdLogBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class NativeExpressInterstitialLoader implements TTAdNative.NativeExpressAdListener {

    public final AdRequestOptions options;
    public final AdRequestCallback callback;

    public NativeExpressInterstitialLoader(AdRequestOptions options, AdRequestCallback callback) {

        this.options = options;
        this.callback = callback;
    }

    @Override
    public void onNativeExpressAdLoad(@NotNull List<? extends TTNativeExpressAd> ads) {

        // An empty result list is treated as a failure with code 502 and an internal-error
        // message.
        if (ads.isEmpty()) {
            AdLogger.INSTANCE.logError("老插屏------------> 请求失败 内部错误  " + options.codeId);
            ((AdLoaderBridge) callback).listener.onError(502, "内部错误");
        } else {
            AdLogBuilder.appendAndLog(AdLogBuilder.builder("老插屏------------> 请求成功 "), options.codeId,
                    AdLogger.INSTANCE);
            // Only the first ad is used; any further ads in the list are ignored.
            NativeExpressAdHolder holder = new NativeExpressAdHolder(ads.get(0), options);
            ((AdLoaderBridge) callback).listener.onLoaded(new InterstitialAdPresenter(holder));
        }
    }

    @Override
    public void onError(int code, @NotNull String message) {
        // SDK errors are logged and then forwarded with their code and message unchanged.
        AdLogger.INSTANCE.logError("老插屏------------> 请求失败 " + options.codeId + "，code = " + code + ",msg = " + message);
        ((AdLoaderBridge) callback).listener.onError(code, message);
    }
}
