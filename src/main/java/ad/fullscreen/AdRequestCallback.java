/*
 * Empty marker interface; NativeExpressInterstitialLoader casts each instance it receives to
 * AdLoaderBridge to reach its listener.
 */
package ad.fullscreen;

public interface AdRequestCallback {
}
