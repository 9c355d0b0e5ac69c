/*
 * Application entry point that sets up the app's third-party services. onCreate looks up its own
 * process name by pid, and only when that name equals the package name does it start the chat SDK,
 * register the connection listener, and start the image loader, the video helper, the Baidu map
 * SDK and location. Other processes of the app skip all of this. The connection listener reacts to
 * disconnect code 206 by clearing the stored user, logging out of chat and restarting at the login
 * screen in a fresh task.
 */
package com.teldero.hxgtproperty;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.brasavo.huanxin.HuanXin;
import com.teldero.hxgtproperty.activity.LoginActivity;
import com.teldero.hxgtproperty.util.CrashHandler;
import com.teldero.hxgtproperty.util.LocationHelper;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.yingshiyun.YSYHelper;
import com.hyphenate.EMConnectionListener;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.Iterator;
import java.util.List;

/**
 * 程序入口
 *
 */
public class MyApplication extends MultiDexApplication {
    /**
     * Holds the first instance that reaches onCreate; later instances leave it unchanged.
     */
    private static MyApplication myApp;
    public MyApplication() {
    }
    @Override
    public void onCreate() {
        super.onCreate();
        //把myApp作为Application对象的引用
        if (myApp == null) {
            myApp = this;
        }
        //得到进程号
        int pid = android.os.Process.myPid();
        //得到进行名称
        String processAppName = getAppName(pid);
        // Android runs onCreate in every process of the app, and only the main process is named
        // exactly after the package. If getAppName returns null, nothing is initialized.
        if (processAppName!= null
                && processAppName.equalsIgnoreCase("com.teldero.hxgtproperty")){
            HuanXin.initSDK(getApplicationContext());
            // Registering has to follow initSDK because the listener is added to the EMClient
            // instance that initSDK sets up. The field exists by now because field initializers
            // run during construction.
            HuanXin.setConnectionListener(connectionListener);

            initImageLoader(getApplicationContext());
            YSYHelper.initSDK(this);
            // The coordinate type is set after initialize; BD09LL means the SDK uses Baidu's
            // latitude/longitude system.
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
            LocationHelper.init(getApplicationContext());
        }
    }
    /**
     * 根据一个pid获取应用名称
     * @param pID
     * @return
     */
    private String getAppName(int pID) {
        // Walks the running processes and returns the process name of the entry whose pid matches,
        // or null when there is no match.
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid != pID) {
                    continue;
                }
                // getApplicationInfo throws for a process name that is not an installed package
                // name, such as one with a ':' suffix. The empty catch then moves on, so a
                // secondary process ends up with null.
                CharSequence c = pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                processName = info.processName;
                return processName;
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * 奔溃收集
     */
    private void crashCollect() {
        // 获取CrashHandler实例
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(getApplicationContext());
    }

    /**
     * 图片加载
     * @param context
     */
    public static void initImageLoader(Context context) {
        // Must run before any ImageLoader.getInstance().displayImage call, such as the one in
        // ComplainInfoActivity. Thread priority is NORM_PRIORITY - 2, which is 3.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps only one decoded size per image URI in the memory cache.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 is 52,428,800 bytes of disk cache, with file names hashed by MD5.
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO serves the most recently requested images first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();

        ImageLoader.getInstance().init(config.build());
    }

    EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(int error) {
            // Only code 206 is handled; every other disconnect code is ignored.
            switch (error) {
                case 206:
                    // 显示帐号在其他设备登录
                    UserUtil.removeUser(getApplicationContext());
                    // The local user record is removed before the chat logout. A null callback
                    // means the logout result is not observed.
                    HuanXin.loginout(null);
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.putExtra("flag", "loginAnother");
                    // NEW_TASK is required to start an activity from the Application context.
                    // CLEAR_TASK removes the existing activities, so Back cannot return to them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };
}
