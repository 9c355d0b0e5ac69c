// Stand-in for the Hyphenate chat SDK, which can't be had here: a text message to one user.
package com.hyphenate.chat;

public class EMMessage {

    private final String to;
    private final String content;

    private EMMessage(String content, String to) {
        this.content = content;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(content, username);
    }

    public String getTo() {
        return to;
    }

    public String getContent() {
        return content;
    }
}
