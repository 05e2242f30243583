/*
 * Notified when a full-screen or rewarded video ad page is dismissed.
 */
package ad.video;

public interface RewardVideoCloseCallback {
    void onDismiss();
}
