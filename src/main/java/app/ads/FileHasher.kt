package app.ads

import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

/**
 * 文件 MD5，十六进制，与升级流程里的写法一致（不补前导 0）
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
            BigInteger(1, md.digest()).toString(16)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
