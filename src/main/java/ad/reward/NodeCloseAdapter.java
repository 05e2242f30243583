/*
 * Forwards a RewardVideoCloseListener close to RewardCloseListener.onClose, so one close listener
 * serves this ad source too.
 */
package ad.reward;

import ad.gdt.rewardvideo.RewardVideoCloseListener;

public final class NodeCloseAdapter implements RewardVideoCloseListener {
    public final RewardCloseListener listener;

    @Override
    public void onClose() {
        this.listener.onClose();
    }

    public NodeCloseAdapter(RewardCloseListener listener) {
        this.listener = listener;
    }
}
