/*
 * Carries one loaded ad of either of two kinds; each constructor sets only its own field, so the
 * other stays null and users must check which one is set.
 */
package app.ad.callback;

import ad.fullscreen.InterstitialVideoAd;
import ad.video.FullScreenVideoAdHolder;

public class AdWrapper {
    public InterstitialVideoAd expressAd;
    public FullScreenVideoAdHolder fullscreenAd;

    public AdWrapper(InterstitialVideoAd interstitialVideoAd) {
        this.expressAd = interstitialVideoAd;
    }

    public AdWrapper(FullScreenVideoAdHolder fullScreenVideoAdHolder) {
        this.fullscreenAd = fullScreenVideoAdHolder;
    }
}
