/*
 * Notified once a shown rewarded video closes, whichever source played it.
 */
package ad.reward;

public interface RewardCloseListener {

    void onClose();
}
