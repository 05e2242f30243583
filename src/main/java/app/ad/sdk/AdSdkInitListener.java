/*
 * Logs how ad SDK initialization ended: a failure logs its code and message, and success logs a
 * fixed message; both use the error log.
 */
package app.ad.sdk;

import ad.log.AdLogger;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.jetbrains.annotations.Nullable;

public final class AdSdkInitListener implements TTAdSdk.InitCallback {
    @Override
    public void fail(int code, @Nullable String message) {
        AdLogger.INSTANCE.logError(code + ",desc = " + message);
    }

    @Override
    public void success() {
        AdLogger.INSTANCE.logError("穿山甲 AdSdk初始化成功");
    }
}
