// Stand-in for the Hyphenate chat SDK, which can't be had here: the message listener, only held by
// the chat manager (nothing in the app implements it or receives messages).
package com.hyphenate;

public interface EMMessageListener {
}
