/*
 * SplashAdLoader calls onAdLoaded once the view is placed, onAdShow after the show report, and
 * onAdClose on time-out.
 */
package app.ad.splash;

import org.jetbrains.annotations.NotNull;

/**
 * Splash ad events, whichever network serves it. onAdClose or onError ends the splash.
 */
public interface SplashListener {
    void onError(int code, @NotNull String msg);

    void onAdShow();

    void onAdClose();

    void onAdLoaded();
}
