/*
 * The class adds no behavior: its constructor only forwards to ExchangeSplashListener, so GDT
 * splashes follow the same stop rule.
 */
package com.app.core.splash;

import com.pritalio.walkingsteptracker.ui.AActivity;

/**
 * The exchange GDT splash of AActivity: with stop set, its end or error closes the screen.
 */
public final class GdtSplashCallback extends ExchangeSplashListener {
    public GdtSplashCallback(AActivity activity, Boolean stop) {
        super(activity, stop);
    }
}
