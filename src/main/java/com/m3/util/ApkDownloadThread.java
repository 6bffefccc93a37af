/*
 * Downloads an installer package on a background thread and writes it to external storage,
 * advancing the given progress dialog by the bytes received. It then asks the system to open the
 * file as an APK and dismisses the dialog. Any exception instead sends a message with what = 2 to
 * the handler so the caller can report it, and in that case the dialog is left as it is.
 * DialogUtil.showDownloadProgress creates and starts this thread.
 */
package com.m3.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread extends Thread {
    private final Context context;
    private final ProgressDialog dialog;
    private final Handler handler;

    ApkDownloadThread(Context context, ProgressDialog dialog, Handler handler) {
        this.context = context;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            File file = null;
            // The download runs only when external storage is mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                HttpURLConnection conn = (HttpURLConnection) new URL("http://m.update.example/update.apk").openConnection();
                conn.setConnectTimeout(5000);
                // The progress maximum is the reported content length, which is -1 when the server
                // sends none.
                this.dialog.setMax(conn.getContentLength());
                file = new File(Environment.getExternalStorageDirectory(), "update.apk");
                // The streams and the connection are closed on a failed read or write too.
                try (InputStream inStream = conn.getInputStream();
                        FileOutputStream fos = new FileOutputStream(file);
                        BufferedInputStream bis = new BufferedInputStream(inStream)) {
                    byte[] buffer = new byte[1024];
                    int total = 0;
                    while (true) {
                        int len = bis.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        fos.write(buffer, 0, len);
                        total += len;
                        // Progress is the running byte total; for example, reads of 1024, 1024 and
                        // 500 bytes give 1024, then 2048, then 2548.
                        this.dialog.setProgress(total);
                    }
                } finally {
                    conn.disconnect();
                }
            }
            // Waits three seconds after the download before the install screen is started.
            sleep(3000);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            this.context.startActivity(intent);
            this.dialog.dismiss();
        } catch (Exception e) {
            // Failures at any step, from connecting to starting the install screen, reach the
            // handler as what = 2.
            Message message = new Message();
            message.what = 2;
            this.handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
