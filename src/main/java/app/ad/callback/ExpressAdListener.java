/*
 * Routes full-screen ad events to the owning loader's listener: failures become onError with code
 * 10001, and close events pass straight through to onAdClose.
 */
package app.ad.callback;

import ad.fullscreen.FullScreenAdCallback;

import app.ads.AdLoader;

import org.jetbrains.annotations.NotNull;

public class ExpressAdListener implements FullScreenAdCallback {
    public final AdSession owner;

    @Override
    public void onAdFailed(@NotNull String msg) {
        AdLoader target = ((AdLoader.Session) owner).loader;
        // The finished flag lets only the first failure through; a repeat failure, or one after
        // the loader already finished, produces no second onError.
        if (!target.finished) {
            target.finished = true;
            target.listener.onError(10001, msg);
        }
    }

    @Override
    public void onAdClose() {
        ((AdLoader.Session) owner).loader.listener.onAdClose();
    }

    public ExpressAdListener(AdWrapper wrapper, AdSession session) {
        owner = session;
    }
}
