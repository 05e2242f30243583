/*
 * Shows an update dialog whose button downloads the new APK. A click casts listener to
 * DownloadArgs and starts download. download streams args.url into the external cache on its own
 * thread, and reports start, progress, completion or error to a DownloadCallback built from those
 * args. The downloading flag is volatile because the click runs on the main thread while the
 * worker thread clears it.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import app.download.DownloadArgs
import app.download.DownloadCallback
import app.download.UpdateChecker
import com.pritalio.walkingsteptracker.app.MyApplication
import com.pritalio.walkingsteptracker.myview.ProgressButton
import com.small.video.new3.R
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 升级弹窗：显示版本和更新内容，按钮在后台线程下载新版本 APK 并显示进度
 */
class ProgressDialog2(private val activity: Activity, cancelable: Boolean) :
    Dialog(activity, R.style.theme_dialog) {

    /**
     * Marks what the dialog's button downloads. The listener set on the dialog is a DownloadArgs.
     */
    interface DownloadDialogListener

    @JvmField
    val progressButton: ProgressButton

    @JvmField
    val contentText: TextView

    @JvmField
    val versionText: TextView

    /**
     * listener must hold a DownloadArgs by the time the button is clicked, since the click casts
     * it directly.
     */
    @JvmField
    var listener: DownloadDialogListener? = null

    @Volatile
    private var downloading = false

    init {
        setContentView(R.layout.dialog_update_progress)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        progressButton = findViewById(R.id.pb_update)
        contentText = findViewById(R.id.tv_update_content)
        versionText = findViewById(R.id.tv_update_version)
        progressButton.setOnClickListener { download(listener as DownloadArgs) }
    }

    /**
     * Downloads args.url into the file UpdateChecker.findCachedApk looks for, reporting to
     * DownloadCallback from a background thread. A second click while it runs is ignored.
     */
    private fun download(args: DownloadArgs) {
        // Checked and set on the main thread, and only the error path clears it, so after a
        // completed download further clicks do nothing.
        if (downloading) return
        downloading = true
        // Saved under the name UpdateChecker.apkFileName gives, overwriting any earlier file of
        // that name.
        val file = File(activity.externalCacheDir, UpdateChecker.apkFileName(activity))
        val callback = DownloadCallback(args)
        Thread {
            callback.start()
            try {
                val conn = URL(args.url).openConnection() as HttpURLConnection
                try {
                    // contentLength is -1 when the server sends no length, and that value is
                    // passed to progress as it is.
                    val total = conn.contentLength
                    conn.inputStream.use { input ->
                        FileOutputStream(file).use { output ->
                            val buffer = ByteArray(8192)
                            var current = 0
                            var len: Int
                            while (input.read(buffer).also { len = it } != -1) {
                                output.write(buffer, 0, len)
                                current += len
                                // Called on the worker thread after every chunk, with the running
                                // byte count.
                                callback.progress(total, current)
                            }
                        }
                    }
                } finally {
                    conn.disconnect()
                }
                // UpdateChecker hands the version's MD5 in as the fourth argument; it is the record
                // verifyApk checks the cached APK against.
                MyApplication.appContext.getSharedPreferences("app_update", Context.MODE_PRIVATE)
                    .edit().putString("apk_md5", args.filePath).apply()
                callback.complete(file)
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing the flag lets the button start a fresh download after a failure.
                downloading = false
                callback.error(e)
            }
        }.start()
    }
}
