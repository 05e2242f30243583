/*
 * Load result callback: a wrapped ad on success, or an error code and message.
 */
package app.ad.callback;

public interface AdLoadCallback {
    void onLoaded(AdWrapper wrapper);
    void onError(int code, String msg);
}
