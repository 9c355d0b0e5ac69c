/*
 * Base for the app's fragments. onCreate caches the context and activity, takes the HttpRequests
 * instance and gives it this fragment's activity. onDestroy clears the handler that a subclass
 * creates. MyHandler passes messages on to the abstract handleMsg through a weak reference, so
 * queued messages do not keep a destroyed fragment reachable.
 */
package com.teldero.hxgtproperty.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.teldero.hxgtproperty.net.HttpRequests;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected Activity activity;
    protected HttpRequests requests;
    protected Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = getActivity();
        requests = HttpRequests.getInstance();
        requests.setContext(activity);
    }

    protected abstract void handleMsg(Message msg);

    @Override
    public void onDestroy() {
        if(handler != null){
            // Passing null removes every pending runnable and message, so delayed work posted by a
            // subclass does not run after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    public void showToast(String toastString){
        Toast.makeText(getActivity(), toastString, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int id){
        Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
    }

    public static class MyHandler extends Handler{
        private WeakReference<BaseFragment> baseFragmentWeakReference;

        public MyHandler(BaseFragment baseFragment){
            baseFragmentWeakReference = new WeakReference<>(baseFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null once the fragment has been collected, and the message is then
            // dropped.
            BaseFragment baseFragment = baseFragmentWeakReference.get();
            if(baseFragment != null){
                baseFragment.handleMsg(msg);
            }
        }
    }
}
