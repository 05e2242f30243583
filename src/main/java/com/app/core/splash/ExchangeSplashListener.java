/*
 * Only onError and onAdClose act, and both go through the same stop check, so the activity ends
 * whether the splash fails or is closed. Showing and loading do nothing here.
 */
package com.app.core.splash;

import com.pritalio.walkingsteptracker.ui.AActivity;

import app.ad.splash.SplashListener;

import org.jetbrains.annotations.NotNull;

/**
 * The exchange splash of AActivity: with stop set, its end or error closes the screen.
 */
public class ExchangeSplashListener implements SplashListener {
    public final AActivity activity;
    public final Boolean stop;

    public ExchangeSplashListener(AActivity activity, Boolean stop) {
        this.activity = activity;
        this.stop = stop;
    }

    @Override
    public void onError(int code, @NotNull String msg) {
        // stop is a boxed Boolean that is unboxed in this check, so it must not be null.
        if (stop) activity.closeActivity();
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClose() {
        if (stop) activity.closeActivity();
    }

    @Override
    public void onAdLoaded() {
    }
}
