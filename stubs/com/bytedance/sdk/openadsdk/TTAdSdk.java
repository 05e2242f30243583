// Stand-in for the TT (Pangle) ad SDK, not the real SDK: requests are answered locally on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class TTAdSdk {
    /** Only a test sets this: requests then answer "no fill". */
    public static boolean noFill = false;

    /** A shown full-screen ad closes this long after its show. */
    static final long SHOW_MS = 1000;
    /** A splash ad counts down this many seconds, then ends. */
    static final int SPLASH_SECONDS = 3;

    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();
        void fail(int code, String message);
    }

    /** Answers success for a non-empty app id, else fail. */
    public static void init(Context context, String appId, InitCallback callback) {
        // Only appId's emptiness is checked here, and context is unused; the Pangle SDK sets
        // itself up with the context it is given.
        boolean ok = !TextUtils.isEmpty(appId);
        post(() -> {
            if (ok) callback.success();
            else callback.fail(4000, "app id is empty");
        }, 0);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** The ad's visible content: a word and its code id on a solid colour. */
    static TextView adView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1E88E5);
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

    /** Shows the seconds left on view, then runs end. */
    static void countdown(TextView view, String text, Runnable end) {
        for (int s = SPLASH_SECONDS; s > 0; s--) {
            String shown = text + "  " + s;
            post(() -> view.setText(shown), (SPLASH_SECONDS - s) * 1000L);
        }
        post(end, SPLASH_SECONDS * 1000L);
    }
}
