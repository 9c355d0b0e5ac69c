/*
 * Robolectric tests of app updates: findVersion asks the server for a newer version of app type 4,
 * and AppUpdateDialog downloads the file and asks to install it. A failed download shows an error
 * and lets the dialog close. A Downloader paused during its first progress report can later resume
 * and complete the file. Waits poll through TestServer.await because callbacks arrive on other
 * threads.
 */
package com.teldero.hxgtproperty.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.net.Downloader;
import com.teldero.hxgtproperty.net.HttpRequests;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.VersionBean;
import com.teldero.hxgtproperty.util.CommUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogTest {

    /**
     * Failure is ignored, so only a success with a VersionBean ends the wait.
     */
    private VersionBean findVersion(int appver) {
        AtomicReference<VersionBean> answer = new AtomicReference<>();
        Map<String, Object> params = new HashMap<>();
        params.put("apptype", 4);
        params.put("appver", appver);
        HttpRequests.getInstance().findAppVersion(params, new SimpleObserver<VersionBean>() {
            @Override
            public void onSuccess(VersionBean versionBean) {
                answer.set(versionBean);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
        TestServer.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void downloadsTheNewVersionWholeAndAsksToInstallIt() throws Exception {
        TestServer.get();
        // A real activity is the context, so the dialog can show and the install intent can be
        // recorded.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpRequests.getInstance().setContext(activity);
        // Version 2 has no newer release, while version 1 gets one with its download URL.
        assertNull(findVersion(2).getResult());
        String url = findVersion(1).getResult().getAppdownurl();

        AppUpdateDialog dialog = new AppUpdateDialog(activity, url);
        dialog.show();
        // The dialog closes itself once the download ends.
        TestServer.await(() -> !dialog.isShowing());

        File apk = new File(CommUtil.getSDDir() + "apk", "hxgtproperty.apk");
        // The server file is looked up by the last path segment of the download URL.
        assertArrayEquals(TestServer.get().file(url.substring(url.lastIndexOf('/') + 1)), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is offered through the app's content provider, not as a file path.
        assertEquals("content://com.teldero.hxgtproperty.provider/apk/hxgtproperty.apk", install.getData().toString());
    }

    @Test
    public void aFailedDownloadSaysSoAndLetsTheDialogClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No file is registered under this name, so the download fails.
        AppUpdateDialog dialog = new AppUpdateDialog(activity, TestServer.get().fileUrl("missing.apk"));
        dialog.show();
        TextView text = (TextView) dialog.findViewById(R.id.dialog_progress_text);
        TestServer.await(() -> text.getText().toString().equals(activity.getString(R.string.update_app_error)));
        // After the failure the dialog can be closed.
        assertTrue(shadowOf(dialog).isCancelable());
    }

    @Test
    public void aPausedDownloadResumesToItsEnd() throws Exception {
        // 100 KiB of seeded random bytes, the same on every run, so a wrong offset or a gap would
        // change the content.
        byte[] bytes = new byte[100 * 1024];
        new Random(1).nextBytes(bytes);
        String url = TestServer.get().registerFile("resume.bin", bytes);
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "resume.bin");
        // Records the thread that sent the first progress report; compareAndSet makes the pause
        // happen only once.
        AtomicReference<Thread> pausedIn = new AtomicReference<>();
        AtomicReference<Boolean> ended = new AtomicReference<>(false);
        AtomicReference<Downloader> downloader = new AtomicReference<>();
        downloader.set(new Downloader.Builder(RuntimeEnvironment.getApplication()).remoteUrl(url)
                .localUrl(local.getPath()).threadCount(1).callback(new Downloader.OnDownload() {
                    @Override
                    public void onStart(int filesize, int complete, int mid) {
                    }

                    @Override
                    public void onProgress(int fileCompete, int mid) {
                        if (pausedIn.compareAndSet(null, Thread.currentThread())) {
                            downloader.get().pause();
                        }
                    }

                    @Override
                    public void onEnd(int mid) {
                        ended.set(true);
                    }

                    @Override
                    public void onError(int mid) {
                    }
                }).build());
        downloader.get().download();
        TestServer.await(() -> pausedIn.get() != null);
        // Joins that thread, so the first run has stopped before download is called again.
        pausedIn.get().join();

        // The same downloader starts again and must run to onEnd.
        downloader.get().download();
        TestServer.await(ended::get);
        // The whole local file must equal the source after the resumed run.
        assertArrayEquals(bytes, Files.readAllBytes(local.toPath()));
    }
}
