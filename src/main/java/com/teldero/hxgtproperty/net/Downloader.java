/*
 * Downloads one remote file over several threads. Each thread fetches one byte range with an HTTP
 * Range request and writes it at the matching offset of a preallocated local file. download()
 * calls initDownloadInfo(), which does one of two things: for a URL with no saved rows it measures
 * the file through getFileInfo() and splits it into ranges, and otherwise it reloads the saved
 * ranges. It then starts one MyThread per range. Workers save their progress through DownloadDAO
 * after every chunk, add to the shared fileComplete and check the volatile state, so pause() can
 * stop them. The OnDownload callback must be set, because it is called without a null check.
 */
package com.teldero.hxgtproperty.net;

import android.content.Context;
import android.util.Log;

import com.teldero.hxgtproperty.db.DownloadDAO;
import com.teldero.hxgtproperty.pojo.DownloadInfo;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class Downloader {

    /**
     * download() moves state from INIT or PAUSE to DOWNLOADING, pause() sets PAUSE and reset()
     * sets INIT. Finishing or failing leaves it at DOWNLOADING.
     */
    private static final int INIT = 1;
    private static final int DOWNLOADING = 2;
    private static final int PAUSE = 3;
    /**
     * Holds one DownloadInfo per worker range. It stays null when a first-run probe fails, and
     * download() reports that as an error.
     */
    private List<DownloadInfo> infos;
    private Context context = null;
    private DownloadDAO dao = null;

    private String urlstr = null;//远程地址
    private String localfile = null;//本地地址
    private int threadcount = 0;//线程数量
    private int mid = 0;//唯一id
    private OnDownload onDownload = null;

    private int fileSize = 0;//文件大小
    /**
     * Counts bytes written across all ranges, including earlier sessions. Workers add to it while
     * holding the Downloader monitor.
     */
    private int fileComplete = 0;//已完成的文件
    /**
     * Marked volatile so that workers see a pause() made from another thread at their next chunk.
     */
    private volatile int state = INIT;


    public Downloader(Builder builder) {
        this.context = builder.context;
        this.dao = builder.dao;
        this.urlstr = builder.urlstr;
        this.localfile = builder.localfile;
        this.threadcount = builder.threadcount;
        this.mid = builder.mid;
        this.onDownload = builder.onDownload;
    }

    public static class Builder {
        private String urlstr;
        private String localfile;
        /**
         * Must be at least 1. With zero, the first-run split divides by zero and an
         * ArithmeticException is thrown out of download().
         */
        private int threadcount;
        /**
         * Passed back in every callback, so one listener can tell downloads apart.
         */
        private int mid = 0;
        private OnDownload onDownload;
        private Context context;
        private DownloadDAO dao;

        public Builder(Context context) {
            this.context = context;
            this.dao = new DownloadDAO(context);
        }

        public Builder remoteUrl(String remoteUrl) {
            this.urlstr = remoteUrl;
            return this;
        }

        public Builder localUrl(String localUrl) {
            this.localfile = localUrl;
            return this;
        }

        public Builder threadCount(int threadCount) {
            this.threadcount = threadCount;
            return this;
        }

        public Builder callback(OnDownload onDownload) {
            this.onDownload = onDownload;
            return this;
        }

        public Builder mid(int mid) {
            this.mid = mid;
            return this;
        }

        public Downloader build() {
            return new Downloader(this);
        }

    }

    public void download() {
        initDownloadInfo();
        if (infos != null && state != DOWNLOADING) {
            state = DOWNLOADING;
            // onStart receives the bytes already done, so a resumed download shows its saved
            // progress from the start.
            onDownload.onStart(fileSize, fileComplete, mid);
            //启动多线程
            for (DownloadInfo info : infos) {
                // Each thread resumes at its own saved completed size within its range.
                new MyThread(info.getThreadId(), info.getStartPos(),
                        info.getEndPos(), info.getCompeleteSize(),
                        info.getUrl()).start();
            }
        } else {
            onDownload.onError(mid);
        }
    }

    private void initDownloadInfo() {

        if (isFirst(urlstr)) {
            //获取文件大小
            if (getFileInfo()) {
                //分割下载文件
                int range = fileSize / threadcount;
                // Splits the file evenly and gives the remainder to the last range. For example,
                // fileSize 10 and threadcount 3 give range 3 and the ranges 0-2, 3-5 and 6-9.
                infos = new ArrayList<DownloadInfo>();
                for (int i = 0; i < threadcount - 1; i++) {
                    DownloadInfo info = new DownloadInfo(i, i * range,
                            (i + 1) * range - 1, 0, urlstr);
                    infos.add(info);
                }
                DownloadInfo info = new DownloadInfo(threadcount - 1,
                        (threadcount - 1) * range, fileSize - 1, 0, urlstr);
                infos.add(info);

                //保存分割文件
                dao.saveInfos(infos);
            }
        } else {
            //不是第一次
            infos = dao.getInfos(urlstr);
            // Rebuilds the totals from the saved rows. For example, ranges 0-2, 3-5 and 6-9 with
            // completed sizes 3, 1 and 0 give fileSize 10 and fileComplete 4.
            fileComplete = 0;
            fileSize = 0;
            for (DownloadInfo info : infos) {
                fileComplete += info.getCompeleteSize();
                fileSize += info.getEndPos() - info.getStartPos() + 1;
            }
        }
    }

    /***
     * 获取文件大小
     */
    private boolean getFileInfo() {

        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlstr);
            if (url.getProtocol().toLowerCase().equals("https")) {
                SSLContext sslContext = ClientFactory.getSSLContext();
                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                conn.setSSLSocketFactory(sslContext.getSocketFactory());
                conn.setHostnameVerifier(ClientFactory.getVerifier());
                connection = conn;
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setConnectTimeout(5 * 1000);
            connection.setRequestMethod("GET");
            // Only a 200 response counts. If the length is unknown, getContentLength() returns -1,
            // setLength(-1) throws, and the catch reports the error.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                fileSize = connection.getContentLength();
                fileComplete = 0;
                File file = new File(localfile);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                //本地访问文件
                RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");//d是同步写入 w是写
                // Setting the full length up front lets every worker seek to its own offset and
                // write independently.
                accessFile.setLength(fileSize);
                accessFile.close();
                return true;
            } else {
                // Any other status reports an error and falls through to the return false at the
                // end.
                onDownload.onError(mid);
            }
        } catch (Exception e) {
            onDownload.onError(mid);
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }

    /**
     * onProgress, onEnd and the errors raised inside MyThread run on worker threads. onProgress
     * gets the running total over all ranges.
     */
    public interface OnDownload {
        void onStart(int filesize, int complete, int mid);

        void onProgress(int fileCompete, int mid);

        void onEnd(int mid);

        void onError(int mid);
    }

    /**
     * 单个线程类
     */
    public class MyThread extends Thread {
        private int threadId;//线程编号
        /**
         * startPos and endPos are inclusive byte offsets of this range within the file.
         */
        private int startPos;
        private int endPos;
        private int compeleteSize;//当前线程完成度
        private String urlstr;

        public MyThread(int threadId, int startPos, int endPos,
                        int compeleteSize, String urlstr) {
            this.threadId = threadId;
            this.startPos = startPos;
            this.endPos = endPos;
            this.compeleteSize = compeleteSize;
            this.urlstr = urlstr;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            RandomAccessFile randomAccessFile = null;
            InputStream is = null;
            try {
                URL url = new URL(urlstr);
                if (url.getProtocol().toLowerCase().equals("https")) {
                    SSLContext sslContext = ClientFactory.getSSLContext();
                    HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                    conn.setSSLSocketFactory(sslContext.getSocketFactory());
                    conn.setHostnameVerifier(ClientFactory.getVerifier());
                    connection = conn;
                } else {
                    connection = (HttpURLConnection) url.openConnection();
                }
                connection.setConnectTimeout(5 * 1000);
                connection.setRequestMethod("GET");
                //设置每个线程分段下载大小
                connection.setRequestProperty("Range", "bytes="
                        + (startPos + compeleteSize) + "-" + endPos);
                // A server that ignores Range answers 200, and that is treated as an error. With
                // startPos 3, compeleteSize 1 and endPos 5, the header asks for bytes=4-5.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                    randomAccessFile = new RandomAccessFile(localfile, "rwd");
                    randomAccessFile.seek(startPos + compeleteSize);
                    //获取输入流
                    is = connection.getInputStream();
                    byte[] buffer = new byte[6 * 1024];
                    int length = -1;
                    // Each chunk is written, saved to the DAO and counted before the pause check,
                    // so a paused thread has already saved everything it wrote.
                    while ((length = is.read(buffer)) != -1) {
                        randomAccessFile.write(buffer, 0, length);
                        compeleteSize += length;
                        //更新数据库中的下载信息
                        dao.updataInfos(threadId, compeleteSize, urlstr);
                        // All workers share this read-modify-write of the total, so it needs the
                        // lock.
                        synchronized (Downloader.this) {
                            fileComplete += length;
                        }
                        onDownload.onProgress(fileComplete, mid);

                        //下载暂停处理
                        if (state == PAUSE) {
                            // Returns without calling onEnd or onError. The saved rows stay, so a
                            // later download() resumes from them.
                            return;
                        }

                    }
                    Log.e("downloader", startPos + "/" + compeleteSize + "/" + endPos + "/" + (fileSize));
                    // The range is complete when the next offset passes endPos, for example
                    // startPos 3 plus 3 bytes equals endPos 5 plus 1. A shorter count means the
                    // stream ended early.
                    if (startPos + compeleteSize == endPos + 1) {
                        // Only a thread that sees every byte counted finishes the download. Other
                        // finished threads exit without a callback.
                        if (fileSize == fileComplete) {
                            // Deleting the rows makes the next download() of this URL a first run
                            // again, so the file is probed and split anew.
                            dao.delete(urlstr);
                            onDownload.onEnd(mid);
                        }
                    } else {
                        //下载出错
                        onDownload.onError(mid);
                    }

                } else {
                    onDownload.onError(mid);
                }
            } catch (Exception e) {
                // Each failing thread reports on its own, so one download can produce several
                // onError calls.
                onDownload.onError(mid);
                e.printStackTrace();
            } finally {
                try {
                    if (is != null)
                        is.close();
                    if (randomAccessFile != null)
                        randomAccessFile.close();
                    if (connection != null)
                        connection.disconnect();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns true when the DAO holds no saved ranges for this URL.
     */
    private boolean isFirst(String urlstr) {
        return dao.hasNoInfos(urlstr);
    }

    public boolean isdownloading() {
        return state == DOWNLOADING;
    }

    public void pause() {
        state = PAUSE;
    }

    /**
     * Must be called before download() can start again after workers finish or fail, because
     * nothing else clears DOWNLOADING.
     */
    public void reset() {
        state = INIT;
    }

}
