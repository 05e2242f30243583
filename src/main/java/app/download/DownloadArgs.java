package app.download;

import android.app.Activity;

import app.ui.dialog.ProgressDialog2;
import app.ui.dialog.ProgressDialog2.DownloadDialogListener;

public final class DownloadArgs implements DownloadDialogListener {
    public final String url;
    public final String filePath;
    public final Activity activity;
    public final ProgressDialog2 dialog;

    public DownloadArgs(Activity activity, ProgressDialog2 dialog, String url, String filePath) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
        this.filePath = filePath;
    }
}
