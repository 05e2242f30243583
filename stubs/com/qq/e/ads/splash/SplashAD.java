// Stand-in for the GDT (Tencent) ad SDK, not the real SDK: fetchAndShowIn answers on the main looper; a served splash
// puts a plain view into the container, ticks down SECONDS seconds once on screen and is then dismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public final class SplashAD {
    static final int SECONDS = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    /**
     * fetchDelayMs is ignored, and the answer is always posted at once; in the GDT SDK this value
     * is the time the fetch may take before it gives up with onNoAD.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelayMs) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdError error = AdError.ofRequest(posId);
        main.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            String text = "GDT splash ad " + posId;
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xFF43A047);
            view.setGravity(Gravity.CENTER);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    main.post(() -> show(view, text));
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        });
    }

    private void show(TextView view, String text) {
        listener.onADPresent();
        listener.onADExposure();
        for (int s = SECONDS; s > 0; s--) {
            long left = s * 1000L;
            main.postDelayed(() -> {
                view.setText(text + "  " + left / 1000);
                listener.onADTick(left);
            }, SECONDS * 1000L - left);
        }
        main.postDelayed(listener::onADDismissed, SECONDS * 1000L);
    }
}
