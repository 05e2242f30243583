// Stand-in for the TT (Pangle) ad SDK, not the real SDK: render() makes a plain view; it reports its show when it
// reaches a window, or when shown as an interstitial, which closes TTAdSdk.SHOW_MS later.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String message, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    /** The interstitial's listener: an express listener that is also told of the dismiss. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public String getCodeId() {
        return slot.codeId;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdSdk.post(() -> {
            view = TTAdSdk.adView(context, "TT ad " + slot.codeId);
            TTAdSdk.whenShown(view, () -> {
                if (listener != null) listener.onAdShow(view, 1);
            });
            if (listener != null) listener.onRenderSuccess(view, slot.width, slot.height);
        }, 0);
    }

    /**
     * The activity is ignored and nothing is drawn here; the Pangle SDK shows the interstitial
     * over that activity.
     */
    public void showInteractionExpressAd(Activity activity) {
        ExpressAdInteractionListener l = listener;
        if (l == null) return;
        TTAdSdk.post(() -> l.onAdShow(view, 1), 0);
        if (l instanceof AdInteractionListener) {
            TTAdSdk.post(((AdInteractionListener) l)::onAdDismiss, TTAdSdk.SHOW_MS);
        }
    }
}
