/*
 * Holds string keys and config paths produced once by StringDecoder.decode, and maps numeric ad
 * types to slot ids read from FunctionConfigManager's current functionAdConfig. Each ad-id
 * property is a getter that calls getAdIds on every read. So the result follows the config as it
 * stands at that moment, and is null while that config or the matching slot is absent. The object
 * keeps no other state besides these values and the one settable path.
 */
package com.fentalix.core.constant

import android.util.Log

import com.android.support.rpc.FunctionConfigManager
import com.android.support.rpc.StringDecoder

object Constants {
    @JvmField val UNINSTALL_FUNCTION_CONFIG_PATH = StringDecoder.decode("")
    @JvmField val DEFAULT_AD_CONFIG_PATH = StringDecoder.decode("")
    /**
     * Unlike its neighbours this path is a var, so other code may replace it at runtime, and
     * readers see whatever was assigned last.
     */
    var DEFAULT_FUNCTION_CONFIG_PATH: String = StringDecoder.decode("")
    @JvmField val KEY_FROM = StringDecoder.decode("")

    @JvmField val VALUE_NET = StringDecoder.decode("")
    @JvmField val VALUE_RUBBISH = StringDecoder.decode("")
    @JvmField val VALUE_SPEED = StringDecoder.decode("")

    @JvmField val VALUE_CHICK = StringDecoder.decode("")

    /**
     * Picks a slot through a when. Codes 1, 2, 3, 10, 11 and 12 each have their own slot. Any
     * other code, for example 7 from NEWS_NATIVE_FIRST or 4 from FUNCTION_MONITOR_AD_ID, falls to
     * the functionNative slot, the same one as code 2. The safe calls return null if the config,
     * slotIdConfig or the chosen slot is missing.
     */
    private fun getAdIds(adType: Int): String? {
        // Before each lookup, logs whether functionAdConfig is currently null and then the
        // slotIdConfig text.
        Log.e(StringDecoder.decode(""), (if (FunctionConfigManager.getInstance().functionAdConfig == null) StringDecoder.decode("") else StringDecoder.decode(
            ""
        )))
        Log.e(StringDecoder.decode(""), FunctionConfigManager.getInstance().functionAdConfig?.slotIdConfig.toString())
        return when (adType) {
            1 -> FunctionConfigManager.getInstance().functionAdConfig?.slotIdConfig?.LockScreenBigNative?.slotId
            2 -> FunctionConfigManager.getInstance().functionAdConfig?.slotIdConfig?.functionNative?.slotId
            3 -> FunctionConfigManager.getInstance().functionAdConfig?.slotIdConfig?.LockScreenInter?.slotId
            10 -> FunctionConfigManager.getInstance().functionAdConfig?.slotIdConfig?.OutVideoAd?.slotId
            11 -> FunctionConfigManager.getInstance().functionAdConfig?.slotIdConfig?.OutVideoQuan?.slotId
            12 -> FunctionConfigManager.getInstance().functionAdConfig?.slotIdConfig?.OutInstallInAd?.slotId
            else -> FunctionConfigManager.getInstance().functionAdConfig?.slotIdConfig?.functionNative?.slotId
        }
    }

    /**
     * These are getters, not stored values: each read runs getAdIds again against the live config.
     */
    val NEWS_NATIVE_FIRST: String?
        get() = getAdIds(7)
    val NEWS_NATIVE_SECOND: String?
        get() = getAdIds(8)
    val NEWS_NATIVE_THIRD: String?
        get() = getAdIds(9)
    val OUT_VIDEO_AD: String?
        get() = getAdIds(10)
    val OUT_VIDEO_QUAN: String?
        get() = getAdIds(11)
    val INTERSTITIAL_AD_UNINSTALL: String?
        get() = getAdIds(12)
    val LOCK_AD_ID: String?
        get() = getAdIds(1)
    val DETAIL_NATIVE_AD: String?
        get() = getAdIds(6)
    val FUNCTION_AD_ID: String?
        get() = getAdIds(2)
    val LOCK_FLOAT_AD: String?
        get() = getAdIds(5)
    val INTERSTITIAL_AD: String?
        get() = getAdIds(3)
    val FUNCTION_MONITOR_AD_ID: String?
        get() = getAdIds(4)
}
