// Stand-in for the Hyphenate chat SDK, which can't be had here: the chat manager. A message sent is
// kept, in order, as sent (getSentMessages); read receipts need a signed-in user.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    static final int USER_NOT_LOGIN = 201;

    private final EMClient client;
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<EMMessage> sent = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        sent.add(message);
    }

    public void ackMessageRead(String username, String messageId) throws HyphenateException {
        if (!client.isLoggedInBefore()) {
            throw new HyphenateException(USER_NOT_LOGIN, "User is not logged in");
        }
    }

    public List<EMMessage> getSentMessages() {
        return sent;
    }
}
