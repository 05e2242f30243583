/*
 * progress takes total first and current second, so a listener computing a percentage divides
 * current by total and has to handle a total of 0.
 */
package common.download;

import java.io.File;

/**
 * Told how a download goes: its start, its progress in bytes, the finished file, an error or a
 * cancel.
 */
public interface DownloadListener {
    void start();

    void progress(int total, int current);

    void complete(File result);

    void error(Exception error);

    void cancel();
}
