// Stand-in for the Hyphenate chat SDK, which can't be had here (a sign-in and messaging service).
// Login and logout answer on another thread, as the real one does; a login with an empty user or
// password fails. The connection listeners are held: fireDisconnected(code) reports a disconnect to
// them, as the service does when the account signs in elsewhere (206).
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;

    private static final EMClient INSTANCE = new EMClient();

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private volatile String user;
    private volatile boolean connected;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username)) {
                    callback.onError(INVALID_USER_NAME, "Invalid user name");
                } else if (TextUtils.isEmpty(password)) {
                    callback.onError(INVALID_PASSWORD, "Invalid password");
                } else {
                    user = username;
                    connected = true;
                    for (EMConnectionListener listener : connectionListeners) {
                        listener.onConnected();
                    }
                    callback.onSuccess();
                }
            }
        }).start();
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                user = null;
                connected = false;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }).start();
    }

    /** Reports a disconnect with this error code to the held listeners, on the calling thread. */
    public void fireDisconnected(int error) {
        connected = false;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }
}
