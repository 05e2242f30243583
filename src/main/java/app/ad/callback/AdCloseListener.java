/*
 * Forwards a reward-video dismissal to the listener of the loader that owns the session; the
 * session must be an AdLoader.Session or the cast fails.
 */
package app.ad.callback;

import app.ads.AdLoader;

import ad.video.RewardVideoCloseCallback;

public class AdCloseListener implements RewardVideoCloseCallback {
    public final AdSession owner;

    @Override
    public void onDismiss() {
        ((AdLoader.Session) owner).loader.listener.onAdClose();
    }

    public AdCloseListener(AdWrapper wrapper, AdSession session) {
        owner = session;
    }
}
