/*
 * Receives the outcome of FullScreenVideoLoader.load: a holder on success, or a code plus a
 * message that may be null, since the loader passes the SDK's message through unchanged.
 */
package ads.fullscreen;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 全屏视频加载回调
 */
public interface FullScreenLoadCallback {

    void onLoadError(int errorCode, @Nullable String message);

    void onAdLoaded(@NotNull FullScreenVideoAdHolder ad);
}
