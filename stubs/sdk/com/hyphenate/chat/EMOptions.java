// Stand-in for the Hyphenate chat SDK, which can't be had here: the options (the app keeps the defaults).
package com.hyphenate.chat;

public class EMOptions {
}
