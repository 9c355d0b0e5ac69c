/*
 * Shows a dialog that cannot be cancelled while it downloads an APK from a given remote path on a
 * background executor. It reports percentage progress in a progress bar and a text line, and on
 * completion launches the system package installer on the saved file. The worker task receives
 * Downloader callbacks and turns them into percentages. It posts each one as Message.arg1 through
 * a Handler, so the views are updated on the thread that built the dialog. A value of -1 marks
 * failure: the text switches to an error string and the dialog becomes dismissible again.
 */
package com.teldero.hxgtproperty.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.net.Downloader;
import com.teldero.hxgtproperty.util.CommUtil;
import com.teldero.hxgtproperty.util.ExecutorUtil;

import java.io.File;
import java.lang.ref.WeakReference;

public class AppUpdateDialog extends AlertDialog {

    private static final String TAG = "AppUpdateDialog";
    private static final String APKNAME = "hxgtproperty.apk";

    private Context context;
    private String path;

    private ProgressBar dialogProgressBar;
    private TextView dialogProgressText;

    private Handler handler;

    private String loading;

    /**
     * Only this constructor sets path, handler and the loading format string, which onCreate and
     * the download task rely on; the Handler binds to the Looper of the thread that constructs the
     * dialog.
     */
    public AppUpdateDialog(Context context, String path) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.context = context;
        this.path = path;
        // MyHandler holds the dialog weakly, so a queued progress message does not by itself keep
        // the dialog alive.
        this.handler = new MyHandler(this);
        loading = context.getResources().getString(R.string.update_app_loading);
    }

    public AppUpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public AppUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The views are looked up before the download is submitted, because the first progress message
     * writes straight into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_app_update);

        dialogProgressText = (TextView) findViewById(R.id.dialog_progress_text);
        dialogProgressText.setText(String.format(loading, 0));
        dialogProgressBar = (ProgressBar) findViewById(R.id.dialog_progress_bar);
        // Back presses and outside taps are blocked while downloading; onError turns them back on.
        setCloseEnable(false);

        // 下载APP
        ExecutorUtil.getInstance().submit(new DownloadAPPTask(path));
    }

    /**
     * 设置进度条的值
     *
     * @param progress
     */
    private void setProgressStatus(int progress) {
        // Non-negative values are percentages formatted into the loading string, e.g. 42 renders
        // that string with 42; any negative value, such as the -1 sent on error, shows the error
        // text instead.
        if (progress >= 0) {
            dialogProgressText.setText(String.format(loading, progress));
            dialogProgressBar.setProgress(progress);
        } else {
            dialogProgressText.setText(R.string.update_app_error);
            dialogProgressBar.setProgress(progress);
        }
    }

    /**
     * 设置是否可以关闭当前Dialog（点击旁边的区域）
     *
     * @param enable
     */
    private void setCloseEnable(boolean enable) {
        this.setCancelable(enable);
        this.setCanceledOnTouchOutside(enable);
    }


    /**
     * 安装新版本app
     *
     * @param file
     */
    private void installApk(File file) {
        // A null or missing file makes this do nothing, so the installer is only started for a
        // file that exists.
        if (file != null && file.exists()) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            String type = "application/vnd.android.package-archive";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0 以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String authority = "com.teldero.hxgtproperty.provider";
                Uri contentUri = FileProvider.getUriForFile(context, authority, file);
                intent.setDataAndType(contentUri, type);
            } else {
                intent.setDataAndType(Uri.fromFile(file), type);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 主线程Handler接收到Task的消息，更新进度条
     */
    private static class MyHandler extends Handler {
        /**
         * Weak link back to the dialog; the class is static, so it holds no implicit reference to
         * an outer instance.
         */
        private WeakReference<AppUpdateDialog> appUpdateDialogWeakReference;

        public MyHandler(AppUpdateDialog appUpdateDialog) {
            appUpdateDialogWeakReference = new WeakReference<AppUpdateDialog>(appUpdateDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            AppUpdateDialog appUpdateDialog = appUpdateDialogWeakReference.get();
            appUpdateDialog.setProgressStatus(msg.arg1);
        }
    }

    /**
     * 下载APP的任务
     */
    private class DownloadAPPTask implements Runnable {
        /**
         * Minimum growth of the completed amount, 524288, between two progress messages, so the
         * Handler is not sent one message per callback.
         */
        private static final long COUNT = 512 * 1024L;

        private String srcPath;       // 原路径
        private String desPath;       // 目标路径
        private File desFile;       // 目标文件

        private long increment = 0;   // 距上次更新的增量
        /**
         * Starts at 1 so a percentage computed before onStart never divides by zero.
         */
        private long maxSize = 1;     // 最大值
        private long progress = 0;    // 已完成量

        /**
         * Targets the same file name under CommUtil.getSDDir() plus "apk" on every download,
         * creating the parent directories if they are absent.
         */
        private DownloadAPPTask(String srcPath) {
            this.srcPath = srcPath;
            // 获取目标path
            desFile = new File(CommUtil.getSDDir() + "apk", APKNAME);

            if (!desFile.getParentFile().exists()) {
                desFile.getParentFile().mkdirs();
            }
            desPath = desFile.getPath();
            Log.e(TAG, "DES PATH = " + desPath);
        }

        @Override
        public void run() {
            Downloader.Builder builder = new Downloader.Builder(context);

            // 构造Downloader
            builder.remoteUrl(srcPath).localUrl(desPath).threadCount(1)
                    .callback(new Downloader.OnDownload() {
                        @Override
                        public void onStart(int size, int complete, int mid) {
                            // Records the total and the amount already completed; the first
                            // percentage is sent only when something is left to fetch, e.g. size
                            // 2000000 and complete 500000 send 25, while complete equal to size
                            // sends nothing.
                            maxSize = size;
                            progress = complete;
                            if (progress >= 0 && maxSize > progress) {
                                sendMessage((int) (progress * 100 / maxSize));
                            }
                        }

                        @Override
                        public void onProgress(int complete, int mid) {
                            // 计算增量
                            increment += complete - progress;
                            // increment collects the growth since the last message; once it
                            // reaches COUNT a percentage goes out and it restarts from zero. E.g.
                            // with maxSize 2000000 and complete going 300000 then 600000, only the
                            // second call sends 30. The maxSize > progress check leaves the final
                            // 100 to onEnd.
                            progress = complete;
                            if (increment >= COUNT && maxSize > progress) {
                                // 重置增量
                                increment = 0;
                                // 更新数据
                                sendMessage((int) (progress * 100 / maxSize));
                            }
                        }

                        @Override
                        public void onEnd(int mid) {
                            Log.e(TAG, "download success ");
                            // 100 is queued before the installer starts, and dismiss follows once
                            // installation has been handed off.
                            sendMessage(100);
                            installApk(desFile);  // 安装APK
                            dismiss();
                        }

                        @Override
                        public void onError(int mid) {
                            Log.e(TAG, "download error");
                            // -1 is the failure marker that setProgressStatus turns into the error
                            // text.
                            sendMessage(-1);
                            setCloseEnable(true);
                        }
                    });

            builder.build().download();
        }

        /**
         * 发送消息去主线程更新进度条
         *
         * @param progress
         */
        private void sendMessage(int progress) {
            // Message.obtain takes a pooled message; only arg1 carries the value, which
            // MyHandler.handleMessage reads.
            Message message = Message.obtain();
            message.arg1 = progress;
            handler.sendMessage(message);
        }
    }
}
