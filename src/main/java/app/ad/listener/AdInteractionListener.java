/*
 * Receives the outcome of showing an ad: an error message or a close.
 */
package app.ad.listener;

public interface AdInteractionListener {
    void onAdError(String msg);
    void onAdClose();
}
