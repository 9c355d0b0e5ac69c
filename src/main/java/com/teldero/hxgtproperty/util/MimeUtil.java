package com.teldero.hxgtproperty.util;

import java.net.URLConnection;

public class MimeUtil {

    private static final String DEFAULT_TYPE = "application/octet-stream";

    /**
     * The MIME type of a file from its name, e.g. "image/jpeg" for ".../a.jpg"; an unknown
     * extension gives application/octet-stream.
     */
    public static String guessMimeType(String path) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (type == null) {
            type = DEFAULT_TYPE;
        }
        return type;
    }
}
