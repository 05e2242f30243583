/*
 * Receives the SDK's express feed ad load results. For a non-empty list it attaches a
 * NativeExpressInteraction to the first ad and renders it. That listener then places the rendered
 * view into the container. An empty list or an SDK error reaches the NativeAdCallback as
 * onLoadError.
 */
package ads.nativeexpress;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import app.util.AdLogBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 原生模板广告加载回调
 */
public final class NativeExpressLoader implements TTAdNative.NativeExpressAdListener {
    public final AdRequestOptions options;
    public final NativeAdCallback callback;
    public final Activity activity;
    public final ViewGroup container;

    public NativeExpressLoader(AdRequestOptions options, NativeAdCallback callback, Activity activity,
                        ViewGroup container) {
        this.options = options;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onError(int code, @NotNull String message) {
        AdLogger.INSTANCE.logError("信息流------------> 加载错误 code = " + code + ",message = " + message + ",key =  " + options.codeId);
        // The code and message are forwarded unchanged after logging.
        callback.onLoadError(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(@NotNull List<? extends TTNativeExpressAd> ads) {
        // Only the first ad is used; any others are ignored.
        if (!ads.isEmpty()) {
            AdLogger.INSTANCE.logDebug("信息流------------> 请求成功 " + options.codeId);
            TTNativeExpressAd ad = ads.get(0);
            // The listener must be set before render so that the render result and the show events
            // reach it.
            ad.setExpressInteractionListener(new NativeExpressInteraction(options,
                    callback, activity, container));
            ad.render();
        } else {
            AdLogBuilder.appendAndLog(AdLogBuilder.builder("信息流------------> 内部错误 "), options.codeId,
                    AdLogger.INSTANCE);
            // An empty list is reported with code 502 and an internal-error message.
            callback.onLoadError(502, "内部错误");
        }
    }

}
