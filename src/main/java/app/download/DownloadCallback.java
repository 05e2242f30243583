package app.download;

import app.ui.dialog.ProgressDialog2;

import common.download.DownloadListener;

import com.pritalio.walkingsteptracker.myview.ProgressButton;

import java.io.File;

public class DownloadCallback implements DownloadListener {
    public final DownloadArgs args;

    @Override
    public void cancel() {

    }

    @Override
    public void complete(File result) {
        args.dialog.dismiss();
    }

    @Override
    public void error(Exception error) {

    }

    @Override
    public void progress(int total, int current) {
        final int progress = (int) (100f * current / total);
        args.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialog2 dialog = args.dialog;
                dialog.progressButton.setProgress(progress);
                ProgressButton button = dialog.progressButton;
                button.progressText = "下载中";
                // redraw only when the button switches into the progress state
                if (!button.showingProgress) {
                    button.showingProgress = true;
                    button.invalidate();
                }
            }
        });
    }

    @Override
    public void start() {

    }

    public DownloadCallback(DownloadArgs args) {
        this.args = args;
    }
}
