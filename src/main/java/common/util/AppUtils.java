/*
 * Every helper is a static call with no shared state. reportEvent sends events through
 * AdCallbackHolder.sReportProvider, the same reporter MyApplication installs at start, so app
 * events and ad reports reach one sink.
 */
package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Pair;

import androidx.core.content.FileProvider;

import java.io.File;

import app.ad.sdk.AdCallbackHolder;

public final class AppUtils {

    /**
     * Opens the system installer for the APK, shared through the file provider of authority.
     */
    public static void installApk(Activity activity, String authority, File file) {
        // getUriForFile throws IllegalArgumentException unless authority names a manifest
        // FileProvider whose paths cover file.
        Uri uri = FileProvider.getUriForFile(activity, authority, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK lets it run as its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The installed version code; 0 when the package can't be read.
     */
    public static int getVersionCode(Context ctx) {
        try {
            // Flags 0 ask for the basic PackageInfo only, which is enough for versionCode.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Reports an app event with its pairs through the app's event reporter.
     */
    @SafeVarargs
    public static void reportEvent(String name, Pair<String, String>... pairs) {
        // The varargs array is passed on as is, so a call with no pairs reports the name with an
        // empty array.
        AdCallbackHolder.sReportProvider.report(name, pairs);
    }
}
