/*
 * Marker type; the interaction listener casts it to InterstitialAdPresenter.AdCloseListener on
 * close.
 */
package ad.interstitial;

public interface InterstitialCloseCallback {
}
