package com.ralnoren.khbnew.api;

import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS for the app's own servers: certificates and host names are checked with the platform's
 * default trust store and host name verifier.
 */
public class SSLSocketClient {

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults, so
            // certificates are checked against the system store.
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Wraps the checked exceptions from getInstance and init, so callers need no try
            // block.
            throw new RuntimeException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        // The platform verifier, which checks the host name against the certificate.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
