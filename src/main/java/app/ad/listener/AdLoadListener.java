/*
 * Receives the result of loading an interstitial: an error or a presenter.
 */
package app.ad.listener;

public interface AdLoadListener {
    void onError(int code, String msg);
    void onLoaded(InterstitialAdPresenter presenter);
}
