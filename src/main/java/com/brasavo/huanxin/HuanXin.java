/*
 * Thin static wrapper over the Hyphenate chat client singleton, covering SDK setup, connection and
 * message listeners, login state, sending text messages and read receipts, and logout. Every
 * method goes through EMClient.getInstance(), so initSDK has to run, once per process, before any
 * other call here. The class keeps no state of its own.
 */
package com.brasavo.huanxin;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.HyphenateException;

public class HuanXin {

    //初始化
    public static void initSDK(Context context){
        // Options are left at their defaults, so every SDK setting is the library's own.
        EMOptions options = new EMOptions();
        EMClient.getInstance().init(context, options);
        EMClient.getInstance().setDebugMode(false);
    }

    //设置连接监听
    public static void setConnectionListener(EMConnectionListener connectionListener){
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    public static void setMessageListener(EMMessageListener messageListener){
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public static void removeMessageListener(EMMessageListener messageListener){
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public static boolean isLogin(){
        // Reports whether a login session was kept from before, not whether the socket is
        // currently up; isConnected answers that.
        return EMClient.getInstance().isLoggedInBefore();
    }

    public static void login(String userid, String token, EMCallBack callback){
        EMClient.getInstance().login(userid,token,callback);
    }

    public static boolean isConnected(){
        return EMClient.getInstance().isConnected();
    }

    public static void sendMessage(String userid,String content){
        // The text comes first and the recipient id second. No callback is attached, so the caller
        // never learns whether the send succeeded.
        EMMessage emMessage = EMMessage.createTxtSendMessage(content, userid);
        EMClient.getInstance().chatManager().sendMessage(emMessage);
    }

    /**
     * The SDK's HyphenateException is passed on to the caller rather than caught here.
     */
    public static void sendMessageRead(String userid,String messageid) throws HyphenateException {
        EMClient.getInstance().chatManager().ackMessageRead(userid, messageid);
    }

    public static void loginout(EMCallBack callback){
        // Passing true asks the SDK to unbind the device's push token while logging out.
        EMClient.getInstance().logout(true,callback);
    }
}
