// Stand-in for the Hyphenate chat SDK, which can't be had here: the connection listener (see chat.EMClient).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
