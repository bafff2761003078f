/*
 * Starts the upgrade download from upgrade(): it builds a DownloadManager request for mUrl,
 * enqueues it, then registers a receiver for download-complete broadcasts. The receiver keeps the
 * enqueued id in its closure and ignores broadcasts for other downloads. On the first matching one
 * it unregisters itself, asks the manager for the finished file's Uri and hands that Uri to an
 * ACTION_VIEW install intent.
 */
package com.drataren.xunhao.util.download;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Downloads the new APK with the system DownloadManager into the public downloads folder, then
 * starts the installer for it.
 */
public class ApkUpgradeHelper {
    private Context mContext;
    private String mUrl;

    public ApkUpgradeHelper(Context context, String url) {
        // The application context lives as long as the process, so the receiver registered on it
        // still gets the completion after the calling screen closes.
        mContext = context.getApplicationContext();
        mUrl = url;
    }

    /**
     * The storage permissions the download needs.
     */
    public static String[] getRequestPermissions(Context context) {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public void upgrade() {
        final DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUrl));
        // The millisecond stamp gives each download a distinct file name in the public downloads
        // folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "xunhao_" + System.currentTimeMillis() + ".apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        final long downloadId = manager.enqueue(request);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The -1 default matches no enqueued id, so broadcasts without the extra are
                // dropped as well.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistering first makes the receiver one-shot, so a later completion is not
                // handled twice.
                mContext.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                // A null Uri means the download did not finish successfully; then no installer is
                // started.
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // NEW_TASK is required because the start comes from the application context,
                    // not an activity; the read grant lets the installer open the content Uri.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(install);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13 on the receiver must be marked exported for the download app's broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
    }
}
