/*
 * The request runs in one pass: a debug log, then a report event, then the SDK load. All later
 * callbacks go to the KsSplashListener built here, which holds the options, the caller's listener,
 * the container and the activity.
 */
package com.ks.ad.sdk.splash;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import app.ad.kuaishou.splash.KsSplashListener;
import app.ad.sdk.AdCallbackHolder;
import app.ad.splash.SplashListener;

import org.jetbrains.annotations.NotNull;

/**
 * 快手开屏广告加载器
 */
public final class KsSplashLoader {

    /**
     * Reports "ad_request", then requests the Kuaishou splash; KsSplashListener puts it into
     * container. codeId must be a decimal long, as for every Kuaishou request.
     */
    public static void load(@NotNull AdRequestOptions options, @NotNull Activity activity, @NotNull ViewGroup container,
                            @NotNull SplashListener listener) {
        AdLogger.INSTANCE.logDebug("快手开屏广告------------> 发起请求 " + options.codeId);
        // The single pair's first element is the report key, which is the element
        // AdNetworksTest.keys reads back.
        Pair[] pairs = {new Pair<>(options.reportKey, "快手开屏")};
        AdCallbackHolder.sReportProvider.report("ad_request", pairs);

        // A null, empty or non-numeric codeId throws NumberFormatException here, after ad_request
        // has already been reported.
        KsScene scene = new KsScene.Builder(Long.parseLong(options.codeId)).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsSplashListener(options, listener, container, activity));
    }
}
