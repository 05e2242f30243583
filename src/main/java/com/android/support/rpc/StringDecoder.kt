/*
 * decode returns its argument unchanged, so callers get back exactly the text they pass.
 */
package com.android.support.rpc

/**
 * Stands where the code's hidden strings are read. It decodes nothing: the text comes back as
 * given.
 */
object StringDecoder {
    @JvmStatic
    fun decode(text: String): String = text
}
