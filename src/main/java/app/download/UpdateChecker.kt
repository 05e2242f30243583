/*
 * Chooses how the app upgrades itself from a VersionConfigBean. update first installs an APK
 * already in the external cache directory if it passes verifyApk. Otherwise, when the installed
 * version code is lower than the configured one, it looks in the cache's update folder for a file
 * whose MD5 equals the configured apk_md5. Only when neither exists does it open a
 * ProgressDialog2, whose DownloadArgs listener gets the download URL and expected MD5.
 * findCachedApk and apkFileName share one naming rule, so only an APK named for the next version
 * up counts as cached.
 */
package app.download

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import app.ads.FileHasher
import app.ui.dialog.ProgressDialog2
import com.pritalio.walkingsteptracker.app.MyApplication
import com.pritalio.walkingsteptracker.bean.VersionConfigBean
import com.small.video.new3.R
import common.util.AppUtils
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

/**
 * APK 验签 + 下载升级流程
 */
object UpdateChecker {

    /**
     * Provider authority passed to AppUtils.installApk on every install path in update.
     */
    private const val AUTHORITY = "com.small.video.new3.provider"

    /** 校验 APK MD5 是否与上次下载记录一致 */
    fun verifyApk(file: File): Boolean {
        val sp = MyApplication.appContext
            .getSharedPreferences("app_update", Context.MODE_PRIVATE)
        // The reference is the MD5 recorded under apk_md5 in the app_update preferences; when the
        // file is absent its hash is null.
        val storedMd5 = sp.getString("apk_md5", "")
        val fileMd5 = if (file.exists()) FileHasher.md5(file.absolutePath) else null
        return if (storedMd5 == fileMd5) {
            true
        } else {
            // A mismatching file is deleted, so the same stale or corrupt APK is not offered again
            // on the next call.
            AppUtils.deleteFile(file)
            false
        }
    }

    fun update(activity: Activity, silent: Boolean, versionConfigBean: VersionConfigBean) {
        // 若缓存目录已有新版本 APK，直接安装
        val cached = findCachedApk(activity)
        // A cached APK that fails verification has already been deleted by verifyApk, and the flow
        // falls through to the version comparison.
        if (cached != null && verifyApk(cached)) {
            AppUtils.installApk(activity, AUTHORITY, cached)
            return
        }

        val currentVersionCode = AppUtils.getVersionCode(activity)
        // Example: installed code 41 against configured 42 enters the update branch; 42 against 42
        // takes the else branch.
        if (currentVersionCode < versionConfigBean.getVersionCode()) {
            // 需要更新
            val iMd5 = versionConfigBean.getApk_md5()
            var matchingApk: File? = null
            // The update folder is scanned only when the configuration supplies an MD5; otherwise
            // the flow goes straight to the download dialog.
            if (!TextUtils.isEmpty(iMd5)) {
                val childFile = File("${activity.externalCacheDir}/update")
                if (childFile.exists()) {
                    val childArray = childFile.listFiles()
                    if (childArray != null) {
                        for (file in childArray) {
                            // Directories and files that fail to read get a null hash and never
                            // match.
                            val cacheMd5 = if (file.isFile) {
                                try {
                                    val buffer = ByteArray(1024)
                                    val md = MessageDigest.getInstance("MD5")
                                    val bis = FileInputStream(file)
                                    var len = 0
                                    // Only the len bytes actually read in each 1024-byte chunk are
                                    // fed into the digest.
                                    while (bis.read(buffer, 0, 1024).also { len = it } != -1) {
                                        md.update(buffer, 0, len)
                                    }
                                    bis.close()
                                    // BigInteger with signum 1 reads the digest as unsigned, and
                                    // %032x pads with zeros to 32 lowercase hex digits, so a
                                    // digest starting with zero bytes still gives a full-length
                                    // string to compare.
                                    val md5Bytes = md.digest()
                                    "%032x".format(BigInteger(1, md5Bytes))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            } else null
                            // The first file whose hash equals the configured MD5 is installed and
                            // the scan stops there.
                            if (iMd5 == cacheMd5) {
                                matchingApk = file
                                break
                            }
                        }
                    }
                }
            }
            if (matchingApk != null) {
                AppUtils.installApk(activity, AUTHORITY, matchingApk)
                return
            }

            val version = versionConfigBean.getVersionName()
            val time = versionConfigBean.getUploadTime()
            val url = versionConfigBean.getDownloadUrl()
            val content = versionConfigBean.getModifyContent()
            val apkSize = versionConfigBean.getApkSize()
            val apkMd5 = versionConfigBean.getApk_md5()
            // An updateStatus of 1 marks the update as forced, and the dialog then gets false as
            // its second argument.
            val isForce = versionConfigBean.getUpdateStatus() == 1
            // On a finishing activity nothing is shown, so this call offers no download.
            if (!activity.isFinishing) {
                AppUtils.reportEvent("upgrade_pop_show")
                val progressDialog = ProgressDialog2(activity, !isForce)
                progressDialog.show()
                progressDialog.contentText.setText(content)
                progressDialog.versionText.setText("V " + version)
                progressDialog.setOnDismissListener(EmptyDismissListener())
                progressDialog.listener = DownloadArgs(activity, progressDialog, url, apkMd5)
            }
        } else {
            if (AppUtils.getVersionCode(activity) >= versionConfigBean.getVersionCode()) {
                // silent only suppresses the up-to-date toast below.
                if (silent) return

                val inflate =
                    LayoutInflater.from(MyApplication.appContext).inflate(R.layout.custom_toast, null)
                val text = inflate.findViewById<TextView>(R.id.text)
                text.setText("已经是最新版本")
                val toast = Toast(MyApplication.appContext)
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                toast.setView(inflate)
                toast.show()
            }
        }
    }

    /** 找 externalCacheDir 下匹配命名规则的缓存 APK，其余 APK 删除 */
    fun findCachedApk(context: Context): File? {
        // Only the top level of externalCacheDir is scanned, not the update subfolder. The
        // non-null assertion throws when external storage is unavailable.
        val dir = File(context.externalCacheDir!!.path)
        if (!dir.exists()) return null
        val array = dir.listFiles() ?: return null
        var found: File? = null
        for (file in array) {
            val fileName = file.name
            // Example: with installed versionCode 41, video_42.apk is returned and video_41.apk is
            // deleted. Any other name ending in apk is deleted on every scan.
            if (apkFileName(context) == fileName) found = file
            else if (file.name.endsWith("apk")) file.delete()
        }
        return found
    }

    /**
     * The name is video_ followed by the installed versionCode plus one. If the package lookup
     * fails, the fixed name video_1.apk is returned.
     */
    fun apkFileName(context: Context): String {
        return try {
            val packageInfo = context.packageManager
                .getPackageInfo(context.packageName, 0)
            "video_" + (packageInfo.versionCode + 1).toString() + ".apk"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "video_1.apk"
        }
    }
}
