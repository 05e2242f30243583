/*
 * Streams the file through MD5 in reads of 1024 bytes and returns the digest as lowercase hex, or
 * null if the file cannot be opened or read.
 */
package app.ads

import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

/**
 * 文件 MD5，32 位十六进制（补足前导 0），与升级流程里的写法一致
 */
object FileHasher {
    @JvmStatic
    fun md5(path: String): String? {
        return try {
            val md = MessageDigest.getInstance("MD5")
            FileInputStream(path).use { input ->
                val buffer = ByteArray(1024)
                var len: Int
                while (input.read(buffer, 0, 1024).also { len = it } != -1) {
                    md.update(buffer, 0, len)
                }
            }
            "%032x".format(BigInteger(1, md.digest()))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
