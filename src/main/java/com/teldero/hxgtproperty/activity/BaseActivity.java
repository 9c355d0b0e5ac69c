/*
 * Gives subclasses context and activity references, hands each created activity to the shared
 * HttpRequests instance, and routes messages through MyHandler to the abstract handleMsg. handler
 * stays null unless a subclass assigns it; onDestroy clears its queue.
 */
package com.teldero.hxgtproperty.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.teldero.hxgtproperty.net.HttpRequests;

import java.lang.ref.WeakReference;

/**
 * Base for the app's activities, the twin of BaseFragment: it caches context and activity, hands
 * itself to HttpRequests, and clears the handler on destroy.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context context;
    protected Activity activity;
    protected HttpRequests requests;
    protected Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        requests = HttpRequests.getInstance();
        // Every activity passes itself to the same shared instance here.
        requests.setContext(this);
    }

    protected abstract void handleMsg(Message msg);

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, so none runs after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    public void showToast(String toastString) {
        Toast.makeText(this, toastString, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the activity weakly so a queued message does not keep it alive.
     */
    public static class MyHandler extends Handler {
        private WeakReference<BaseActivity> baseActivityWeakReference;

        public MyHandler(BaseActivity baseActivity) {
            baseActivityWeakReference = new WeakReference<>(baseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the activity was collected are dropped.
            BaseActivity baseActivity = baseActivityWeakReference.get();
            if (baseActivity != null) {
                baseActivity.handleMsg(msg);
            }
        }
    }
}
