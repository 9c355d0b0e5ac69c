// Stand-in for the Hyphenate chat SDK, which can't be had here: the result callback (see chat.EMClient).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
