package ad.fullscreen;

import org.jetbrains.annotations.NotNull;

public interface InterstitialLoadCallback {
    /**
     * The loader shown calls this only for a non-null video ad.
     */
    public void onAdLoaded(@NotNull InterstitialVideoAd ad);

    /**
     * 加载广告失败回调
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void onLoadError(int errorCode, @NotNull String message);
}
