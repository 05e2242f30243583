/*
 * Plain in-memory fields with no storage behind them. unlimited starts false and the bean starts
 * null in each process, which makes getUnlockCount fall back to 4 until they are set.
 */
package app.ads

import com.pritalio.walkingsteptracker.bean.ControlBean

/**
 * 解锁状态：是否不限次数，以及后台下发的控制配置
 */
object UnlockStatus {
    private var unlimited = false
    private var controlBean: ControlBean? = null

    @JvmStatic
    fun isUnlimited(): Boolean = unlimited

    @JvmStatic
    fun setUnlimited(value: Boolean) {
        unlimited = value
    }

    @JvmStatic
    fun getControlBean(): ControlBean? = controlBean

    @JvmStatic
    fun setControlBean(bean: ControlBean?) {
        controlBean = bean
    }
}
