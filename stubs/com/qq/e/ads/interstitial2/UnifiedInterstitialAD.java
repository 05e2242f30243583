// Stand-in for the GDT (Tencent) ad SDK, not the real SDK: loadAD answers on the main looper; show reports the
// exposure, then the close CLOSE_MS later.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public final class UnifiedInterstitialAD {
    static final long CLOSE_MS = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public String getPosId() {
        return posId;
    }

    public void loadAD() {
        AdError error = AdError.ofRequest(posId);
        main.post(() -> {
            if (error != null) listener.onNoAD(error);
            else listener.onADReceive();
        });
    }

    /**
     * Nothing appears on screen, only listener calls; the GDT SDK shows the interstitial over the
     * activity.
     */
    public void show() {
        main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
        main.postDelayed(listener::onADClosed, CLOSE_MS);
    }
}
