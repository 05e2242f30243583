// Stand-in for the Kuaishou (KS) ad SDK, not the real SDK: requests are answered locally on the main looper.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class KsAdSDK {
    /** Only a test sets this: requests then answer "no fill" (an empty list, or an error for the splash). */
    public static boolean noFill = false;

    /** A shown full-screen ad closes this long after its show. */
    static final long SHOW_MS = 1000;
    /** A splash ad counts down this many seconds, then ends. */
    static final int SPLASH_SECONDS = 3;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** The ad's visible content: a word and its position id on a solid colour. */
    static TextView adView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFFF6F00);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(200);
        return view;
    }

    /** Runs r once, when view first reaches a window (the ad is on screen). */
    static void whenShown(View view, Runnable r) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
