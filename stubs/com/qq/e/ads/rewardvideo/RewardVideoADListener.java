// Stand-in for the GDT (Tencent) ad SDK, not the real SDK.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();
    void onADShow();
    void onADClose();
    void onError(AdError error);
}
