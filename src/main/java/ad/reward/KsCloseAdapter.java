/*
 * Forwards a RewardVideoCloseCallback dismiss to RewardCloseListener.onClose, so one close
 * listener serves this ad source too.
 */
package ad.reward;

import ad.video.RewardVideoCloseCallback;

public final class KsCloseAdapter implements RewardVideoCloseCallback {
    public final RewardCloseListener listener;

    @Override
    public void onDismiss() {
        this.listener.onClose();
    }

    public KsCloseAdapter(RewardCloseListener listener) {
        this.listener = listener;
    }
}
