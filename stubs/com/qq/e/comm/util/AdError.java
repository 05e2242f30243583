// Stand-in for the GDT (Tencent) ad SDK, not the real SDK: the error a request gets, and the switch to "no fill".
package com.qq.e.comm.util;

import android.text.TextUtils;

public final class AdError {
    /** Only a test sets this: GDT requests then answer onNoAD with a "no fill" error. */
    public static boolean noFill = false;

    public static final int ERROR_NO_POS_ID = 4001;
    public static final int ERROR_NO_FILL = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The stand-ins' answer to a request: null when it is served, else its error. */
    public static AdError ofRequest(String posId) {
        if (TextUtils.isEmpty(posId)) return new AdError(ERROR_NO_POS_ID, "position id is empty");
        return noFill ? new AdError(ERROR_NO_FILL, "no fill") : null;
    }
}
