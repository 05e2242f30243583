// Stand-in for the Kuaishou (KS) ad SDK, not the real SDK: each request is answered on the main looper with one ad,
// an error for a position id <= 0, or "no fill" (an empty list) when a test has set KsAdSDK.noFill.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongFunction;

public final class KsLoadManager {
    public static final int ERROR_NO_FILL = 40003;
    public static final int ERROR_POS_ID = 40004;

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    /** What a list request gets: null for a bad position id, else one ad, or none for "no fill". */
    private static <T> List<T> answer(KsScene scene, LongFunction<T> make) {
        if (scene.getPosId() <= 0) return null;
        List<T> ads = new ArrayList<>();
        if (!KsAdSDK.noFill) ads.add(make.apply(scene.getPosId()));
        return ads;
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> ads = answer(scene, KsRewardVideoAd::new);
        KsAdSDK.post(() -> {
            if (ads == null) {
                listener.onError(ERROR_POS_ID, "invalid position id");
                return;
            }
            listener.onRequestResult(ads.size());
            listener.onRewardVideoAdLoad(ads);
        }, 0);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        List<KsFullScreenVideoAd> ads = answer(scene, KsFullScreenVideoAd::new);
        KsAdSDK.post(() -> {
            if (ads == null) {
                listener.onError(ERROR_POS_ID, "invalid position id");
                return;
            }
            listener.onRequestResult(ads.size());
            listener.onFullScreenVideoAdLoad(ads);
        }, 0);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        List<KsInterstitialAd> ads = answer(scene, KsInterstitialAd::new);
        KsAdSDK.post(() -> {
            if (ads == null) {
                listener.onError(ERROR_POS_ID, "invalid position id");
                return;
            }
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        }, 0);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        List<KsSplashScreenAd> ads = answer(scene, KsSplashScreenAd::new);
        KsAdSDK.post(() -> {
            if (ads == null) {
                listener.onError(ERROR_POS_ID, "invalid position id");
            } else if (ads.isEmpty()) {
                listener.onError(ERROR_NO_FILL, "no fill");
            } else {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(ads.get(0));
            }
        }, 0);
    }
}
