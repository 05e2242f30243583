package app.ad.listener;

import android.app.Activity;

import ad.fullscreen.FullScreenAdCallback;
import ad.fullscreen.InterstitialAdInteraction;
import ad.fullscreen.NativeExpressAdHolder;
import ad.interstitial.InterstitialAdHolder;
import ad.interstitial.InterstitialAdInteractionListener;
import ad.interstitial.InterstitialCloseCallback;
import ad.log.AdLogger;

import app.ad.gdt.interstitial.InterstitialHolder;
import app.ad.gdt.interstitial.InterstitialCloseTarget;

import app.util.AdLogBuilder;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class InterstitialAdPresenter {
    public NativeExpressAdHolder expressAd;
    public InterstitialAdHolder ksAd;
    public InterstitialHolder unifiedAd;


    public void show(Activity activity, AdInteractionListener listener) {
        final NativeExpressAdHolder expressAd = this.expressAd;
        if (expressAd != null) {
            FullScreenAdCallback callback = new FullScreenAdCallback() {
                @Override
                public void onAdFailed(@NotNull String msg) {
                    listener.onAdError(msg);
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }
            };

            Objects.requireNonNull(activity, "activity");
            AdLogger.INSTANCE.logDebug(AdLogBuilder.builder("老插屏------------> 准备展示  ").append(expressAd.options.codeId).append("").append(expressAd.ad).toString());
            if (activity.isFinishing()) {
                AdLogger logger = AdLogger.INSTANCE;
                AdLogBuilder.appendAndLog(AdLogBuilder.builder(""), expressAd.options.codeId, logger);
                listener.onAdError("activity异常");
            } else {
                AdLogger.INSTANCE.logDebug(AdLogBuilder.builder("老插屏------------> 准备展示2  ").append(expressAd.options.codeId).append("").append(expressAd.ad).toString());
                TTNativeExpressAd tTNativeExpressAd = expressAd.ad;
                if (tTNativeExpressAd != null) {
                    tTNativeExpressAd.setExpressInteractionListener(new InterstitialAdInteraction(expressAd, callback, activity));
                }
                TTNativeExpressAd ad = expressAd.ad;
                if (ad != null) {
                    ad.render();
                }
            }
        }

        final InterstitialAdHolder ksAd = this.ksAd;
        if (ksAd != null) {
            InterstitialCloseCallback callback2 = new AdCloseListener(listener);
            Objects.requireNonNull(activity, "activity");
            if (activity.isFinishing()) {
                AdLogger logger = AdLogger.INSTANCE;
                AdLogBuilder.appendAndLog(AdLogBuilder.builder(""), ksAd.options.codeId, logger);
                listener.onAdError("activity异常");
            } else {
                KsInterstitialAd ksInterstitialAd = ksAd.ad;
                if (ksInterstitialAd != null) {
                    ksInterstitialAd.setAdInteractionListener(new InterstitialAdInteractionListener(ksAd, callback2));
                }
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
                KsInterstitialAd ksInterstitialAd2 = ksAd.ad;
                if (ksInterstitialAd2 != null) {
                    ksInterstitialAd2.showInterstitialAd(activity, videoPlayConfig);
                }
            }

        }

        final InterstitialHolder unifiedAd = this.unifiedAd;
        if (unifiedAd != null) {
            InterstitialCloseTarget callback3 = new CloseListenerImpl(listener);
            Objects.requireNonNull(activity, "activity");
            if (activity.isFinishing()) {
                AdLogger logger = AdLogger.INSTANCE;
                AdLogBuilder.appendAndLog(AdLogBuilder.builder(""), unifiedAd.options.codeId, logger);
                listener.onAdError("activity异常");
            } else {
                unifiedAd.closeTarget = callback3;
                UnifiedInterstitialAD unifiedInterstitialAD = unifiedAd.ad;
                if (unifiedInterstitialAD != null) {
                    unifiedInterstitialAD.show();
                }
            }
        }

    }

    public InterstitialAdPresenter(NativeExpressAdHolder expressAd) {
        this.expressAd = expressAd;
    }

    public InterstitialAdPresenter(InterstitialAdHolder ksAd) {
        this.ksAd = ksAd;
    }

    public InterstitialAdPresenter(InterstitialHolder unifiedAd) {
        this.unifiedAd = unifiedAd;
    }

    /**
     * The Kuaishou interstitial's close target: InterstitialAdInteractionListener tells callback.
     */
    public static final class AdCloseListener implements InterstitialCloseCallback {
        public final AdInteractionListener callback;

        public AdCloseListener(AdInteractionListener callback) {
            this.callback = callback;
        }
    }

    /**
     * The GDT interstitial's close target: GdtInterstitialListener tells listener.
     */
    public static final class CloseListenerImpl implements InterstitialCloseTarget {
        public final AdInteractionListener listener;

        public CloseListenerImpl(AdInteractionListener listener) {
            this.listener = listener;
        }
    }
}
