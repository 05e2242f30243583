package ads.fullscreen;

/**
 * 视屏广告关闭回调 {@link FullScreenVideoInteraction}
 */
public interface VideoCloseCallback {

    /**
     * 屏幕广告关闭
     */
    void onAdClose();
}
