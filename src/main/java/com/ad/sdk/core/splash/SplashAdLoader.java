/*
 * Loads a TT splash ad into the caller's container and maps the SDK callbacks onto SplashListener.
 * A load error goes to onError, a loaded ad to onAdLoaded once its view is placed, the show to
 * onAdShow after the show report, and the time-out to onAdClose. load is static and keeps no
 * state; every callback uses only what it captures from the arguments.
 */
package com.ad.sdk.core.splash;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import app.ad.sdk.AdCallbackHolder;
import app.ad.splash.SplashListener;

import org.jetbrains.annotations.NotNull;

/**
 * 穿山甲开屏广告加载器
 */
public final class SplashAdLoader {

    /**
     * Reports "ad_request", then requests the TT splash. A loaded splash becomes the only child of
     * container; its show is reported as "ad_show" and its end reaches listener as onAdClose.
     */
    public static void load(@NotNull AdRequestOptions options, @NotNull Activity activity, @NotNull ViewGroup container,
                            @NotNull SplashListener listener) {
        AdLogger.INSTANCE.logDebug("穿山甲开屏广告------------> 发起请求 " + options.codeId);
        Pair[] pairs = {new Pair<>(options.reportKey, "穿山甲开屏")};
        AdCallbackHolder.sReportProvider.report("ad_request", pairs);

        AdSlot slot = new AdSlot.Builder().setCodeId(options.codeId).setSupportDeepLink(true).build();
        // The final argument, 3500, is the load time-out in milliseconds passed to loadSplashAd.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.INSTANCE.logDebug("穿山甲开屏广告------------> 请求错误 " + options.codeId + "，errorCode = " + code + ",errorMsg = " + message);
                // SplashListener's msg must be non-null, so a null SDK message becomes "internal
                // error".
                listener.onError(code, message != null ? message : "internal error");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                AdLogger.INSTANCE.logDebug("穿山甲开屏广告------------> 加载成功 " + options.codeId);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        Pair[] pairs = {new Pair<>(options.reportKey, "穿山甲开屏")};
                        AdCallbackHolder.sReportProvider.report("ad_show", pairs);
                        listener.onAdShow();
                    }

                    @Override
                    public void onAdTimeOver() {
                        AdLogger.INSTANCE.logDebug("穿山甲开屏广告------------> 页面关闭 " + options.codeId);
                        // Within this loader, this call is the only way listener learns that the
                        // splash has ended.
                        listener.onAdClose();
                    }
                });
                // The interaction listener is attached before the view goes into the container,
                // and onAdLoaded is called only once the view is in place.
                container.removeAllViews();
                container.addView(ad.getSplashView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdLoaded();
            }
        }, 3500);
    }
}
