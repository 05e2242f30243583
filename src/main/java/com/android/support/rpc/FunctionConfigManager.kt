/*
 * One shared FunctionConfigManager is reached through getInstance. Every level from
 * functionAdConfig down to slotId is nullable and mutable, so a reader walks the whole chain with
 * null checks. Setting functionAdConfig back to null clears every slot id at once.
 */
package com.android.support.rpc

/**
 * Holds the function ad config once it has loaded (null before): the slot id of each placement.
 */
class FunctionConfigManager {
    var functionAdConfig: FunctionAdConfig? = null

    companion object {
        private val instance = FunctionConfigManager()

        @JvmStatic
        fun getInstance(): FunctionConfigManager = instance
    }
}

class FunctionAdConfig(var slotIdConfig: SlotIdConfig? = null)

class SlotIdConfig(
    var LockScreenBigNative: SlotId? = null,
    var functionNative: SlotId? = null,
    var LockScreenInter: SlotId? = null,
    var OutVideoAd: SlotId? = null,
    var OutVideoQuan: SlotId? = null,
    var OutInstallInAd: SlotId? = null
)

class SlotId(var slotId: String? = null)
