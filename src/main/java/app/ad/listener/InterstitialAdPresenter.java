/*
 * Shows an interstitial ad from whichever of three ad holders is set, and forwards its failure and
 * close to an AdInteractionListener. show checks the three holders in turn and acts on each one
 * that is non-null. Each branch requires a non-null activity, reports onAdError without showing if
 * the activity is finishing, and otherwise attaches a callback that wraps the listener before
 * displaying the ad. If a holder has no loaded ad, its branch ends without showing anything and
 * without calling the listener.
 */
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

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class InterstitialAdPresenter {
    public NativeExpressAdHolder expressAd;
    public InterstitialAdHolder ksAd;
    public InterstitialHolder unifiedAd;


    public void show(Activity activity, AdInteractionListener listener) {
        // Reading the field once into a local keeps the null check and every later use on the same
        // holder, even if the public field is reassigned meanwhile.
        final NativeExpressAdHolder expressAd = this.expressAd;
        if (expressAd != null) {
            // Adapts the holder's failure and close events to the caller's listener; it reaches
            // the ad through InterstitialAdInteraction below.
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

            // A null activity throws NullPointerException here, before any logging or display.
            Objects.requireNonNull(activity, "activity");
            AdLogger.INSTANCE.logDebug(AdLogBuilder.builder("老插屏------------> 准备展示  ").append(expressAd.options.codeId).append("").append(expressAd.ad).toString());
            // The ad is not shown in a finishing activity; the listener gets onAdError instead and
            // nothing is rendered.
            if (activity.isFinishing()) {
                AdLogBuilder.appendAndLog(AdLogBuilder.builder(""), expressAd.options.codeId, AdLogger.INSTANCE);
                listener.onAdError("activity异常");
            } else {
                AdLogger.INSTANCE.logDebug(AdLogBuilder.builder("老插屏------------> 准备展示2  ").append(expressAd.options.codeId).append("").append(expressAd.ad).toString());
                TTNativeExpressAd ad = expressAd.ad;
                // With no loaded ad nothing is rendered and the listener is never called.
                if (ad != null) {
                    // The interaction listener is attached before render() so events produced by
                    // rendering already have somewhere to go.
                    ad.setExpressInteractionListener(new InterstitialAdInteraction(expressAd, callback, activity));
                    ad.render();
                }
            }
        }

        // Checked independently of the branch above, so a presenter with more than one holder set
        // would try to show each of them.
        final InterstitialAdHolder ksAd = this.ksAd;
        if (ksAd != null) {
            // Only wraps the listener; the holder's interaction listener is what calls it.
            InterstitialCloseCallback callback2 = new AdCloseListener(listener);
            Objects.requireNonNull(activity, "activity");
            if (activity.isFinishing()) {
                AdLogBuilder.appendAndLog(AdLogBuilder.builder(""), ksAd.options.codeId, AdLogger.INSTANCE);
                listener.onAdError("activity异常");
            } else {
                KsInterstitialAd ad = ksAd.ad;
                if (ad != null) {
                    ad.setAdInteractionListener(new InterstitialAdInteractionListener(ksAd, callback2));
                    // Shown with a play config built from a builder with no options set.
                    ad.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().build());
                }
            }

        }

        final InterstitialHolder unifiedAd = this.unifiedAd;
        if (unifiedAd != null) {
            InterstitialCloseTarget callback3 = new CloseListenerImpl(listener);
            Objects.requireNonNull(activity, "activity");
            if (activity.isFinishing()) {
                AdLogBuilder.appendAndLog(AdLogBuilder.builder(""), unifiedAd.options.codeId, AdLogger.INSTANCE);
                listener.onAdError("activity异常");
            } else {
                // The close target is stored on the holder before show(), so the holder already
                // has it when the ad closes.
                unifiedAd.closeTarget = callback3;
                // With no loaded ad the close target is still stored, but nothing is shown and the
                // listener hears nothing.
                if (unifiedAd.ad != null) {
                    unifiedAd.ad.show();
                }
            }
        }

    }

    /**
     * Each constructor fills one holder and leaves the other two null, which decides which branch
     * of show does any work.
     */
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
        /**
         * Set once at construction; receives the close event.
         */
        public final AdInteractionListener callback;

        public AdCloseListener(AdInteractionListener callback) {
            this.callback = callback;
        }
    }

    /**
     * The GDT interstitial's close target: GdtInterstitialListener tells listener.
     */
    public static final class CloseListenerImpl implements InterstitialCloseTarget {
        /**
         * Set once at construction; receives the close event.
         */
        public final AdInteractionListener listener;

        public CloseListenerImpl(AdInteractionListener listener) {
            this.listener = listener;
        }
    }
}
