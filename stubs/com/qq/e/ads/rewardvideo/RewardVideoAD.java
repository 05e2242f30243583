// Stand-in for the GDT (Tencent) ad SDK, not the real SDK: loadAD answers on the main looper; showAD reports the
// show, then the close CLOSE_MS later.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public final class RewardVideoAD {
    static final long CLOSE_MS = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public String getPosId() {
        return posId;
    }

    public void loadAD() {
        AdError error = AdError.ofRequest(posId);
        main.post(() -> {
            if (error != null) listener.onError(error);
            else listener.onADLoad();
        });
    }

    /**
     * The activity is not used, and nothing appears on screen, only listener calls; the GDT SDK
     * plays the video in its own full-screen page.
     */
    public void showAD(Activity activity) {
        main.post(listener::onADShow);
        main.postDelayed(listener::onADClose, CLOSE_MS);
    }
}
