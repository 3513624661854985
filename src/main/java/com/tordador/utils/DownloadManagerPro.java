/*
 * Reads one system download's progress by querying DownloadManager for its id and copying three
 * columns of the first matching row into an int array, closing the cursor on every path out.
 */
package com.tordador.utils;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the progress of a system download.
 */
public class DownloadManagerPro {

    /** The downloads provider, to observe progress changes. */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private final DownloadManager downloadManager;

    public DownloadManagerPro(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /** {bytes downloaded so far, total bytes, DownloadManager status}; -1 where unknown. */
    public int[] getBytesAndStatus(long downloadId) {
        // Returned untouched when there is no row or the cursor is null: both byte counts -1 and
        // status 0, which is none of DownloadManager's STATUS_ constants.
        int[] result = {-1, -1, 0};
        Cursor c = null;
        try {
            c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (c != null && c.moveToFirst()) {
                // getColumnIndexOrThrow throws if a column is missing, and the finally block still
                // closes the cursor.
                result[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }
}
