/*
 * RewardListener.onADClose calls onClose through the wrapper's listener field, with no arguments.
 */
package ad.gdt.rewardvideo;

/**
 * Told when the shown GDT reward video closes.
 */
public interface RewardVideoCloseListener {
    void onClose();
}
