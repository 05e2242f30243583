/*
 * Callback contract for a full-screen ad: a call on close and a call on failure with a message.
 */
package ad.fullscreen;

import org.jetbrains.annotations.NotNull;

public interface FullScreenAdCallback {
    void onAdClose();

    void onAdFailed(@NotNull String msg);
}
