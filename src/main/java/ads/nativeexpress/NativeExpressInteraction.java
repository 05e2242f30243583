/*
 * Listens to a rendered express feed ad. On render success it puts the rendered view into the
 * container, replacing its children and making it visible. Exposure is forwarded to the
 * NativeAdCallback. Clicks and render failures are only logged.
 */
package ads.nativeexpress;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import app.util.AdLogBuilder;

import org.jetbrains.annotations.Nullable;

/**
 * 原生模板广告交互事件
 * - 曝光
 * - 点击
 * - 渲染
 */
public final class NativeExpressInteraction implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final AdRequestOptions options;
    public final Activity activity;
    public final ViewGroup container;
    public final NativeAdCallback callback;

    public NativeExpressInteraction(AdRequestOptions options, NativeAdCallback callback, Activity activity,
                             ViewGroup container) {
        this.options = options;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdClicked(@Nullable View view, int type) {
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("信息流------------> 点击广告 "), options.codeId,
                AdLogger.INSTANCE);
    }

    @Override
    public void onAdShow(@Nullable View view, int type) {
        // The callback is notified before the exposure is logged.
        callback.onAdShow();
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("信息流------------> 曝光成功 "), options.codeId,
                AdLogger.INSTANCE);
    }

    @Override
    public void onRenderFail(@Nullable View view, @Nullable String message, int code) {
        // A render failure is not forwarded, so the caller gets no onLoadError for it.
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("信息流------------> 渲染失败 "), options.codeId,
                AdLogger.INSTANCE);
    }


    @Override
    public void onRenderSuccess(@Nullable View view, float width, float height) {
        // No view is attached when the activity is finishing, so nothing is added to a screen that
        // is being torn down.
        if (this.activity.isFinishing()) {
            return;
        }

        // A null view gives nothing to attach; the container is left as it was.
        if (view == null) {
            return;
        }
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("信息流------------> 准备曝光 "), options.codeId,
                AdLogger.INSTANCE);
        // The container is made visible first, because it may have been hidden before an ad
        // arrived.
        this.container.setVisibility(View.VISIBLE);
        // Clearing first leaves this ad's view as the container's only child, replacing any
        // earlier ad.
        this.container.removeAllViews();
        this.container.addView(view);
    }
}
