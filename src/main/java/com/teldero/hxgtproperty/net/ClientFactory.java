/*
 * Builds OkHttp clients with fixed connect, read and write timeouts. For https base URLs it adds
 * TLS backed by the platform's default trust store. create calls getSSLContext and
 * getTrustManager, each of which looks up the default X509 trust manager, plus getVerifier for
 * host names. Setup failures in the security classes surface as an unchecked
 * IllegalStateException.
 */
package com.teldero.hxgtproperty.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient of the API and gives the TLS settings that the API client and the apk
 * Downloader share: the platform's trusted certificates and host name check.
 */
public class ClientFactory {

    /**
     * The three timeouts are in seconds, as create passes TimeUnit.SECONDS with each.
     */
    private static final long CONNECT_TIMEOUT = 15;
    private static final long READ_TIMEOUT = 30;
    private static final long WRITE_TIMEOUT = 60;//上传图片

    public static OkHttpClient create(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        if (baseUrl.toLowerCase().startsWith("https")) {
            builder.sslSocketFactory(getSSLContext().getSocketFactory(), getTrustManager())
                    .hostnameVerifier(getVerifier());
        }
        return builder.build();
    }

    public static SSLContext getSSLContext() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom mean no client certificate and the default
            // random source.
            sslContext.init(null, new TrustManager[]{getTrustManager()}, null);
            return sslContext;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier getVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    private static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's trusted CA certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; if there is none, the lookup fails.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
            throw new IllegalStateException("No X509TrustManager");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
